/*
 * Chrome client that keeps WebChromeClient's default behaviour and only stores the activity it was
 * built with.
 */
package lanvetor.videogetter;

import android.webkit.WebChromeClient;

class MainWebChromeClient extends WebChromeClient
{
	private MainActivity activity;
	
	MainWebChromeClient(MainActivity mainActivity)
	{
		super();
		
		activity = mainActivity;
	}
}
