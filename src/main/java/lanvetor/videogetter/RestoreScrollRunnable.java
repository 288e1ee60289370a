/*
 * Delayed task that scrolls the shared browser back to the vertical offset saved before a
 * user-agent reload, at horizontal position 0.
 */
package lanvetor.videogetter;

class RestoreScrollRunnable implements Runnable
{
	private MainWebViewClient webViewClient;
	
	RestoreScrollRunnable(MainWebViewClient mainWebViewClient)
	{
		webViewClient = mainWebViewClient;
	}
	
	@Override
	public void run()
	{
		MainActivity.browser.scrollTo(0, webViewClient.activity.savedScrollY);
	}
}
