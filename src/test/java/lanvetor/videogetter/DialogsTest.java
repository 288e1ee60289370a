/*
 * Checks the main screen's dialogs under Robolectric: the rate, partner apps, download manager and
 * update dialogs. Each is driven by clicks and judged by the activities launched afterward. The
 * update tests run a local HTTP server from the updateserver package and point the app at it
 * through the update.server system property, only while the app starts and its first tasks finish.
 */
package lanvetor.videogetter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import updateserver.UpdateServer;

public class DialogsTest extends AppHost {
	@Test
	public void rateUsOpensTheAppsStorePage() {
		start();
		click(activity, "Rate us");
		assertTrue(MainActivity.rateDialog.isShowing());
		MainActivity.rateDialog.findViewById(R.id.rate_us).performClick();
		// With no update received, the store page names the app's own package.
		assertEquals("market://details?id=lanvetor.videogetter", nextStarted().getDataString());
		assertFalse(MainActivity.rateDialog.isShowing());
	}

	@Test
	public void emailUsOpensGmailsComposeScreenElseAPlainSend() throws Exception {
		start();
		// With activity checking on, startActivity throws for any intent that no installed
		// activity accepts, so the filters installed below decide which send the app uses.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		installActivity(new ComponentName("mail.example", "mail.example.Send"), Intent.ACTION_SEND, "plain/text");
		click(activity, "Rate us");
		MainActivity.rateDialog.findViewById(R.id.email_us).performClick();
		// At first only a plain send handler exists, so the app falls back to a plain ACTION_SEND
		// with the support address as the first recipient.
		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("support@mail.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
		// Once the named compose activity accepts VIEW, the second click targets that component
		// directly.
		installActivity(gmail, Intent.ACTION_VIEW, "plain/text");
		click(activity, "Rate us");
		MainActivity.rateDialog.findViewById(R.id.email_us).performClick();
		assertEquals(gmail, nextStarted().getComponent());
	}

	/** The device's part: an app whose activity takes the action, for data of the type if given. */
	private void installActivity(ComponentName activity, String action, String type) throws Exception {
		IntentFilter filter = new IntentFilter(action);
		// Implicit startActivity resolves only filters with the DEFAULT category. With a null
		// type, the filter matches only intents that carry no data type.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		if (type != null) {
			filter.addDataType(type);
		}
		packageManager.addActivityIfNotPresent(activity);
		packageManager.addIntentFilterForActivity(activity, filter);
	}

	@Test
	public void partnerAppsOpenTheirStorePages() {
		start();
		click(activity, "Partner apps");
		assertTrue(MainActivity.partnersDialog.isShowing());
		// Each logo and its label must open the same store page, so the image and text ids sit
		// next to each other, in the same order as their packages.
		int[] controls = {R.id.imgOther, R.id.txtOther, R.id.imgInsta, R.id.txtInsta};
		String[] apps = {"lanvetor.videogetter", "lanvetor.videogetter", "smartapps.easydownloader", "smartapps.easydownloader"};
		for (int i = 0; i < controls.length; i++) {
			MainActivity.partnersDialog.findViewById(controls[i]).performClick();
			assertEquals("market://details?id=" + apps[i], nextStarted().getDataString());
		}
	}

	@Test
	public void disabledDownloadsProviderAsksToOpenItsSettings() {
		// The provider is disabled before start, so the prompt comes up while the activity
		// launches.
		RuntimeEnvironment.getApplication().getPackageManager().setApplicationEnabledSetting(DOWNLOADS_PROVIDER, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		start();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("DOWNLOAD MANAGER", shadowOf(prompt).getTitle().toString());
		// The positive button opens the provider's app details settings and closes the prompt.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent settings = nextStarted();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:" + DOWNLOADS_PROVIDER, settings.getDataString());
		assertFalse(prompt.isShowing());
	}

	@Test
	public void everyDisabledStateOfTheProviderPromptsAndCancelOrTheAppsListEndIt() throws Exception {
		start();
		PackageManager manager = activity.getPackageManager();
		// All three disabled states must prompt, and the ENABLED state after the loop must not.
		int[] states = {PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED};
		for (int state : states) {
			manager.setApplicationEnabledSetting(DOWNLOADS_PROVIDER, state, 0);
			MainActivity.checkDownloadManagerState(activity);
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(prompt.isShowing());
			prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			idle();
			assertFalse(prompt.isShowing());
			// The reset clears the latest dialog, so the null check after the loop sees only what
			// the ENABLED check produced.
			ShadowAlertDialog.reset();
		}
		manager.setApplicationEnabledSetting(DOWNLOADS_PROVIDER, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
		MainActivity.checkDownloadManagerState(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// A device without the provider's details screen: OPEN SETTINGS opens the apps list.
		manager.setApplicationEnabledSetting(DOWNLOADS_PROVIDER, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Only the apps list is installed, so the details intent cannot resolve and the app must
		// fall back to that list.
		installActivity(new ComponentName("com.android.settings", "com.android.settings.Apps"), Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, null);
		MainActivity.checkDownloadManagerState(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, nextStarted().getAction());
	}

	/** Starts the app with its update check pointed at the stand-in server, and waits for it. */
	private void startWithUpdateServer(Map<String, String> replacements) throws Exception {
		// Port 0 asks the system for a free port, which is read back from the server's address for
		// the property.
		HttpServer server = UpdateServer.start(0, replacements);
		String setting = System.getProperty("update.server");
		System.setProperty("update.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		try {
			start();
			// finishTasks waits for the update check and runs its result on the main looper before
			// finally stops the server.
			finishTasks();
		} finally {
			System.setProperty("update.server", setting);
			server.stop(0);
		}
	}

	@Test
	public void updateNoticeShowsTheUpdateDialogAndPointsStorePagesAtTheReplacement() throws Exception {
		// With this replacement the server's reply carries the update notice. The app then shows
		// the Update dialog and uses new.videogetter for later store links as well.
		startWithUpdateServer(Map.of("YOUR_APP_ID", "new.videogetter"));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update", shadowOf(update).getTitle().toString());
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=new.videogetter", nextStarted().getDataString());
		click(activity, "Rate us");
		MainActivity.rateDialog.findViewById(R.id.rate_us).performClick();
		// The rate button follows the replacement too, not only the update dialog.
		assertEquals("market://details?id=new.videogetter", nextStarted().getDataString());
		activity.showDialog(1);
		// The negative button must close the update dialog.
		update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(update.isShowing());
	}

	@Test
	public void replyWithoutTheNoticeChangesNothing() throws Exception {
		startWithUpdateServer(Map.of());
		// An empty replacement map gives a reply without the notice, so no dialog appears and
		// useNewPackage stays false.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(activity.useNewPackage);
	}
}
