/*
 * View click handler that hides the external-video dialog held statically on MainActivity.
 */
package lanvetor.videogetter;

import android.view.View;

class HideDialogClickListener implements View.OnClickListener
{
	private MainActivity activity;
	
	HideDialogClickListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	@Override
	public void onClick(View v)
	{
		// hide() keeps the dialog instance, unlike dismiss(), so later code can show it again.
		MainActivity.externalVideoDialog.hide();
	}
}
