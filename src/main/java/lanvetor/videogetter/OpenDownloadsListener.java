/*
 * Main-screen button handler that opens the system downloads list through DownloadManager's
 * view-downloads intent, started from MainActivity.
 */
package lanvetor.videogetter;

import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;

class OpenDownloadsListener implements View.OnClickListener
{
	private final MainActivity activity;
	
	OpenDownloadsListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
	}
}
