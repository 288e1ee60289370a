/*
 * WebViewClient with default navigation handling that only stores the activity passed at
 * construction.
 */
package lanvetor.videogetter;

import android.webkit.WebViewClient;

class VideoWebViewClient extends WebViewClient
{
	private MainActivity activity;
	
	VideoWebViewClient(MainActivity mainActivity)
	{
		super();
		
		activity = mainActivity;
	}
}
