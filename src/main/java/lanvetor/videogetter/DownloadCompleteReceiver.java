package lanvetor.videogetter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class DownloadCompleteReceiver extends BroadcastReceiver
{
	private MainActivity activity;
	
	public DownloadCompleteReceiver(MainActivity mainActivity)
	{
		super();
		
		activity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			// The toast shows for every broadcast this receiver is registered for.
			Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT).show();

			// playerPaused is true until the player opens and again once it pauses or closes, so
			// the notice goes to whichever screen is still showing.
			if(MainActivity.playerPaused)
			{
				MainActivity.finishedDialog.show();
			}
			else
			{
				VideoPlayerActivity.finishedDialog.show();
			}
		}
		catch(Exception e)
		{
			// A missing dialog here is only logged.
			Log.i("fastface", "Exception2 : " + e.toString());
		}
	}
}
