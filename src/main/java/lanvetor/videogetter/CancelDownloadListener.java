/*
 * When its dialog is cancelled, this interrupts the download task held in
 * MainActivity.downloadTask.
 */
package lanvetor.videogetter;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnCancelListener
{
	private final MainActivity activity;
	
	CancelDownloadListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog)
	{
		// cancel(true) may interrupt the running background thread; downloadTask must be set
		// first, or this throws a NullPointerException.
		MainActivity.downloadTask.cancel(true);
	}
}
