/*
 * Runs the home menu and an embedded browser for the mobile site, and wires up ads, dialogs and
 * the download pipeline. A download starts when start_download injects a script that hands the
 * page's HTML to HtmlBridge. The bridge posts back to the main thread to show renameDialog, and
 * the rOk branch of onClick starts a FileDownloadTask with videoPath, the typed name and ".mp4".
 * That task's request goes to the shared downloadManager, and downloadReceiver is registered for
 * download-complete broadcasts. Much state sits in public static fields (browser, dialogs,
 * downloadManager, videoPath, savedFileName, instance) that other classes read, so they hold
 * values only after onCreate has run.
 */
package lanvetor.videogetter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Bound to the main looper when the class loads, so runnables posted from any thread, such as
	 * the JavaScript bridge thread, run on the UI thread.
	 */
	public static Handler mainHandler = new Handler(Looper.getMainLooper());
	
    public static WebView browser;
    ImageView refreshImage;
    static Dialog rateDialog;
	public static Dialog finishedDialog;
    public static ProgressDialog progressDialog;
    private CheckBox downloadsCheckBox;
    private Button openDownloadButton, closeDownloadButton, playVidButton, emailUsButton, rateUsButton;
    InterstitialAd interstitialAd;
    private ScheduledExecutorService scheduler;
    AdRequest.Builder adRequest;
    private AdView bannerAd;
    boolean loadSucceeded, useNewPackage=false, redirected=false;
    /**
     * True while the home layout shows instead of the browser; onBackPressed uses it to choose
     * between browser history and the exit dialog.
     */
    private boolean atHome = true;
    private boolean loadingFlag = false;
    Intent playerIntent;
    // True while the player does not show, so a finished download goes to this screen's dialog.
    public static boolean playerPaused=true;
    public static Dialog renameDialog;
    public static EditText renameField;
    public static Dialog externalVideoDialog;
    int savedScrollY =0, lastEvent;
    float touchDownX = 0; 
    float touchDownY = 0;
    Button backButton;
    public static DownloadManager downloadManager = null;
    static DownloadCompleteReceiver downloadReceiver;
    static IntentFilter downloadFilter;
    /**
     * Replaced by the rename field's text each time a download is confirmed.
     */
    public static String fileBaseName  = "facebook_video";
    static String fileExtension  = ".mp4";
    /**
     * Written by FileDownloadTask with the free name it picked, suffix included.
     */
    public static String savedFileName = "";
    static String suggestedName = "";
    /**
     * homeUrl is loaded by onCreate and reloaded by the refresh icon.
     */
    String cookieHeader, defaultUserAgent, userAgent, faceVersionKey="face_ver", faceImageKey="face_image", homeUrl="https://m.facebook.com/";
 
    private final int tokenNone = 0;
    private final int tokenOne = 1;
 
    private ValueCallback uploadCallback;
    static FileDownloadTask downloadTask;
    private LinearLayout mainLayout;
    private ImageView logoView;
    int pendingCount = 0, retryCount=0;
    private boolean resumed;
    /**
     * Set in onCreate; checkDownloadManagerState reads its package manager, so that helper needs
     * onCreate to have run first.
     */
    static Activity instance;
    final Context activityContext = this;
    Context appContext;
    WebView externalWebView;
    private ImageView partnersInstaIcon, partnersOtherIcon;
    private TextView partnersInstaText, partnersOtherText;
    AlertDialog.Builder exitDialogBuilder;
    static Dialog partnersDialog;
    static String videoPath;
    String videoLink = "";
	Bundle bundleState  = new Bundle();
	String facebookBaseUrl = "https://m.facebook.com";
	String packageName = "lanvetor.videogetter";
	Handler uiHandler = new Handler();
	Handler workerHandler = new Handler();
	boolean restoreScrollPending = false;
	int adCount = 0;
 
	/**
	 * Returns the cookie string the WebView cookie store holds for url. It returns null when there
	 * is none, when url is malformed (the URL constructor throws before the lookup, so
	 * rawCookieHeader stays null) or when any other step fails.
	 */
	public static String getCookieHeader(String url){
		CookieManager cookieManager = null;
		String rawCookieHeader = null;
	   	try{
        	cookieManager = CookieManager.getInstance();
        	if (cookieManager == null) return null;
        	// Built only to reject a malformed address before asking the cookie store.
        	URL urlObj = new URL(url);
        	rawCookieHeader = cookieManager.getCookie(url);
        	if (rawCookieHeader == null) return null;
    	}catch(Exception ex){
    		Log.e("fastface", "Exception rawCookieHeader : "+ex.toString());
    	}
		return rawCookieHeader;
	}

	/**
	 * Swaps the browser back out for the home layout and hides the browser controls; atHome
	 * becomes true, so back presses go to the exit dialog.
	 */
	public void close_browser(View view){
		try{
			downloadsCheckBox.setVisibility(View.GONE);
			browser.setVisibility(View.GONE);
			findViewById(R.id.closeBrowser).setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
			refreshImage.setVisibility(View.GONE);
			atHome=true;
		}catch(Exception ex){
			Log.i("fastface","Exception10 : "+ex.toString());
		}
	}

	/**
	 * Shows the interstitial only when it has finished loading and the activity is in the
	 * foreground, going by the resumed flag that onResume sets and onPause clears.
	 */
	public void showAdIfReady(){
		if(interstitialAd.isLoaded() && isActivityResumed()){
			interstitialAd.show();
		}
	}

	public boolean isActivityResumed(){
		return resumed;
	}
 
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    try{
	        Uri result = null;
	        // Only request code 1 with a pending callback is handled. A cancelled pick or missing
	        // data passes null, so the waiting callback always gets an answer, and the callback is
	        // then cleared so it is answered only once.
	        if (requestCode == 1 && uploadCallback != null) {
	            if (intent != null && resultCode == RESULT_OK) result = intent.getData();
	            uploadCallback.onReceiveValue(result);
	            uploadCallback = null;
	        }
	    }catch(Exception ex){
	        Log.i("fastface","Exception5 : "+ex.toString());
	    }
	}

	@Override
	public void onBackPressed(){
		try{
				Log.e("","onBackPressed");
				// On the home screen, back always asks to exit; in the browser it steps back
				// through history and asks only when there is no history left.
				if (atHome) {
					// Id 0 is the exit dialog built in onCreateDialog; showDialog creates it on
					// first use and reuses it after that.
					showDialog(0);
				}else{
					if(browser.canGoBack()) browser.goBack();
					else showDialog(0);
				}
		}catch(Exception ex){
			Log.i("fastface","Exception3 : "+ex.toString());
		}
    }

	@Override
	public void onClick(View v){
		try{
			// All branches run inside one try, so a failing intent, such as a store link with no
			// app to open it, is logged and does not crash the activity.
			switch(v.getId()){
				case R.id.refresh_image : {
					browser.loadUrl(homeUrl);
					break;
				}case R.id.imgOther : {
					// The icon and the text of each partner entry open the same store page.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=lanvetor.videogetter")));
					break;
				}case R.id.txtOther : {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=lanvetor.videogetter")));
					break;
				}case R.id.imgInsta : {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=smartapps.easydownloader")));
					break;
				}case R.id.txtInsta : {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=smartapps.easydownloader")));
					break;
				}case R.id.rate_us : {
					// useNewPackage starts false, so the fixed package id is used unless the flag
					// is switched.
					if(useNewPackage){
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName)));
					}else{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=lanvetor.videogetter")));
					}
					rateDialog.hide();
					break;
				}case R.id.email_us : {
					// Tries one mail app's compose screen by explicit class name. If that app is
					// missing, startActivity throws and the catch falls back to a generic send
					// intent with the same address, subject and text.
					try{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setClassName("com.google.android.gm","com.google.android.gm.ComposeActivityGmail");
						intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
						intent.setData(Uri.parse("support@mail.example"));
						intent.putExtra(Intent.EXTRA_SUBJECT, "Needs changes! (Save Video From Facebook)"); 
						intent.setType("plain/text");
						intent.putExtra(Intent.EXTRA_TEXT, "Write your message here.");
																
						startActivity(intent);
					}catch(Exception subEx){
						Intent sendIntent = new Intent(Intent.ACTION_SEND); 
						
						sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
					    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Needs changes (Save Video From Facebook)!");
					    sendIntent.putExtra(Intent.EXTRA_TEXT, "Write your message here."); 
					    sendIntent.setType("plain/text");
					    startActivity(sendIntent);	
					}     	 
					rateDialog.hide();
					break;
				}case R.id.rOk : {
					try{
						Log.i("fastface","f1");
						// The typed name becomes the new base name; FileDownloadTask may still add
						// a number to it if that file already exists in Downloads.
						fileBaseName=renameField.getText().toString();
						Log.i("fastface","f2");
						
						// A new task is made on every confirm, because an AsyncTask instance can
						// be executed only once.
						downloadTask = new FileDownloadTask(this);
						Log.i("fastface","f3");
						renameDialog.hide();
						fileExtension = ".mp4";
						// The order matters: FileDownloadTask reads index 0 as the address, 1 as
						// the base name and 2 as the extension.
						downloadTask.execute(new String[]{videoPath,fileBaseName,fileExtension});
					}catch(Exception ex){
						Log.i("fastface","Exception: "+ex.toString());
					}
					break;
				}case R.id.rCancel : {
					renameDialog.hide();
					break;
				}
			}
		}catch(Exception ex){
			Log.i("fastface","ExceptionBBB : "+ex.toString());
		}
	}

	/**
	 * Lets code outside the activity, such as HtmlBridge, move work onto the UI thread.
	 */
	static public void postToMainThread(Runnable runnable){
		mainHandler.post(runnable);
	}

	/**
	 * Prompts only when the system downloads provider is in one of the three disabled states;
	 * enabled or default states show nothing. The prompt cannot be cancelled, so the user must
	 * press a button. The package manager comes from instance, but the dialog is built on ctx.
	 */
	public static void checkDownloadManagerState(Context ctx) {
	    Log.i("fastface","checkDownloadManagerState called ");
	    final PackageManager packageManager = instance.getPackageManager();
	    final int state = packageManager.getApplicationEnabledSetting("com.android.providers.downloads");
	    if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
	        Log.i("fastface","1 ");
	        
	        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
	        builder.setTitle("DOWNLOAD MANAGER");
	        builder.setMessage("Please, enable your download manager to be able to download files. To make it happen you need to open settings and then enable it.")
	                .setCancelable(false)
	                .setPositiveButton("OPEN SETTINGS", new OpenDownloadSettingsListener())
	                .setNegativeButton("CANCEL", new CancelDialogListener());

	        final AlertDialog alert = builder.create();
	        alert.show();
	    }
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// Must come before the next call, which reads instance.
		instance = this;
		checkDownloadManagerState(this);
		
		scheduler = Executors.newScheduledThreadPool(4);
		// Runs once immediately, then every 9 minutes until onDestroy, on a pool of 4 threads, off the
		// UI thread.
		scheduler.scheduleAtFixedRate(new AdTimerRunnable(this), 0, 9, TimeUnit.MINUTES);
		
		// One try wraps all the remaining setup, so a failure partway through leaves later fields
		// null; that is why onDestroy and onPause check bannerAd before using it.
		try{
			playerIntent = new Intent(this, VideoPlayerActivity.class);
			new UpdateCheckTask(this).execute(new String[0]);
			
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    	adRequest = new AdRequest.Builder();
	    	// The same builder produces the requests for both the interstitial and the banner.
	    	interstitialAd.loadAd(adRequest.build());
	    	interstitialAd.setAdListener(new AdCallbackListener(this));
	    	bannerAd = new AdView(this);
	    	bannerAd.setAdSize(AdSize.BANNER);
	    	bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
	    	((LinearLayout)findViewById(R.id.googlead)).addView(bannerAd);
	    	bannerAd.loadAd(adRequest.build());
	    	externalVideoDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	    	externalVideoDialog.setContentView(R.layout.external_video_dialog);
	    	externalVideoDialog.setTitle("EXTERNAL VIDEO");
	    	externalVideoDialog.setOnCancelListener(new ExternalVideoCancelListener(this));
	    	externalVideoDialog.setOnDismissListener(new ExternalVideoDismissListener(this));
	    	backButton = (Button) externalVideoDialog.findViewById(R.id._back);
	    	backButton.setOnClickListener(new HideDialogClickListener(this));
	    	externalWebView = (WebView) externalVideoDialog.findViewById(R.id.ext_webview);
    	    externalWebView.setWebViewClient(new VideoWebViewClient(this));
    	    externalWebView.setWebChromeClient(new VideoWebChromeClient(this));
    	    externalWebView.getSettings().setJavaScriptEnabled(true);
    		 // Gets the same bridge name as the main browser, so a script calling window.HTMLOUT
    		 // reaches processHTML from either view.
    		 externalWebView.addJavascriptInterface(new HtmlBridge(this), "HTMLOUT");
    		externalWebView.getSettings().setUseWideViewPort(true);
    		externalWebView.getSettings().setLoadWithOverviewMode(true); 
    		externalWebView.getSettings().setSupportZoom(true);
    		 finishedDialog = new Dialog(this);
		     finishedDialog.setContentView(R.layout.download_dialog);
		     finishedDialog.setTitle("DOWNLOAD FINISHED");
		     playVidButton = (Button) finishedDialog.findViewById(R.id.play_vid);
		     openDownloadButton = (Button) finishedDialog.findViewById(R.id.open_downl);
		     closeDownloadButton = (Button) finishedDialog.findViewById(R.id.close_downl);
		     playVidButton.setOnClickListener(new PlayVideoClickListener(this));
		     openDownloadButton.setOnClickListener(new OpenDownloadsListener(this));
		     closeDownloadButton.setOnClickListener(new CloseDownloadClickListener(this));
		     renameDialog = new Dialog(this);
		     renameDialog.setContentView(R.layout.rename);
		     renameDialog.setTitle("File name");
		     renameField = (EditText) renameDialog.findViewById(R.id.rename);
		     renameDialog.findViewById(R.id.rOk).setOnClickListener(this);
		     renameDialog.findViewById(R.id.rCancel).setOnClickListener(this);
    		 CookieManager.getInstance().setAcceptCookie(true);
   		 	 appContext=this;
   		 	 mainLayout = (LinearLayout) findViewById(R.id.linearlayoutFag);
   		 	  logoView = (ImageView) findViewById(R.id.logo);
   		 	 // The shared manager into which FileDownloadTask.enqueueDownload enqueues its
   		 	 // requests.
   		 	 downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
   		 	 downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
   		 	 // Besides download completion, the receiver also receives one custom broadcast
   		 	 // action.
   		 	 downloadFilter.addAction("pl.example.CHECK_RECEIVER"); 
   			 downloadReceiver = new DownloadCompleteReceiver(this);
   			 // Registered here and released in onDestroy.
   			 registerReceiver(downloadReceiver, downloadFilter);
   			 
   			 progressDialog = new ProgressDialog(this);
   		     progressDialog.setMessage("Downloading a video...");
   		     // Indeterminate, so no percentage is shown; cancelling the dialog runs
   		     // CancelDownloadListener.
   		     progressDialog.setIndeterminate(true);
   		     progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
   		     progressDialog.setCancelable(true);
   		     progressDialog.setOnCancelListener(new CancelDownloadListener(this));
   		     
   		     exitDialogBuilder = new AlertDialog.Builder(appContext);
   		      exitDialogBuilder.setTitle("Exit");
   		      exitDialogBuilder.setMessage("Are you sure to exit?");
   		      
			 refreshImage = (ImageView)findViewById(R.id.refresh_image);
			 refreshImage.setOnClickListener(this);
			
			 rateDialog = new Dialog(this);
			    
			 rateDialog.setContentView(R.layout.rate_us);

			    rateDialog.setTitle("RATE");
			    
			 partnersDialog = new Dialog(this);
				    
			 partnersDialog.setContentView(R.layout.partner);

			 partnersDialog.setTitle("Our partners' apps");
			    
			 partnersOtherIcon = (ImageView) partnersDialog.findViewById(R.id.imgOther);
			 partnersOtherText = (TextView) partnersDialog.findViewById(R.id.txtOther);
			 partnersOtherIcon.setOnClickListener(this);
			 partnersOtherText.setOnClickListener(this);

			 partnersInstaIcon = (ImageView) partnersDialog.findViewById(R.id.imgInsta);
			 partnersInstaText = (TextView) partnersDialog.findViewById(R.id.txtInsta);
			 partnersInstaIcon.setOnClickListener(this);
			 partnersInstaText.setOnClickListener(this);

			    rateUsButton = (Button) rateDialog.findViewById(R.id.rate_us);
			    
			    rateUsButton.setOnClickListener(this);
			    
			    emailUsButton = (Button) rateDialog.findViewById(R.id.email_us);
			    
			    emailUsButton.setOnClickListener(this);
			 
			 browser = (WebView) findViewById(R.id.webView1);
	         browser.getSettings().setJavaScriptEnabled(true);
	         browser.addJavascriptInterface(new HtmlBridge(this), "HTMLOUT");
	         browser.getSettings().setUseWideViewPort(true);
	         browser.getSettings().setLoadWithOverviewMode(true); 
	         browser.getSettings().setSupportZoom(true);
	         browser.getSettings().setPluginState(WebSettings.PluginState.ON);
	         browser.getSettings().setDomStorageEnabled(true);
	         browser.setOnTouchListener(new VideoTouchListener(this));
	         
		     defaultUserAgent = "";
		     // A fixed mobile user agent, applied to the browser below; defaultUserAgent is left
		     // empty here.
		     userAgent = "Mozilla/5.0 (Android; HTC One X Build/JRO03C; Tablet; rv:20.0) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.58 Mobile Safari/537.31";
		     downloadsCheckBox = (CheckBox) findViewById(R.id.downoadsOn);
		     downloadsCheckBox.setOnCheckedChangeListener(new UserAgentToggleListener(this));
		     browser.getSettings().setUserAgentString(userAgent);
		     browser.getSettings().setLoadsImagesAutomatically(true);
		     // The app cache is turned off, the cache is cleared including disk files, and the app
		     // cache limit is set to zero.
		     browser.getSettings().setAppCacheEnabled(false);
		     browser.clearCache(true);
		     browser.getSettings().setAppCacheMaxSize(0);
		     // The checkbox is hidden at start; open_fbrowser shows it and close_browser hides it
		     // again.
		     downloadsCheckBox.setVisibility(View.GONE);
		     
	         browser.setWebViewClient(new MainWebViewClient(this));
	         browser.setWebChromeClient(new MainWebChromeClient(this));
	         
	          browser.loadUrl(homeUrl);
		      browser.setFocusable(true);
		      browser.setFocusableInTouchMode(true);
		      browser.requestFocus();
	     }catch(Exception ex){
	    	 Log.i("fastface","Exception occured 2: \n"+ex.toString());
	     }
	}
	
	  @Override
	    protected Dialog onCreateDialog(int id) {
	       Dialog dialog = null; 
	      try{
	       switch(id) {
	      case 0:
	      
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle(getResources().getString(R.string.action_exit));
	        builder.setMessage(getResources().getString(R.string.is_exit))
	               .setCancelable(true)
	               .setPositiveButton(getResources().getString(R.string.yes), new ExitDialogListener(this))
	               .setNeutralButton(getResources().getString(R.string.rate), new ExitRateListener(this))
	               .setNegativeButton(getResources().getString(R.string.no), new CloseDialogListener(this));
	        dialog=builder.create();
	      break;
	      case 1:
	    	  Log.i("fastface","update dialog");
	    	    AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
	    	    builder2.setTitle("Update");
	    	    builder2.setMessage(getResources().getString(R.string.update))
	    	           .setCancelable(true)
	    	           .setPositiveButton(getResources().getString(R.string.UPDATE2), new UpdateNowListener(this))
	    	           .setNegativeButton(getResources().getString(R.string.LATER), new DismissDialogListener(this));
	    	    dialog=builder2.create();
	      break;
	      default: 
	      break;
	    }
	    }catch(Exception e){Log.i("fastface","ExceptionSAAA : "+e.toString());}
	       return dialog;
	    }
	
	@Override
	public void onDestroy() {
		if(bannerAd!=null) bannerAd.destroy();
		scheduler.shutdownNow();
		super.onDestroy();
		Log.i("fastface","onDestroy called ");
		// unregisterReceiver throws when the receiver was never registered, as happens when
		// onCreate failed before registering it, so that error is ignored.
		try{
			unregisterReceiver(downloadReceiver);
		}catch(Exception ex){
			
		}
	}

	protected void onPause() {
		// Clearing resumed stops showAdIfReady from showing an interstitial while the activity is
		// in the background.
		if(bannerAd!=null) bannerAd.pause();
		resumed=false;
		super.onPause();
    }
	
	public void onResume() {
       super.onResume();
       resumed=true;
       if(bannerAd!=null) bannerAd.resume();
       Log.i("fastface","onResume called "+browser.getScale());
	}

	/**
	 * Opens the system downloads list; if no activity handles that intent, the error is only
	 * logged.
	 */
	public void open_download(View view){
	    try{ 
	      Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
	      startActivity(i); 
	     }catch(Exception ex){
	    	 Log.i("fastface","OpenDownload : "+ex.toString());
		 } 
	}
	
	/**
	 * The reverse of close_browser: it shows the browser and its controls, hides the home layout,
	 * and gives the browser focus so it takes key input.
	 */
	public void open_fbrowser(View view){
		try{
			downloadsCheckBox.setVisibility(View.VISIBLE);
			atHome=false;
			browser.setVisibility(View.VISIBLE);
			findViewById(R.id.closeBrowser).setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.GONE);
			refreshImage.setVisibility(View.VISIBLE);
			browser.setFocusable(true);
			browser.setFocusableInTouchMode(true); 
			browser.requestFocus();
		}catch(Exception ex){
			Log.i("fastface","Exception11 : "+ex.toString());
		}
	}

	public void open_video(View view){
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=6vQvDPmPpnM"));
		startActivity(browserIntent);
	}
	
	public void other_from_menu(View view){
		try{
			partnersDialog.show();
		}catch(Exception ex){
			Log.i("fastface","Exception12 : "+ex.toString());
		}
	}
	
	public void rate_from_menu(View view){
		rateDialog.show();
	}
	
	/**
	 * Runs a javascript: URL in the loaded page that passes the inner HTML of its html element,
	 * wrapped in head tags, to HtmlBridge.processHTML. The result comes back later through that
	 * call, not here, and a failure to load the script shows a toast.
	 */
	public void start_download(View view){
		try{
			browser.loadUrl( "javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');"); 
		}catch(Exception e){
	    	 Toast.makeText(this, "Error. Probably your device doesn't support our downloader app. Please, contact us.", Toast.LENGTH_LONG).show();
	     }
	}
}
