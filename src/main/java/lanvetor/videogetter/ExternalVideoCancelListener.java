/*
 * Runs when the external video dialog is cancelled and sends the activity's external web view a
 * new load. The dismiss listener sends the same load, so either way of closing leaves the view in
 * one state.
 */
package lanvetor.videogetter;

import android.content.DialogInterface;
import android.util.Log;

class ExternalVideoCancelListener implements DialogInterface.OnCancelListener
{
	private MainActivity activity;
	
	ExternalVideoCancelListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	/**
	 * Dialog.cancel() also dismisses, so ExternalVideoDismissListener runs after this too.
	 */
	@Override
	public void onCancel(DialogInterface dialog)
	{
		Log.i("VideoGetter", "onCancel");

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
