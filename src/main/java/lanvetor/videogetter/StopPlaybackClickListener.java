/*
 * Player close button handler. It stops the video, sets playerPaused so download notices go to the
 * main screen, and finishes the player.
 */
package lanvetor.videogetter;

import android.view.View;

class StopPlaybackClickListener implements View.OnClickListener
{
	private final VideoPlayerActivity activity;
	
	StopPlaybackClickListener(VideoPlayerActivity videoPlayerActivity)
	{
		activity = videoPlayerActivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.videoView.stopPlayback();
		activity.videoView.destroyDrawingCache();
		
		MainActivity.playerPaused = true;
		
		activity.finish();
	}
}
