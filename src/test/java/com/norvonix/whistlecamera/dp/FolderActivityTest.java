/*
 * Exercises the saved-images gallery and the preview screen under Robolectric, using real JPEG
 * files in the app-named folder on emulated external storage. setUp mounts storage and empties
 * that folder. Each test then writes files with chosen widths and modification times, builds the
 * activity, and inspects filePaths, the grid's adapter, the viewer dialog or the started intent.
 * The width of a decoded image shows which file was opened, and the times fix the newest-first
 * order. The preview tests hand their image over through AppHelper.savedImage instead.
 */
package com.norvonix.whistlecamera.dp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FolderActivityTest {

    /**
     * The folder named by the app_name string under external storage; setUp assigns it before each
     * test.
     */
    private File folder;

    @Before
    public void setUp() {
        // Storage is mounted again at the start of every test, because one test switches it to
        // removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // listFiles returns null when the folder is missing or is a plain file, and then nothing
        // is deleted; only the contents are removed, never the folder itself.
        File[] old = folder.listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
    }

    /**
     * Creates the directory if needed and writes a solid red JPEG of width by 30 pixels.
     */
    private File writeJpeg(File dir, String name, int width, long modified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream has closed, because writing the file updates its modification time.
        file.setLastModified(modified);
        return file;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private Dialog openViewer(FolderActivity activity, int position) {
        // The cell comes from the adapter and is clicked through the grid, so the click does not
        // depend on the grid having created child views. Idling then lets the handler show the
        // viewer, which becomes the latest dialog.
        View cell = activity.adapter.getView(position, null, activity.gridView);
        activity.gridView.performItemClick(cell, position, position);
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void gridListsFilesNewestFirst() throws Exception {
        // The times are 1, 3 and 2 million ms, so the expected order b, c, a matches neither name
        // order nor write order.
        File oldest = writeJpeg(folder, "a.jpg", 40, 1_000_000L);
        File newest = writeJpeg(folder, "b.jpg", 50, 3_000_000L);
        File middle = writeJpeg(folder, "c.jpg", 60, 2_000_000L);

        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class).setup().get();

        String[] expected = {newest.getAbsolutePath(), middle.getAbsolutePath(), oldest.getAbsolutePath()};
        assertArrayEquals(expected, activity.filePaths);
        assertEquals(3, activity.gridView.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], activity.gridView.getAdapter().getItem(i));
        }
        // ll_nofav, the empty view, stays gone while files exist.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_nofav).getVisibility());
    }

    @Test
    public void emptyFolderNoStorageOrAFileInPlaceOfTheFolderShowsEmptyView() throws Exception {
        // Situation 0 is the folder emptied by setUp, 1 is storage removed, and 2 is storage
        // mounted again with the folder replaced by a plain file. Each builds a fresh activity and
        // expects an empty adapter and a visible ll_nofav.
        for (int situation = 0; situation < 3; situation++) {
            if (situation == 1) {
                ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
            } else if (situation == 2) {
                ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
                // Both steps must succeed: removing the folder and creating a plain file with its
                // name.
                assertTrue(folder.delete() && folder.createNewFile());
            }
            FolderActivity activity = Robolectric.buildActivity(FolderActivity.class).setup().get();

            assertEquals(0, activity.gridView.getAdapter().getCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_nofav).getVisibility());
        }
    }

    @Test
    public void tapOpensViewerWithThatFile() throws Exception {
        writeJpeg(folder, "old.jpg", 40, 1_000_000L);
        writeJpeg(folder, "new.jpg", 60, 2_000_000L);
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class).setup().get();

        // Position 1 in newest-first order is old.jpg, so the viewer must show an image 40 pixels
        // wide.
        Dialog viewer = openViewer(activity, 1);

        assertTrue(viewer.isShowing());
        Bitmap image = shown(viewer.findViewById(R.id.imgaefinal));
        assertEquals(40, image.getWidth());
        assertEquals(30, image.getHeight());
    }

    @Test
    public void deleteThenYesRemovesFileAndReloads() throws Exception {
        File kept = writeJpeg(folder, "old.jpg", 40, 1_000_000L);
        File deleted = writeJpeg(folder, "new.jpg", 60, 2_000_000L);
        ActivityController<FolderActivity> controller = Robolectric.buildActivity(FolderActivity.class).setup();
        FolderActivity activity = controller.get();

        // Position 0 is new.jpg, the newest file, which is the one the delete must remove.
        Dialog viewer = openViewer(activity, 0);
        viewer.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_txt).performClick();

        assertFalse(deleted.exists());
        assertTrue(kept.exists());
        // After the delete, the screen finishes and starts FolderActivity again to reload.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), restart.getComponent().getClassName());
        // Robolectric's decodeFile creates a missing file, so the old grid must not lay out again.
        controller.pause().stop().destroy();
        // Building from the restart intent shows that the reloaded list holds only the kept file.
        FolderActivity reloaded = Robolectric.buildActivity(FolderActivity.class, restart).setup().get();
        assertArrayEquals(new String[]{kept.getAbsolutePath()}, reloaded.filePaths);
    }

    @Test
    public void shareStartsChooserWithTheFile() throws Exception {
        File file = writeJpeg(folder, "shot.jpg", 40, 1_000_000L);
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class).setup().get();

        openViewer(activity, 0).findViewById(R.id.share).performClick();

        // Share starts a chooser wrapping an ACTION_SEND whose EXTRA_STREAM is the file's Uri.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void previewShowsSavedImage() throws Exception {
        // The preview reads the file named by AppHelper.savedImage, here a 70-pixel-wide JPEG in
        // the cache directory, outside the app folder.
        AppHelper.savedImage = writeJpeg(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg", 70, 1_000L);

        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();

        Bitmap image = shown(activity.findViewById(R.id.imageView));
        assertEquals(70, image.getWidth());
        assertEquals(30, image.getHeight());
    }

    @Test
    public void previewFolderOpensFolderAndFinishes() throws Exception {
        AppHelper.savedImage = writeJpeg(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg", 70, 1_000L);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();

        // The folder button opens FolderActivity and finishes the preview.
        activity.findViewById(R.id.folder).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewHomeFinishes() throws Exception {
        AppHelper.savedImage = writeJpeg(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg", 70, 1_000L);
        Activity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();

        // Home finishes the preview without starting another screen.
        activity.findViewById(R.id.home).performClick();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
