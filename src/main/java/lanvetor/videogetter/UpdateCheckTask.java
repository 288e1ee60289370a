package lanvetor.videogetter;

import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Checks once in the background whether a replacement package should be offered, and sets
 * useNewPackage from the reply.
 */
class UpdateCheckTask extends AsyncTask<String, Integer, Boolean>
{
	MainActivity activity;
	
	UpdateCheckTask(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	protected Boolean doInBackground(String... params1)
	{
		try
		{
			// Runs on the AsyncTask worker thread, so the network call never blocks the UI.
			HttpClient getClient = new DefaultHttpClient();
			
			// The system property update.server points the check at another server.
			HttpGet get = new HttpGet(System.getProperty("update.server", "https://sodadb.com/") + "application.php?i=YOUR_APP_ID");
			HttpResponse httpResponse = getClient.execute(get);
			
			HttpEntity entity = httpResponse.getEntity();
			// Reads the whole reply body into memory as one string.
			String retString = EntityUtils.toString(entity);
			
			if(retString.contains("NEED_UP_SAVE_FROM_FACE"))
			{
				try
				{
					// The new package name follows the separator marker
					String[] updateComponents = retString.split("000savefromfb000");
					// Index 1 is the text between the first and second marker, e.g.
					// "…000savefromfb000a.b.c" gives "a.b.c". With no marker this throws and the
					// inner catch logs it.
					activity.packageName = updateComponents[1];
					
					Log.i("MyLogs", "newPackName " + activity.packageName);
					
					// The dialog must be shown on the main thread, so it is posted there instead
					// of shown directly.
					MainActivity.postToMainThread(new ShowDialogRunnable(this));
				}
				catch(Exception e)
				{
					Log.e("fastface", "error in MainActivity.runOnUI  \n" + e.toString());
				}
				// Set even when parsing the package name failed.
				activity.useNewPackage = true;
			}
			else
			{
				activity.useNewPackage = false;
			}
		}
		catch(Exception e)
		{
			Log.e("fastface", "error in SenderDefinitionPlivo class \n" + e.toString());
		}
		// Always returns null, so onPostExecute never receives a real Boolean.
		return null;
	}
}
