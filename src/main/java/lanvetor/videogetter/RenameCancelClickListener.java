/*
 * Handles the rename dialog's cancel button on the player screen by hiding the shared dialog;
 * nothing else is done with the name.
 */
package lanvetor.videogetter;

import android.view.View;

class RenameCancelClickListener implements View.OnClickListener
{
	private final VideoPlayerActivity activity;
	
	RenameCancelClickListener(VideoPlayerActivity videoPlayerActivity)
	{
		activity = videoPlayerActivity;
	}

	@Override
	public void onClick(View v)
	{
		// hide() keeps the dialog and its field so they can be shown again.
		VideoPlayerActivity.renameDialog.hide();
	}
}
