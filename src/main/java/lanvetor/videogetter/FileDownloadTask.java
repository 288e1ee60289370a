/*
 * Picks a free file name in the public Downloads folder and builds a DownloadManager request off
 * the UI thread, then enqueues it on the UI thread. downloadInBackground takes the address, base
 * name and extension, stores the request in the request field, and returns null or an error text.
 * onPostExecute passes that result to enqueueDownload, which either enqueues the shared request or
 * reports the failure. The raw AsyncTask overrides only cast their arguments and hand them to the
 * typed methods.
 */
package lanvetor.videogetter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.net.URL;

class FileDownloadTask extends AsyncTask {
		String fileName;
		Context context;
		/**
		 * First suffix tried when a name is taken; it only grows during a run, so names go base,
		 * base2, base3 and so on.
		 */
		int duplicateCounter = 2;
		boolean nameAvailable = false;
		File targetFile;
		DownloadManager.Request request;
		 public FileDownloadTask(Context instanceContext){
			 context=instanceContext;		
		 }
	
		 /**
		  * Expects exactly the address, base name and extension, in that order, and returns null
		  * on success or the exception text on failure.
		  */
		 protected String downloadInBackground(String... videoContainer){
		
		        try {
			   			 // The URL is built only to check the address; a malformed one throws and
			   			 // ends the task with its error text.
			   			 URL sourceUrl = new URL(videoContainer[0]);
			   			 String  fname= videoContainer[1];
			   		     String fileExtension = videoContainer[2];
			   		     fileName=fname;
			   		     Log.i("fastface","start downloading...");
			   		    
			   		   Log.i("fastface","downloading  1");
						     Log.i("fastface","downloading  2");
			   		     
			   		     Log.i("fastface","downloading  3");
			   		    // append a counter to the name until no file with that name exists
			   		    do{
				   		  Log.i("fastface","downloading  4");
				   		  // Same folder and name that setDestinationInExternalPublicDir uses
				   		  // below, so the existence check matches the real target.
				   		  targetFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" +fileName+fileExtension);
				   		 Log.i("fastface","downloading  5");
				   		  if (!targetFile.exists()){
				   			 Log.i("fastface","the file is new and can be created");
				   			 nameAvailable = true;
				   		 }else{
				   			 Log.i("fastface","the file already exists. generating a new name... \n");
				   			 // The suffix goes on the original base, not the last try: with "clip"
				   			 // and ".mp4", a taken clip.mp4 leads to clip2, then clip3, never
				   			 // clip23.
				   			 fileName=fname+(duplicateCounter++);
				   			 nameAvailable = false;
				   		 }
			   		    }while (!nameAvailable);
			   		 MainActivity.savedFileName = fileName ;
			   		 Log.i("fastface","file name is: "+fileName);
			   		 
		             // Built here but enqueued only in onPostExecute; the field carries it between
		             // the two steps.
		             request = new DownloadManager.Request(
		           		  Uri.parse(videoContainer[0]));
					 Log.i("fastface","a1 ");
			         request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
			         request.setAllowedOverRoaming(false);
			         request.setTitle(fileName);
			         request.setDescription("Facebook file");
			         request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,fileName + fileExtension);
			         Log.i("fastface","a2 ");
			}catch(Exception ex){
        		  Log.i("fastface","Exception-- : "+ex.toString());
        		  return ex.toString();
			 }
			Log.i("fastface","a4 ");
			return null;
			
		}
		
		/**
		 * Any failure, of the background step or of the enqueue, goes to checkDownloadManagerState,
		 * which prompts only when the downloads provider is disabled.
		 */
		protected void enqueueDownload(String error){
			Log.i("fastface","onPostExecute ");
			
			try{
				if(error!=null) throw new Exception(error);
				MainActivity.downloadManager.enqueue(request);
			}catch(Exception ex){
				Log.e("fastface","Exception  "+ex.toString());
				MainActivity.checkDownloadManagerState(context);
			}
		}
		
		protected void onPreExecute(){
			super.onPreExecute();
			Log.i("fastface","onPreExecute 1");
			Log.i("fastface","onPreExecute 2");
		}
		
		protected void reportProgress(Integer... progress){
			
			super.onProgressUpdate(progress);
			Log.i("fastface","onProgressUpdate ");
		}
		
		@Override
		protected Object doInBackground(Object... videoUrlContainer){
			// The cast holds because execute is called with a String[], which Java passes as the
			// varargs array itself.
			return downloadInBackground((String[])videoUrlContainer);
		}
		
		@Override
		protected void onPostExecute(Object error){
			enqueueDownload((String)error);
		}
		
		@Override
		protected void onProgressUpdate(Object... progress){
			// The cast holds only if progress values arrive as an Integer array.
			reportProgress((Integer[])progress);
		}
	}
