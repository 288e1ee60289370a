/*
 * Dialog button handler whose click cancels the dialog, rather than only dismissing it, so a
 * cancel listener also fires.
 */
package lanvetor.videogetter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	private MainActivity activity;
	
	DismissDialogListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
