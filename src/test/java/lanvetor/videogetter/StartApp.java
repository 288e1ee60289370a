/*
 * Launches the app as AppHost does and lets the update check finish. It then draws the activity's
 * window, and any dialog still showing, into bitmaps, using native graphics mode so the drawing
 * has real pixels.
 */
package lanvetor.videogetter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start example, not part of the test run: launches MainActivity on a device with its
 * downloads provider, waits for the update check and saves the screen, and a dialog shown at
 * start, as PNG files under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHost {
	@Test
	public void startsTheApp() throws Exception {
		start();
		finishTasks();
		save(activity.getWindow().getDecorView(), "target/start-screen.png");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			save(dialog.getWindow().getDecorView(), "target/start-dialog.png");
		}
	}

	private static void save(View view, String path) throws Exception {
		// The bitmap takes the view's laid-out size. ARGB_8888 keeps alpha, and PNG ignores the
		// quality value of 100 because it is lossless.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Try-with-resources closes the stream even when compress fails.
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved: " + new File(path).getAbsolutePath());
	}
}
