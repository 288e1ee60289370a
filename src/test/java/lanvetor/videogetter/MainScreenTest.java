/*
 * Drives MainActivity's home screen and browser under Robolectric. The tests cover the start
 * state, opening and closing the browser, back handling, outside intents, the downloads check box,
 * the finished-download dialog, link loading and the interstitial timer. Each test starts a fresh
 * activity through AppHost and reads the results from the shared static views, the activities
 * launched, toasts and logs.
 */
package lanvetor.videogetter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class MainScreenTest extends AppHost {
	@Test
	public void startShowsHomeAndLoadsHomePageWithTheUserAgent() {
		start();
		// At start the logo shows and the browser is hidden but already loading the home page with
		// the activity's user agent. An AdView is the banner holder's first child, and no dialog
		// is open.
		assertTrue(activity.findViewById(R.id.logo).isShown());
		assertEquals(View.GONE, MainActivity.browser.getVisibility());
		assertEquals("https://m.facebook.com/", shadowOf(MainActivity.browser).getLastLoadedUrl());
		assertEquals(activity.userAgent, MainActivity.browser.getSettings().getUserAgentString());
		assertTrue(((ViewGroup) activity.findViewById(R.id.googlead)).getChildAt(0) instanceof AdView);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void browserOpensRefreshesAndCloses() {
		start();
		click(activity, "Open browser");
		assertTrue(MainActivity.browser.isShown());
		assertFalse(activity.findViewById(R.id.logo).isShown());
		MainActivity.browser.loadUrl("https://m.facebook.com/groups");
		// Refresh loads the home page again rather than the page currently shown.
		activity.findViewById(R.id.refresh_image).performClick();
		assertEquals("https://m.facebook.com/", shadowOf(MainActivity.browser).getLastLoadedUrl());
		activity.findViewById(R.id.closeBrowser).performClick();
		assertTrue(activity.findViewById(R.id.logo).isShown());
		assertFalse(MainActivity.browser.isShown());
	}

	@Test
	public void backAtHomeAsksToExit() {
		start();
		// The same exit dialog is shown on each press. Negative closes it, neutral closes it and
		// opens the rate dialog, and positive finishes the activity.
		activity.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(exit.isShowing());
		activity.onBackPressed();
		exit.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(exit.isShowing());
		assertTrue(MainActivity.rateDialog.isShowing());
		activity.onBackPressed();
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backInTheBrowserWalksHistoryThenAsksToExit() {
		start();
		click(activity, "Open browser");
		ShadowWebView page = shadowOf(MainActivity.browser);
		// Back walks the browser history while it can go back. Once it cannot, back asks to exit
		// and does not call goBack again.
		page.setCanGoBack(true);
		activity.onBackPressed();
		assertEquals(1, page.getGoBackInvocations());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		page.setCanGoBack(false);
		activity.onBackPressed();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(1, page.getGoBackInvocations());
	}

	@Test
	public void tutorialVideoAndDownloadsListOpen() {
		start();
		click(activity, "How to download");
		// Each button hands its intent to another app: first a video page, then the system's
		// downloads list.
		assertEquals("https://www.youtube.com/watch?v=6vQvDPmPpnM", nextStarted().getDataString());
		click(activity, "My downloads");
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, nextStarted().getAction());
	}

	@Test
	public void downloadsCheckBoxSwitchesTheAgentReloadsAndRestoresTheScroll() {
		start();
		click(activity, "Open browser");
		MainActivity.browser.loadUrl("https://m.facebook.com/feed");
		MainActivity.browser.scrollTo(0, 300);
		// From here on each load of the page finishes.
		shadowOf(MainActivity.browser).performSuccessfulPageLoadClientCallbacks();
		CheckBox downloads = activity.findViewById(R.id.downoadsOn);
		// Checking the box swaps in a different user agent and reloads the current page, not the
		// home page.
		downloads.performClick();
		assertNotEquals(activity.userAgent, MainActivity.browser.getSettings().getUserAgentString());
		assertEquals("https://m.facebook.com/feed", shadowOf(MainActivity.browser).getLastLoadedUrl());
		// The scroll is reset to zero to prove the app restores it. After the page finishes and
		// 500 ms of looper time pass, the browser is back at 300.
		MainActivity.browser.scrollTo(0, 0);
		idle();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(300, MainActivity.browser.getScrollY());
		downloads.performClick();
		// Unchecking the box brings back the original agent.
		assertEquals(activity.userAgent, MainActivity.browser.getSettings().getUserAgentString());
	}

	@Test
	public void finishedDownloadWithThePlayerNeverOpenedShowsTheMainScreensDialog() throws Exception {
		start();
		// The page script delivers a bare mp4 link, which goes straight to the rename dialog; OK
		// then queues the download.
		pageScriptSends("<a href=\"https://video.example/v/clip.mp4\">");
		MainActivity.renameDialog.findViewById(R.id.rOk).performClick();
		finishTasks();
		// With the player never opened, the completion broadcast shows a toast and the main
		// screen's finished dialog.
		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		idle();
		assertEquals("File downloaded", ShadowToast.getTextOfLatestToast());
		assertTrue(MainActivity.finishedDialog.isShowing());
		MainActivity.finishedDialog.findViewById(R.id.play_vid).performClick();
		Intent play = nextStarted();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(Uri.fromFile(new File(downloads(), "clip.mp4")), play.getData());
		assertEquals("video/*", play.getType());
		MainActivity.finishedDialog.findViewById(R.id.open_downl).performClick();
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, nextStarted().getAction());
		MainActivity.finishedDialog.findViewById(R.id.close_downl).performClick();
		assertFalse(MainActivity.finishedDialog.isShowing());
	}

	@Test
	public void linksLoadInTheBrowserButMp4LinksDoNot() {
		start();
		WebViewClient client = shadowOf(MainActivity.browser).getWebViewClient();
		// The client returns true for both links. An ordinary link is loaded in the browser
		// itself, while an mp4 link is held back, so the last load stays unchanged.
		assertTrue(client.shouldOverrideUrlLoading(MainActivity.browser, "https://m.facebook.com/groups"));
		assertEquals("https://m.facebook.com/groups", shadowOf(MainActivity.browser).getLastLoadedUrl());
		assertTrue(client.shouldOverrideUrlLoading(MainActivity.browser, "https://video.example/v/clip.mp4"));
		assertEquals("https://m.facebook.com/groups", shadowOf(MainActivity.browser).getLastLoadedUrl());
	}

	@Test
	public void interstitialShowsOnlyOnEveryThirdTickWhileResumedAndTheTimerEndsAtDestroy() throws Exception {
		// The threads are recorded before start, so the check at the end looks only at pool
		// threads this activity created.
		Set<Thread> threadsBefore = new HashSet<>(Thread.getAllStackTraces().keySet());
		start();
		// The timer's first tick runs at once on its own thread, then posts its check to this one.
		while (activity.adCount == 0) {
			Thread.sleep(10);
		}
		// The extra sleep lets the first tick's post reach the main looper before idle runs it.
		Thread.sleep(100);
		idle();
		// A second runnable on the same activity continues its count. Ticks three and nine each
		// log one InterstitialAd show, and the three paused ticks show nothing even though an ad
		// loads meanwhile.
		AdTimerRunnable timer = new AdTimerRunnable(activity);
		timer.run();
		assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
		timer.run();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		controller.pause();
		activity.interstitialAd.loadAd(activity.adRequest.build()); // the ad service loads an ad meanwhile
		timer.run();
		timer.run();
		timer.run();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		controller.resume();
		timer.run();
		timer.run();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		timer.run();
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
		// Destroying the activity must end the timer's pool thread, and each new pool thread gets
		// five seconds to stop.
		controller.pause().stop().destroy();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!threadsBefore.contains(thread) && thread.getName().startsWith("pool-")) {
				thread.join(5000);
				assertFalse(thread.getName(), thread.isAlive());
			}
		}
	}
}
