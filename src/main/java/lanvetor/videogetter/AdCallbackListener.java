/*
 * Carries the ads library's load callback back to the activity that built this listener, keeping
 * no other state.
 */
package lanvetor.videogetter;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards callback onAdLoaded() to MainActivity.showAdIfReady.
 */
class AdCallbackListener extends AdListener
{
	private MainActivity activity;
	
	AdCallbackListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public void onAdLoaded()
	{
		activity.showAdIfReady();
	}
}
