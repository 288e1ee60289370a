/*
 * Rename-dialog button handler that starts the video download. It stores the typed base name,
 * builds a fresh FileDownloadTask, hides the rename dialog and runs the task with the path, name
 * and extension held on MainActivity.
 */
package lanvetor.videogetter;

import android.util.Log;
import android.view.View;

class StartDownloadClickListener implements View.OnClickListener
{
	private final VideoPlayerActivity activity;
	
	StartDownloadClickListener(VideoPlayerActivity videoPlayerActivity)
	{
		activity = videoPlayerActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		try
		{
			MainActivity.fileBaseName = activity.fileNameField.getText().toString();
			
			// A new task is built on every click because an AsyncTask instance can execute only
			// once.
			MainActivity.downloadTask = new FileDownloadTask(activity);

			Log.i("fastface", "f3");
			
			VideoPlayerActivity.renameDialog.hide();

			MainActivity.fileExtension = ".mp4";

			// Arguments go in the order path, base name, extension; videoPath comes from an
			// earlier readVideoLink call.
			MainActivity.downloadTask.execute(new String[]{MainActivity.videoPath, MainActivity.fileBaseName, MainActivity.fileExtension});
		}
		catch(Exception e)
		{
			Log.i("fastface", "Exception: " + e.toString());
		}
	}
}
