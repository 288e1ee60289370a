/*
 * Player-screen button handler that opens the system downloads list, started from
 * VideoPlayerActivity rather than from the main screen.
 */
package lanvetor.videogetter;

import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;

class OpenDownloadsFromPlayerListener implements View.OnClickListener
{
	private final VideoPlayerActivity activity;
	
	OpenDownloadsFromPlayerListener(VideoPlayerActivity videoPlayerActivity)
	{
		activity = videoPlayerActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
	}
}
