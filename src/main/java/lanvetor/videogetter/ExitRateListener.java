/*
 * Handles the exit dialog's button that leads to rating: it opens the shared rate dialog, then
 * cancels the exit dialog that was clicked.
 */
package lanvetor.videogetter;

import android.content.DialogInterface;

class ExitRateListener implements DialogInterface.OnClickListener
{
	private MainActivity activity;
	
	ExitRateListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The rate dialog is shown before this dialog is cancelled.
		MainActivity.rateDialog.show();

		dialog.cancel();
	}
}
