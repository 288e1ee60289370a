/*
 * Dialog button handler that finishes the main activity and then cancels the dialog itself.
 */
package lanvetor.videogetter;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener
{
	private MainActivity activity;
	
	ExitDialogListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
		
		// finish() only schedules teardown, so the dialog can still be cancelled at this point.
		dialog.cancel();
	}
}
