/*
 * Dialog button handler that opens the system app-details screen for the downloads provider
 * package. If that launch throws, it opens the general application list instead, then dismisses
 * the dialog.
 */
package lanvetor.videogetter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

class OpenDownloadSettingsListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			i.setData(Uri.parse("package:" + "com.android.providers.downloads"));
			// startActivity throws when no screen handles the intent, and the catch block turns
			// that into the fallback launch.
			MainActivity.instance.startActivity(i);
		}
		catch(Exception e)
		{
			Log.e("fastface", "Exception 222 " + e.toString());
			
			Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
			MainActivity.instance.startActivity(intent);
		}
		// Reached only if one of the two launches did not throw.
		dialog.dismiss();
	}
}
