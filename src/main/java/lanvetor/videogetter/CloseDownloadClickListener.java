/*
 * Closes the main screen's finished-download dialog when its close button is clicked, by hiding
 * the shared static dialog.
 */
package lanvetor.videogetter;

import android.view.View;

class CloseDownloadClickListener implements View.OnClickListener
{
	private final MainActivity activity;
	
	CloseDownloadClickListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		// hide() keeps the dialog so it can be reused.
		MainActivity.finishedDialog.hide();
	}
}
