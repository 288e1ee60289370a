/*
 * UI-thread half of the ad timer. It reads the counter that AdTimerRunnable increments and, on
 * every third tick while the activity is resumed, requests and then shows an interstitial.
 */
package lanvetor.videogetter;

import android.util.Log;

class ShowFullScreenAdRunnable implements Runnable
{
	private AdTimerRunnable timerTask;
	
	ShowFullScreenAdRunnable(AdTimerRunnable adTimerRunnable)
	{
		timerTask = adTimerRunnable;
	}
	
	@Override
	public void run()
	{
		// Any exception is swallowed, so a failed load or show leaves later ticks unaffected.
		try
		{
			// Every third timer tick, load and show an interstitial ad
			if(timerTask.activity.adCount %3 == 0)
			{
				// A tick that lands while the activity is paused is dropped, not retried. For
				// example, if tick 6 is skipped, the next try is tick 9.
				if(timerTask.activity.isActivityResumed())
				{
					Log.i("timerr", "Show full screen ad");
					
					timerTask.activity.interstitialAd.loadAd(timerTask.activity.adRequest.build());
					
					timerTask.activity.interstitialAd.show();
				}
			}
		}
		catch(Exception e)
		{
		
		}
	}
}
