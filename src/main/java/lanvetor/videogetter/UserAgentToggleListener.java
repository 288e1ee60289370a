/*
 * Switch handler that swaps the browser's user-agent between the activity's two strings and
 * reloads the current page. It saves the scroll offset and sets restoreScrollPending so that
 * MainWebViewClient scrolls back after the reload.
 */
package lanvetor.videogetter;

import android.widget.CompoundButton;

class UserAgentToggleListener implements CompoundButton.OnCheckedChangeListener
{
	private MainActivity activity;
	
	UserAgentToggleListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		activity.restoreScrollPending = true;

		if(isChecked)
		{
			MainActivity.browser.getSettings().setUserAgentString(activity.userAgent); 
		}
		else
		{
			// When unchecked, defaultUserAgent is what gets applied as the user-agent string.
			MainActivity.browser.getSettings().setUserAgentString(activity.defaultUserAgent);
		}
		
		// This is read before loadUrl, so it keeps the offset of the page being left.
		activity.savedScrollY = MainActivity.browser.getScrollY();

		// Reloading the same URL is what makes the new user-agent string apply.
		MainActivity.browser.loadUrl(MainActivity.browser.getUrl());
	}
}
