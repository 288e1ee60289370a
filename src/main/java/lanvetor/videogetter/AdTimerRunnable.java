/*
 * Timer tick that bumps the activity's shared ad counter and passes the ad decision to the UI
 * thread.
 */
package lanvetor.videogetter;

import android.util.Log;

class AdTimerRunnable implements Runnable
{
	MainActivity activity;
	
	AdTimerRunnable(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public void run()
	{
		activity.adCount++;
		
		Log.i("timerr", "Time elapsed   _fullscreenAdIndex = " + activity.adCount);
		
		activity.runOnUiThread(new ShowFullScreenAdRunnable(this));
	}
}
