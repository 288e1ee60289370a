package lanvetor.videogetter;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.net.URLDecoder;

/**
 * Treats a short tap on a page link as a request to play or download the video under it.
 */
class VideoTouchListener implements View.OnTouchListener
{
	private MainActivity activity;
	
	VideoTouchListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int action = event.getAction();

		if (action == MotionEvent.ACTION_DOWN)
		{
			// The down position is kept on the activity so the matching ACTION_UP can measure
			// movement.
			activity.touchDownX = event.getX();
			activity.touchDownY = event.getY();

			if (activity.touchDownX < 0)
			{
				activity.touchDownX *= -1;
			}
			if (activity.touchDownY < 0)
			{
				activity.touchDownY *= -1;
			}

			Log.i("fastface", "ACTION_DOWN");
		}

		try
		{
			if (action == MotionEvent.ACTION_UP)
			{
				float Xup = event.getX();
				float Yup = event.getY();

				if (Xup < 0)
				{
					Xup *= -1;
				}
				if (Yup < 0)
				{
					Yup *= -1;
				}

				// Example: down at (100, 200), up at (130, 250) gives diffs 30 and 50, which
				// counts as a tap. A Ydiff of 70 would cancel it.
				float Xdiff = activity.touchDownX - Xup;
				float Ydiff = activity.touchDownY - Yup;

				if (Xdiff < 0)
				{
					Xdiff *= -1;
				}
				if (Ydiff < 0)
				{
					Ydiff *= -1;
				}

				Log.i("fastface", "Difference Xdiff = " + Xdiff + "   Ydiff = " + Ydiff);

				// Only a tap (movement of at most 60px) counts as a click on the page
				if (Xdiff > 60 || Ydiff > 60)
				{
					Log.i("fastface", "Canceled");
				}
				else
				{
					WebView webView = (WebView) v;
					WebView.HitTestResult hit = webView.getHitTestResult();

					try
					{
						// If the hit has no extra, videoLink is null; the contains check below
						// then throws and the outer catch returns false.
						activity.videoLink = hit.getExtra();
						
						hit.getType();
					}
					catch (Exception e)
					{
						Log.e("fastface", "Exception in getExtra");
						return false;
					}

					Log.i("fastface", "faceVideoUrl is " + activity.videoLink);

					if (activity.videoLink.contains(".mp4"))
					{
						readVideoLink(activity);
						
						activity.startActivity(activity.playerIntent);
					}
					else if (activity.videoLink.contains("youtube.com") || activity.videoLink.contains("vimeo.com"))
					{
						MainActivity.externalVideoDialog.show();
						
						activity.externalWebView.loadUrl(activity.videoLink);
						
						// Only this branch consumes the touch; every other path returns false and
						// the WebView handles it normally.
						return true;
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.e("fastface", "Exception is " + e.toString());
		}

		return false;
	}

	/**
	 * Reads the video link held in activity.videoLink: the address goes to MainActivity.videoPath
	 * and the suggested file name to MainActivity.suggestedName. HtmlBridge reads a page's link too.
	 */
	static void readVideoLink(MainActivity activity)
	{
		try
		{
			// If this lookup throws, the decode below is skipped and videoLink
			// stays percent-encoded.
			activity.cookieHeader = MainActivity.getCookieHeader(activity.facebookBaseUrl);

			activity.videoLink = URLDecoder.decode(activity.videoLink, "UTF-8");

		}
		catch (Exception e)
		{
			Log.e("fastface", "Exception " + e.toString());
		}

		Log.i("fastface", "faceVideoUrl is " + activity.videoLink);

		String[] firstComponents = activity.videoLink.split("\\.mp4");
		String[] secondComponents;

		// "%2F" is the encoded slash, present when the text is still encoded.
		if (firstComponents[0].contains("%2F"))
		{
			secondComponents = firstComponents[0].split("%2F");
		}
		else
		{
			secondComponents = firstComponents[0].split("/");
		}

		// Example: ".../videos/abc.mp4?x=1" gives "abc", later used as the
		// suggested file name.
		MainActivity.suggestedName = secondComponents[secondComponents.length - 1];

		Log.i("fastface", "fileName is " + MainActivity.suggestedName);

		MainActivity.downloadTask = new FileDownloadTask(activity);

		if (activity.videoLink.contains("src="))
		{
			// Keeps only the text after the first "src=" and before any second
			// one.
			MainActivity.videoPath = activity.videoLink.split("src=")[1];
		}
		else
		{
			MainActivity.videoPath = activity.videoLink;
		}

		if (activity.videoLink.contains("&source"))
		{
			// Cuts the path at the first "&source".
			MainActivity.videoPath = MainActivity.videoPath.split("&source")[0];

			Log.i("fastface", "new faceVideoUrl is " + MainActivity.videoPath);
		}
	}
}
