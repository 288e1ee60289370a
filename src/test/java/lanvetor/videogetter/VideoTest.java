/*
 * Follows a video from a tap or a page script in the browser to the player, the rename dialog, the
 * DownloadManager request and the finished dialog, using Robolectric shadows for the video view
 * and the download manager. The two constants hold one redirect link and the video address it must
 * decode to, and several tests reuse them.
 */
package lanvetor.videogetter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowVideoView;

public class VideoTest extends AppHost {
	/**
	 * The redirect's src parameter is VIDEO, percent-encoded. The app must decode it and drop the
	 * rest of the redirect's query.
	 */
	static final String VIDEO_LINK = "https://m.facebook.com/video_redirect/?src=https%3A%2F%2Fvideo.example%2Fv%2Fclip42.mp4%3Foh%3D1&source=feed";
	static final String VIDEO = "https://video.example/v/clip42.mp4?oh=1";

	/** The request that the app last handed to the DownloadManager. */
	static ShadowDownloadManager.ShadowRequest lastRequest() {
		ShadowDownloadManager manager = shadowOf(MainActivity.downloadManager);
		// Requests are kept in order, so the count minus one gives the latest.
		return shadowOf(manager.getRequest(manager.getRequestCount() - 1));
	}

	/** Starts the app and taps on a video in the browser, which opens the player. */
	VideoPlayerActivity openPlayer() {
		start();
		click(activity, "Open browser");
		touchLink(VIDEO_LINK, 130, 250);
		// The player is built from the intent the tap launched, so it sees exactly what the tap
		// passed.
		return Robolectric.buildActivity(VideoPlayerActivity.class, nextStarted()).setup().get();
	}

