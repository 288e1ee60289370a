/*
 * Rebuilds the saved file's path from the shared saved name and extension under public Downloads,
 * then asks the system to view that file as video.
 */
package lanvetor.videogetter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

/**
 * Serves the Play video button of both finished dialogs: opens the file that FileDownloadTask
 * saved in public Downloads in a video player.
 */
class PlayVideoClickListener implements View.OnClickListener
{
	private final Activity activity;
	
	PlayVideoClickListener(Activity hostActivity)
	{
		activity = hostActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		// The name comes from static fields that the download step sets, so the file opened is
		// always the most recent saved one. In the tests a saved name of clip gives
		// Downloads/clip.mp4.
		File savedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), MainActivity.savedFileName + MainActivity.fileExtension);
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(savedFile), "video/*");
		activity.startActivity(intent);
	}
}
