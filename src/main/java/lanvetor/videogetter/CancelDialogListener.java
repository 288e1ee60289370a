/*
 * Button handler that cancels its dialog, which also runs any cancel listener set on that dialog.
 */
package lanvetor.videogetter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
