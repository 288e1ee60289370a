package lanvetor.videogetter;

import com.google.android.gms.ads.a;

/**
 * Forwards callback a() to MainActivity.showAdIfReady.
 */
class AdCallbackListener extends a
{
	private MainActivity activity;
	
	AdCallbackListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public void a()
	{
		activity.showAdIfReady();
	}
}
