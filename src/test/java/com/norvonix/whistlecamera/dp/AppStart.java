/*
 * Starts the app the way the launcher would and walks the screens it opens on its own. From the
 * launch intent it builds the first activity. Then, for up to five hops, it advances virtual time
 * so delayed work runs and builds whatever activity was started next. Finally it prints the class
 * reached, draws the window, and the latest dialog if one is showing, into a PNG.
 */
package com.norvonix.whistlecamera.dp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: launches the app as Android would (the manifest's application class,
 * then the launcher activity), lets the splash timer run, follows the screens it opens, prints
 * the screen it reached and writes a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The package manager resolves the manifest's launcher activity, so the walk starts where
        // a real launch would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(launch);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launcher: " + activity.getClass().getSimpleName());
        // Six virtual seconds per hop lets delayed posts such as a splash timer fire. The walk
        // ends once a screen starts nothing, or after five hops so a loop of screens cannot run
        // forever.
        for (int hop = 0; hop < 5; hop++) {
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = launch(next);
        }
        // Only the most recent dialog is checked; one that was created but dismissed counts as not
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        System.out.println("Reached: " + activity.getClass().getSimpleName()
                + (dialogShown ? " with a dialog shown" : ""));

        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window that was never laid out still
        // gives a 1×1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialogShown) {
            View dialogView = dialog.getWindow().getDecorView();
            // The dialog has its own window, so it is drawn separately and centred, e.g. a
            // 600-wide dialog on a 1080-wide screen is shifted right by 240.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f,
                    (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory; the target folder must exist there, or
        // FileOutputStream throws.
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen picture: " + out.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The started intent names its activity class as a string, so the class is loaded by name
        // and checked to be an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
