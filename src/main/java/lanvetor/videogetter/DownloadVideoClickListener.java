/*
 * Handles the player's download button. It shows the shared rename dialog, then fills the
 * activity's name field with the suggested name and selects all of it, so the first keystroke
 * replaces the whole name.
 */
package lanvetor.videogetter;

import android.util.Log;
import android.view.View;

class DownloadVideoClickListener implements View.OnClickListener
{
	private final VideoPlayerActivity activity;
	
	DownloadVideoClickListener(VideoPlayerActivity videoPlayerActivity)
	{
		activity = videoPlayerActivity;
	}

	@Override
	public void onClick(View v)
	{
		Log.i("fastface", "setOnClickListener");
		
		// The rename field is filled after the dialog shows, with the name derived in
		// VideoTouchListener.
		VideoPlayerActivity.renameDialog.show();
		
		activity.fileNameField.setText(MainActivity.suggestedName);

		// Select-all on focus covers later focus gains, and selectAll covers the case where the
		// field already has focus.
		activity.fileNameField.setSelectAllOnFocus(true);
		activity.fileNameField.selectAll();
	}
}
