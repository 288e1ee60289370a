/*
 * Runs whenever the external video dialog is dismissed and sends the external web view the same
 * load as the cancel listener. It logs each call under the VideoGetter tag.
 */
package lanvetor.videogetter;

import android.content.DialogInterface;
import android.util.Log;

class ExternalVideoDismissListener implements DialogInterface.OnDismissListener
{
	private MainActivity activity;
	
	ExternalVideoDismissListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	/**
	 * Runs on every dismiss, including one that follows a cancel.
	 */
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		Log.i("VideoGetter", "onDismiss");

		try
		{
			// Exceptions from the external web view are swallowed.
			activity.externalWebView.loadUrl("");
		}
		catch (Exception e)
		{

		}
	}
}
