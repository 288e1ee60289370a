/*
 * When the rename field gains focus, this listener makes the field select all its text and asks
 * for the soft keyboard to stay visible on the rename dialog's window. Each step is logged under a
 * numbered message, so after a failure the last number in the log shows how far the steps got.
 */
package lanvetor.videogetter;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

class RenameFocusListener implements View.OnFocusChangeListener
{
	private final VideoPlayerActivity activity;
	
	RenameFocusListener(VideoPlayerActivity videoPlayerActivity)
	{
		activity = videoPlayerActivity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		Log.i("fastface", "focus 0");
		// Only gaining focus matters; losing focus just logs.
		if(hasFocus)
		{
			try
			{
				Log.i("fastface", "focus 1");
				
				activity.fileNameField.setSelectAllOnFocus(true);

				Log.i("fastface", "focus 2");

				// The static rename dialog must already exist, or this throws and is only logged.
				VideoPlayerActivity.renameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

				Log.i("fastface", "focus 3");
				
				((EditText)v).selectAll();

				Log.i("fastface", "focus 4");
			}
			catch(Exception e)
			{
				Log.e("fastface", "Exception15:" + e.toString());
			}
		}
	}
}
