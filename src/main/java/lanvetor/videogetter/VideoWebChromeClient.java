/*
 * Chrome client that keeps WebChromeClient's default behaviour and only stores the activity passed
 * to it.
 */
package lanvetor.videogetter;

import android.webkit.WebChromeClient;

class VideoWebChromeClient extends WebChromeClient
{
	private MainActivity activity;
	
	VideoWebChromeClient(MainActivity mainActivity)
	{
		super();
		
		activity = mainActivity;
	}
}
