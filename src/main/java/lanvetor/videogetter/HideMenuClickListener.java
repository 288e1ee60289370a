package lanvetor.videogetter;

import android.view.View;

class HideMenuClickListener implements View.OnClickListener
{
	private final MainActivity activity;
	
	HideMenuClickListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		// hide() keeps the dialog so it can be reused.
		MainActivity.finishedDialog.hide();
	}
}
