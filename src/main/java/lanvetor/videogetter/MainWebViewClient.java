/*
 * Handles navigation for the main browser and restores the scroll position after a user-agent
 * reload. shouldOverrideUrlLoading loads each non-.mp4 link in this same view and sets redirected.
 * onPageStarted clears that flag. onPageFinished, when the flag is clear and restoreScrollPending
 * is set, posts a delayed scroll back to savedScrollY.
 */
package lanvetor.videogetter;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MainWebViewClient extends WebViewClient
{
	MainActivity activity;
	
	MainWebViewClient(MainActivity mainActivity)
	{
		super();
		
		activity = mainActivity;
	}
	
    @Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		
		// Restores the scroll only for a page loaded while redirected is false and a toggle is
		// pending.
		if (!activity.redirected)
		{
			if(activity.restoreScrollPending)
			{
				Log.i("fastfaced", "!isRedirected   scrollHeight = " + activity.savedScrollY);

				// The scroll runs 500 ms after the page finishes, not at once.
				MainActivity.browser.postDelayed(new RestoreScrollRunnable(this), 500);

				// Clearing the flag limits the restore to one run per toggle.
				activity.restoreScrollPending = false;
			}
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Log.i("fastfaced", "shouldOverrideUrlLoading");

		// .mp4 links are never loaded here, because the return below still blocks them.
		if (url.contains(".mp4"))
		{
			Log.i("fastfaced", "FALSE");
		}
		else
		{
			Log.i("fastfaced", "TRUE");
			// Loading the URL by hand and returning true keeps the navigation inside this WebView.
			view.loadUrl(url);
			activity.redirected = true;
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		// The flag resets at every page start. An override during that load sets it again, and
		// onPageFinished then skips the scroll restore.
		activity.redirected = false;
	}
}
