/*
 * Drives the photo filter screen under Robolectric, starting it the way the camera does by putting
 * a photo in AppHelper's static fields, then tapping, dragging and saving through its views. Each
 * test reads the result back from the main image view's bitmap, the thumbnail strip, the started
 * intents, or the dialogs and toasts the screen leaves. The screen's AsyncTasks run on a paused
 * executor, so a test must call runAll on it and then idle the main looper before the thumbnail
 * strip is filled. The synthetic photo has two flat halves, so pixels sampled at x 10 and x 110
 * show each colour's change separately.
 */
package com.norvonix.whistlecamera.dp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    /**
     * The tests expect the contrast and saturation drags to leave this grey within two steps of
     * itself, while the brightness drag lifts it.
     */
    private static final int GREY = Color.rgb(128, 128, 128);
    /**
     * The channels differ, so contrast and saturation visibly move this colour; a brightness of 40
     * turns it into 100, 140, 180.
     */
    private static final int TEAL = Color.rgb(60, 100, 140);

    /**
     * Holds every AsyncTask the screen starts until runAll is called, so a test can check the
     * screen both before and after that work. There is one executor per test instance, and open
     * installs it.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Test
    public void photoShowsAndThumbnailsApplyTheirFilter() {
        Bitmap photo = photo(Color.rgb(200, 40, 40), Color.rgb(40, 90, 200));
        FilterActivity activity = open(photo);
        // The main image already shows the unmodified photo before any background task has run.
        assertTrue(shown(activity).sameAs(photo));

        // runAll executes the queued thumbnail tasks, and idling then delivers their results on
        // the main thread. Without both steps the strip stays empty.
        background.runAll();
        ShadowLooper.idleMainLooper();

        ViewGroup list = activity.findViewById(R.id.llhsList);
        // The 18 children are one "Original" entry followed by 17 named effects, so child i shows
        // effectNames[i - 1].
        assertEquals(18, list.getChildCount());
        assertEquals("Original", thumbName(list, 0));
        for (int i = 1; i < 18; i++) {
            assertEquals(activity.effectNames[i - 1], thumbName(list, i));
        }
        // Child 7 is effectNames[6], and the greyscale check below relies on that entry being
        // Inkwell.
        assertEquals("Inkwell", thumbName(list, 7));

        // Clicking the thumbnail's llThumb view must switch the main image to that filter at once,
        // with no idling.
        list.getChildAt(7).findViewById(R.id.llThumb).performClick();
        Bitmap inkwell = shown(activity);
        int[] pixels = new int[inkwell.getWidth() * inkwell.getHeight()];
        inkwell.getPixels(pixels, 0, inkwell.getWidth(), 0, 0, inkwell.getWidth(), inkwell.getHeight());
        // Greyscale means red, green and blue must be exactly equal in every pixel, with no
        // tolerance.
        for (int pixel : pixels) {
            assertEquals(Color.red(pixel), Color.green(pixel));
            assertEquals(Color.red(pixel), Color.blue(pixel));
        }

        // Picking child 1 must move the image away from both the Inkwell result and the original
        // photo.
        list.getChildAt(1).findViewById(R.id.llThumb).performClick();
        assertFalse(shown(activity).sameAs(inkwell));
        assertFalse(shown(activity).sameAs(photo));
    }

    @Test
    public void slidersShowThePhotoAdjustedWhenADragEnds() {
        Bitmap photo = photo(GREY, TEAL);
        FilterActivity activity = open(photo);

        // The brightness slider spans -100..100. A drag to 40 adds 40 to every channel: grey 128
        // becomes 168, and teal becomes 100, 140, 180.
        drag(activity, R.id.Brightness_rel, R.id.seek_view_brightness, 40, -100, 100);
        assertColor(Color.rgb(168, 168, 168), shown(activity).getPixel(10, 40));
        assertColor(Color.rgb(100, 140, 180), shown(activity).getPixel(110, 40));

        // The contrast slider spans -50..120. At 100, grey stays within 2 of 128, while teal's red
        // falls to about 0 (tolerance 1).
        drag(activity, R.id.Contras_rel, R.id.seek_view_contras, 100, -50, 120);
        assertColor(GREY, shown(activity).getPixel(10, 40));
        assertEquals(0, Color.red(shown(activity).getPixel(110, 40)), 1);

        // Saturation 0 on -50..50 must give back the photo's own colours, so the shown image
        // carries nothing from the earlier brightness or contrast drags.
        drag(activity, R.id.Saturation_rel, R.id.seek_view_saturation, 0, -50, 50);
        assertColor(GREY, shown(activity).getPixel(10, 40));
        assertColor(TEAL, shown(activity).getPixel(110, 40));
    }

    @Test
    public void eachButtonOpensOnlyItsOwnFilledPanelAndASecondTapClosesIt() {
        FilterActivity activity = open(photo(GREY, TEAL));
        background.runAll();
        ShadowLooper.idleMainLooper();
        // These are all the panels any button can open; after a tap, exactly the tapped button's
        // panel must be shown.
        int[] panels = {R.id.hsFilterList, R.id.effect_rel, R.id.saturation_seek_view,
                R.id.brightness_seek_view, R.id.contras_seek_view};
        // Every label except the tapped button's own must be white while its panel is open.
        int[] labels = {R.id.txt_filter, R.id.effect_txt, R.id.filter_txt, R.id.Saturation_txt,
                R.id.Brightness_txt, R.id.Contras_txt};
        // button, its label, the panel it opens, the content that panel must show
        int[][] buttons = {
                {R.id.main_filter, R.id.txt_filter, R.id.hsFilterList, R.id.llhsList},
                {R.id.effect, R.id.effect_txt, R.id.effect_rel, R.id.rv_eye_bg_list},
                {R.id.Saturation_rel, R.id.Saturation_txt, R.id.saturation_seek_view, R.id.seek_view_saturation},
                {R.id.Filters_rel, R.id.filter_txt, R.id.effect_rel, R.id.rv_eye_bg_list},
                {R.id.Brightness_rel, R.id.Brightness_txt, R.id.brightness_seek_view, R.id.seek_view_brightness},
                {R.id.Contras_rel, R.id.Contras_txt, R.id.contras_seek_view, R.id.seek_view_contras},
        };
        // For each row, one tap must show only that panel with laid-out content; a second tap
        // closes everything; a third tap follows.
        for (int[] button : buttons) {
            View tap = activity.findViewById(button[0]);
            tap.performClick();
            ShadowLooper.idleMainLooper();
            for (int panel : panels) {
                assertEquals(panel == button[2], activity.findViewById(panel).isShown());
            }
            // Content that is a ViewGroup must have a visible first child with nonzero width, and
            // a plain view must itself be visible and wide. This proves layout happened, not just
            // that visibility flags are set.
            View content = activity.findViewById(button[3]);
            if (content instanceof ViewGroup) {
                ViewGroup items = (ViewGroup) content;
                assertTrue(items.getChildCount() > 0);
                assertTrue(items.getChildAt(0).isShown() && items.getChildAt(0).getWidth() > 0);
            }
            else {
                assertTrue(content.isShown() && content.getWidth() > 0);
            }
            // The tapped button's label is skipped here, so its colour is not checked.
            assertLabelsWhite(activity, labels, button[1]);

            // A second tap on the same button closes its panel and returns every label to white; 0
            // matches no label id.
            tap.performClick();
            for (int panel : panels) {
                assertFalse(activity.findViewById(panel).isShown());
            }
            assertLabelsWhite(activity, labels, 0);
            // This tap leaves the panel reopened, so the next row checks tapping another button
            // while a panel is already open.
            tap.performClick();
        }
    }

    @Test
    public void saveWritesTheShownImageAndOpensThePreview() {
        // Cleared first, so the assertions below see only what this save writes.
        AppHelper.savedImage = null;
        FilterActivity activity = open(photo(GREY, GREY));

        activity.findViewById(R.id.save).performClick();
        // Save asks for confirmation, and the yes view in the newest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_txt).performClick();

        File saved = AppHelper.savedImage;
        // The file lands in a folder named after the app on external storage and ends in .jpg. Its
        // centre pixel decoding to grey within 2 shows the shown image was written, not a blank
        // one.
        assertEquals(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)),
                saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertNotNull(image);
        assertColor(GREY, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        // After a successful save the screen opens PreviewActivity and finishes itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSaveThatCannotBeWrittenKeepsTheEditOnScreen() throws Exception {
        AppHelper.savedImage = null;
        FilterActivity activity = open(photo(GREY, TEAL));
        // The app folder is emptied, removed and replaced by a plain file of the same name, so the
        // save has no directory to write into.
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        File[] old = folder.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        folder.delete();
        assertTrue(folder.createNewFile());

        activity.findViewById(R.id.save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_txt).performClick();

        // A failed write leaves savedImage null, shows the toast, starts no screen and keeps the
        // activity open with the edit.
        assertNull(AppHelper.savedImage);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void retakeGoesBackToTheCamera() {
        FilterActivity activity = open(photo(GREY, TEAL));

        activity.findViewById(R.id.Retake).performClick();

        // Retake opens CameraActivity and finishes this screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksAndLeavesWithoutSavingOnlyOnYes() {
        AppHelper.savedImage = null;
        FilterActivity activity = open(photo(GREY, TEAL));
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));

        // Back does not leave at once; it shows a confirm dialog asking this question.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit without saving this image?",
                ((TextView) dialog.findViewById(R.id.title_txt_dialog)).getText().toString());
        // "no" dismisses the dialog and the screen stays open.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // "yes" finishes the screen without saving: savedImage stays null, the app folder is
        // missing or empty, and no other screen starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_txt).performClick();
        assertTrue(activity.isFinishing());
        assertNull(AppHelper.savedImage);
        assertFalse(folder.exists() && folder.list().length > 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Opens the filter screen as the camera does: the photo handed over in AppHelper. */
    private FilterActivity open(Bitmap photo) {
        // Installed before the activity is built, so AsyncTasks started during onCreate also queue
        // on the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        AppHelper.capturedBitmap = photo;
        // These fields are static and keep values between tests. Resetting the edited bitmap and
        // selectedFilter before every build keeps one test's choices out of the next.
        AppHelper.editedBitmap = null;
        FilterActivity.selectedFilter = -1;
        return Robolectric.buildActivity(FilterActivity.class).setup().get();
    }

    /** Opens the slider's tab, then drags across the slider to the x that maps to value and lets go. */
    private static void drag(FilterActivity activity, int tab, int seekId, int value, int min, int max) {
        activity.findViewById(tab).performClick();
        // Idling 100 ms lets the newly opened panel lay out, so the slider has a width to map the
        // value onto.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View seek = activity.findViewById(seekId);
        assertTrue(seek.getWidth() > 0);
        // The value becomes a fraction of the width. Brightness 40 on -100..100 gives 140 / 200 =
        // 0.7 of the width; contrast 100 on -50..120 gives 150 / 170, about 0.88.
        float x = seek.getWidth() * (value - min) / (float) (max - min);
        float y = seek.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // The touch goes down at x 0, moves straight to x and lifts there; the tests read the
        // image only after ACTION_UP.
        seek.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, y, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Bitmap shown(FilterActivity activity) {
        ImageView main = activity.findViewById(R.id.main_img);
        // This cast needs main_img to hold a BitmapDrawable; any other drawable fails the test
        // with ClassCastException.
        return ((BitmapDrawable) main.getDrawable()).getBitmap();
    }

    private static String thumbName(ViewGroup list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.tvEffectName)).getText().toString();
    }

    /** A 160x80 photo: left half one colour, right half another. */
    private static Bitmap photo(int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(160, 80, Bitmap.Config.ARGB_8888);
        // The whole bitmap is filled with the right colour first, then columns 0 to 79 are painted
        // over. The left colour covers x 0..79 and the right colour x 80..159.
        bitmap.eraseColor(right);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 80; y++) {
                bitmap.setPixel(x, y, left);
            }
        }
        return bitmap;
    }

    private static void assertColor(int expected, int actual) {
        // A tolerance of 2 per channel absorbs rounding in the filters and in JPEG encoding; alpha
        // is never compared.
        assertEquals(Color.red(expected), Color.red(actual), 2);
        assertEquals(Color.green(expected), Color.green(actual), 2);
        assertEquals(Color.blue(expected), Color.blue(actual), 2);
    }

    /** Every label but the one given (0: none) shows in white, the colour of a closed panel. */
    private static void assertLabelsWhite(FilterActivity activity, int[] labels, int except) {
        for (int label : labels) {
            // The excepted label is skipped, not checked for some other colour.
            if (label != except) {
                assertEquals(Color.WHITE, ((TextView) activity.findViewById(label)).getCurrentTextColor());
            }
        }
    }
}
