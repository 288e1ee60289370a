/*
 * Handles the update dialog's update button by opening the store page, as a market URI, of the
 * package held in the activity's packageName field.
 */
package lanvetor.videogetter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateNowListener implements DialogInterface.OnClickListener
{
	private MainActivity activity;
	
	UpdateNowListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// packageName holds the replacement package that UpdateCheckTask read from the reply.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)));
	}
}