	@Test
	public void tapOnAnMp4LinkOpensThePlayerWithTheDecodedAddressAndName() {
		start();
		click(activity, "Open browser");
		// A move of 30 and 50 pixels still counts as a tap. The suggested name is the file part
		// without its extension and query, clip42.
		touchLink(VIDEO_LINK, 130, 250);
		assertEquals(VideoPlayerActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(VIDEO, MainActivity.videoPath);
		assertEquals("clip42", MainActivity.suggestedName);
	}

	@Test
	public void tapOnAYouTubeLinkOpensTheExternalVideoDialog() {
		start();
		click(activity, "Open browser");
		String youtube = "https://www.youtube.com/watch?v=abc";
		// This link opens the external video dialog and loads the link in its web view instead of
		// opening the player.
		touchLink(youtube, 100, 200);
		assertTrue(MainActivity.externalVideoDialog.isShowing());
		assertEquals(youtube, shadowOf(activity.externalWebView).getLastLoadedUrl());
		MainActivity.externalVideoDialog.findViewById(R.id._back).performClick();
		assertFalse(MainActivity.externalVideoDialog.isShowing());
		// Cancel and dismiss each leave the same last loaded URL, so both listeners send their
		// load.
		MainActivity.externalVideoDialog.cancel();
		idle();
		assertEquals("", shadowOf(activity.externalWebView).getLastLoadedUrl());
		touchLink(youtube, 100, 200);
		MainActivity.externalVideoDialog.dismiss();
		idle();
		assertEquals("", shadowOf(activity.externalWebView).getLastLoadedUrl());
	}

	@Test
	public void dragOfOver60PixelsIsNoTap() {
		start();
		click(activity, "Open browser");
		// A move of 61 pixels down, then 61 pixels right, counts as a drag both times, so no
		// activity starts.
		touchLink(VIDEO_LINK, 100, 261);
		touchLink(VIDEO_LINK, 161, 200);
		assertNull(nextStarted());
	}

	@Test
	public void playerPlaysRenamesDownloadsAndCloses() throws Exception {
		VideoPlayerActivity player = openPlayer();
		ShadowVideoView video = shadowOf(player.videoView);
		// The player gets the decoded address and starts playing at once.
		assertEquals(VIDEO, video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		player.findViewById(R.id.down_video).performClick();
		assertEquals("clip42", player.fileNameField.getText().toString());
		// Cancel only hides the dialog. The second open takes the typed name, holiday, as the
		// request's title.
		VideoPlayerActivity.renameDialog.findViewById(R.id.rCancel).performClick();
		assertFalse(VideoPlayerActivity.renameDialog.isShowing());
		player.findViewById(R.id.down_video).performClick();
		player.fileNameField.setText("holiday");
		VideoPlayerActivity.renameDialog.findViewById(R.id.rOk).performClick();
		finishTasks();
		assertEquals(Uri.parse(VIDEO), lastRequest().getUri());
		assertEquals("holiday", lastRequest().getTitle().toString());
		// Closing stops the video and finishes the player.
		player.findViewById(R.id.close_act).performClick();
		assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
		assertTrue(player.isFinishing());
	}

	@Test
	public void downloadTakesTheNextFreeNameInDownloads() throws Exception {
		start();
		downloads().mkdirs();
		// With clip and clip2 already taken, the download gets clip3 as its name, title and
		// destination file.
		new File(downloads(), "clip.mp4").createNewFile();
		new File(downloads(), "clip2.mp4").createNewFile();
		pageScriptSends("<a href=\"https://video.example/v/clip.mp4\">");
		MainActivity.renameDialog.findViewById(R.id.rOk).performClick();
		finishTasks();
		assertEquals("clip3", MainActivity.savedFileName);
		assertEquals("clip3", lastRequest().getTitle().toString());
		// The request carries the app's fixed description and a file destination in public
		// Downloads.
		assertEquals("Facebook file", lastRequest().getDescription().toString());
		assertEquals(Uri.fromFile(new File(downloads(), "clip3.mp4")), lastRequest().getDestination());
	}

	@Test
	public void aFailedEnqueueChecksTheDownloadsProvider() throws Exception {
		start();
		// With the provider disabled, enqueueing a download of a bare relative name fails, and the
		// app answers with the download manager prompt.
		activity.getPackageManager().setApplicationEnabledSetting(DOWNLOADS_PROVIDER, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		pageScriptSends("<a href=\"clip.mp4\">");
		MainActivity.renameDialog.findViewById(R.id.rOk).performClick();
		finishTasks();
		assertEquals("DOWNLOAD MANAGER", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void downloadButtonReachesTheRenameDialogAndTheRequest() throws Exception {
		start();
		click(activity, "Open browser");
		click(activity, "Download");
		// The Download button injects a script that hands the page's HTML to the HTMLOUT bridge.
		assertTrue(shadowOf(MainActivity.browser).getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML("));
		// A page without a video link opens no dialog. The next page's redirect link, whose &amp;
		// must be read as &, opens the rename dialog with clip42.
		pageScriptSends("<head><a href=\"/home\">home</a></head>");
		assertFalse(MainActivity.renameDialog.isShowing());
		pageScriptSends("<head><a href=\"/video_redirect/?src=https%3A%2F%2Fvideo.example%2Fv%2Fclip42.mp4%3Foh%3D1&amp;source=feed\">video</a></head>");
		assertTrue(MainActivity.renameDialog.isShowing());
		assertEquals("clip42", MainActivity.renameField.getText().toString());
		MainActivity.renameField.setText("party");
		MainActivity.renameDialog.findViewById(R.id.rOk).performClick();
		finishTasks();
		assertFalse(MainActivity.renameDialog.isShowing());
		assertEquals(Uri.parse(VIDEO), lastRequest().getUri());
		assertEquals("party", lastRequest().getTitle().toString());
		// The typed name party also names the destination file, party.mp4.
		assertEquals(Uri.fromFile(new File(downloads(), "party.mp4")), lastRequest().getDestination());
	}

	@Test
	public void finishedDownloadWhileThePlayerShowsUsesThePlayersDialog() throws Exception {
		VideoPlayerActivity player = openPlayer();
		player.findViewById(R.id.down_video).performClick();
		VideoPlayerActivity.renameDialog.findViewById(R.id.rOk).performClick();
		finishTasks();
		// While the player is open, completion shows the player's own finished dialog and not the
		// main screen's.
		player.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		idle();
		assertFalse(MainActivity.finishedDialog.isShowing());
		assertTrue(VideoPlayerActivity.finishedDialog.isShowing());
		VideoPlayerActivity.finishedDialog.findViewById(R.id.play_vid).performClick();
		assertEquals(Uri.fromFile(new File(downloads(), "clip42.mp4")), nextStarted().getData());
		VideoPlayerActivity.finishedDialog.findViewById(R.id.open_downl).performClick();
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, nextStarted().getAction());
		VideoPlayerActivity.finishedDialog.findViewById(R.id.close_downl).performClick();
		assertFalse(VideoPlayerActivity.finishedDialog.isShowing());
	}
}
