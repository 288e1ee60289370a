/*
 * Closes the player screen's finished-download dialog by hiding it. That dialog is a static field
 * of VideoPlayerActivity, separate from the main screen's dialog.
 */
package lanvetor.videogetter;

import android.view.View;

class PlayerCloseDownloadClickListener implements View.OnClickListener
{
	private final VideoPlayerActivity activity;
	
	PlayerCloseDownloadClickListener(VideoPlayerActivity videoPlayerActivity)
	{
		activity = videoPlayerActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		// hide() keeps the shared dialog so it can be shown again later.
		VideoPlayerActivity.finishedDialog.hide();
	}
}
