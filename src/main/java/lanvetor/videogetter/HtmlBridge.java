package lanvetor.videogetter;

import android.webkit.JavascriptInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered on both WebViews under the name HTMLOUT, and holds the activity. Once it has read a
 * page's video, it runs on the UI thread to show MainActivity's rename dialog.
 */
class HtmlBridge implements Runnable {
	final MainActivity activity;
	HtmlBridge(MainActivity main){
		activity = main;
	}

	/**
	 * Called by the script that start_download injects, on the WebView's own thread. Reads the
	 * first quoted address in the page that holds ".mp4"; a page with none opens no dialog.
	 */
	@JavascriptInterface
	public void processHTML(String html){
		Matcher link = Pattern.compile("\"([^\"]*\\.mp4[^\"]*)\"").matcher(html);
		if(link.find()){
			activity.videoLink = link.group(1).replace("&amp;", "&");
			VideoTouchListener.readVideoLink(activity);
			MainActivity.postToMainThread(this);
		}
	}

	@Override
	public void run(){
		MainActivity.renameDialog.show();
		MainActivity.renameField.setText(MainActivity.suggestedName);
	}
}
