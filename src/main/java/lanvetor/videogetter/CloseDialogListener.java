/*
 * Dialog button handler that cancels the dialog it belongs to, so any registered cancel listener
 * fires.
 */
package lanvetor.videogetter;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener
{
	private MainActivity activity;
	
	CloseDialogListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
