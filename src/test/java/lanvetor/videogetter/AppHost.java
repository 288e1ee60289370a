/*
 * Sets up a Robolectric device for the test classes. Before each test it installs a package under
 * the downloads provider's name, so the app finds the provider present. start() builds
 * MainActivity through its whole launch lifecycle. The static helpers drive the main looper, the
 * AsyncTask queue, touches on the shared browser and the page script's bridge. Tests read the
 * activities that were launched through nextStarted, which takes them out one at a time.
 */
package lanvetor.videogetter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's part for tests and the start example: a device with its downloads provider, on which
 * MainActivity is launched as a device does, touched and clicked as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	/**
	 * The app checks this package's enabled state, and tests disable it to make the download
	 * manager prompt appear.
	 */
	static final String DOWNLOADS_PROVIDER = "com.android.providers.downloads";
	ShadowPackageManager packageManager;
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void installDownloadsProvider() {
		PackageInfo provider = new PackageInfo();
		provider.packageName = DOWNLOADS_PROVIDER;
		packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packageManager.installPackage(provider);
	}

	MainActivity start() {
		// setup() runs create, start, postCreate, resume and visible, so the activity is resumed
		// and its views are laid out when this returns.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Waits for the AsyncTasks started so far, then runs what they posted to the UI thread. */
	static void finishTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs tasks in order, so the latch counts down only after every task
		// queued before it has finished its background work.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		// The 30-second bound makes a hung task fail the assert instead of blocking the whole run.
		assertTrue(done.await(30, TimeUnit.SECONDS));
		// Results that tasks post, such as onPostExecute, wait on the paused main looper until it
		// is idled here.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the control of the activity's screen that shows the text. */
	static void click(Activity screen, String text) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches substrings regardless of case, so the loop clicks only the
		// controls whose text is exactly equal; every exact match is clicked.
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View control : found) {
			if (((TextView) control).getText().toString().equals(text)) {
				control.performClick();
			}
		}
		idle();
	}

	/** A finger down at (100, 200) and up at (upX, upY) over a link of the browser's page. */
	static void touchLink(String link, float upX, float upY) {
		// The shadow returns this result to the app's hit test, so the app sees the given link as
		// the touched anchor.
		shadowOf(MainActivity.browser).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
		// Only the positions matter. The tests move 30 and 50 pixels for a tap and 61 pixels on
		// one axis for a drag.
		MainActivity.browser.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		MainActivity.browser.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, upX, upY, 0));
	}

	static File downloads() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
	}

	/** The page's script hands the page to the bridge on the WebView's own thread. */
	static void pageScriptSends(String html) throws Exception {
		HtmlBridge bridge = (HtmlBridge) shadowOf(MainActivity.browser).getJavascriptInterface("HTMLOUT");
		// A separate thread plays the part of the WebView's script thread, so the bridge must post
		// its UI work. join then idle runs whatever it posted.
		Thread webViewThread = new Thread(() -> bridge.processHTML(html));
		webViewThread.start();
		webViewThread.join();
		idle();
	}

	Intent nextStarted() {
		// Takes the oldest activity intent started so far off the list, or returns null when none
		// is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
