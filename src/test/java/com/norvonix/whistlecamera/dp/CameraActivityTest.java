/*
 * Drives CameraActivity through capture, countdown, whistle trigger, pause and teardown under
 * Robolectric. Saving and decoding run on the activity's background thread with a real-time
 * countdown, so helpers sleep and idle the main looper in rounds until a result appears. Static
 * state (recorder peak, failure switch, AppHelper fields) is reset around each test. The peak that
 * the whistle check reads is set directly, and each poll is waited out past the one-second
 * interval.
 */
package com.norvonix.whistlecamera.dp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.android.cameraview.CameraView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private ActivityController<CameraActivity> controller;
    private CameraActivity camera;

    @Before
    public void setUp() {
        // Any data source reports a 100 ms duration and no preparation delay, so the activity's
        // MediaPlayer can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        PeakShadowMediaRecorder.peak = 0;
        // These AppHelper fields are static; clearing them makes a null after a capture mean this
        // test's capture wrote nothing.
        AppHelper.capturedBitmap = null;
        AppHelper.capturedImagePath = null;
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        camera = controller.get();
    }

    @After
    public void tearDown() {
        PeakShadowMediaRecorder.startFails = false;
        // Releases the microphone and stops a running countdown so no timer from this test fires
        // during the next.
        camera.stopRecording();
        if (camera.countdownTimer != null) {
            camera.countdownTimer.cancel();
        }
    }

    @Test
    public void zeroSecondCaptureSavesThePictureAndOpensTheFilterScreen() throws Exception {
        byte[] frame = jpeg(540, 360);

        Intent next = captureWithoutTimer(frame);

        // The decoded photo is expected at 1080 wide: the 540×360 frame comes out as 1080×720, and
        // its centre pixel stays near pure red despite JPEG error.
        assertEquals(FilterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(camera.isFinishing());
        File saved = new File(AppHelper.capturedImagePath);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                camera.getString(R.string.app_name));
        assertEquals(folder, saved.getParentFile());
        // The name must be IMG_, eight digits, an underscore, six digits and .jpg; the saved bytes
        // must equal the frame unchanged.
        assertTrue(saved.getName(), saved.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertArrayEquals(frame, Files.readAllBytes(saved.toPath()));
        Bitmap photo = AppHelper.capturedBitmap;
        assertEquals(1080, photo.getWidth());
        assertEquals(720, photo.getHeight());
        int centre = photo.getPixel(540, 360);
        assertTrue(Color.red(centre) > 220 && Color.green(centre) < 35 && Color.blue(centre) < 35);
    }

    @Test
    public void exifOrientationSixComesOutTurned() throws Exception {
        File file = new File(camera.getCacheDir(), "frame.jpg");
        Files.write(file.toPath(), jpeg(540, 360));
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // With the rotate-90 tag the 540×360 frame is turned to 360×540, then scaled to width
        // 1080, so the height is 540×3=1620.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        assertNotNull(captureWithoutTimer(Files.readAllBytes(file.toPath())));

        assertEquals(1080, AppHelper.capturedBitmap.getWidth());
        assertEquals(1620, AppHelper.capturedBitmap.getHeight());
    }

    @Test
    public void threeSecondCountdownShowsEachSecondThenSnap() throws Exception {
        View layout = camera.findViewById(R.id.countdown_layout);
        TextView countDown = camera.findViewById(R.id.countDown);

        // The default timer is three seconds, so this press starts a visible countdown.
        camera.findViewById(R.id.taken_picture_capture).performClick();

        List<String> shown = new ArrayList<>();
        // The countdown runs on real time, so up to 300 rounds of 20 ms (six seconds) are allowed.
        // A label is recorded only when it differs from the last one, while the layout is visible.
        for (int i = 0; i < 300 && !shown.contains("Snap!"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            String text = countDown.getText().toString();
            if (layout.getVisibility() == View.VISIBLE
                    && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text))) {
                shown.add(text);
            }
        }
        assertEquals(Arrays.asList("3", "2", "1", "Snap!"), shown);
        assertNotNull(awaitStartedActivity());
    }

    @Test
    public void onlyAWhistleAbove10000WithTheWhistleOnPressesCapture() throws Exception {
        View capture = camera.findViewById(R.id.taken_picture_capture);
        View whistle = camera.findViewById(R.id.taken_picture_clap);

        // The whistle starts on, but a peak of exactly 10000 is not above the limit. After the
        // first click turns the whistle off, 20000 is ignored; the second click turns it back on,
        // and 10001 starts a countdown and disables capture.
        PeakShadowMediaRecorder.peak = 10000;
        pollMicrophone();
        assertTrue(capture.isEnabled());

        whistle.performClick();
        PeakShadowMediaRecorder.peak = 20000;
        pollMicrophone();
        assertTrue(capture.isEnabled());

        whistle.performClick();
        PeakShadowMediaRecorder.peak = 10001;
        pollMicrophone();
        assertFalse(capture.isEnabled());
        assertTrue(camera.countingDown);
    }

    @Test
    public void aCountdownLeftByPauseIsDroppedAndTheNextCaptureTakesOnePicture() throws Exception {
        View capture = camera.findViewById(R.id.taken_picture_capture);
        capture.performClick();
        // Pausing drops the countdown already running and re-enables capture on resume.
        controller.pause().resume();
        assertTrue(capture.isEnabled());

        capture.performClick();
        // 4.5 real seconds covers the second three-second countdown; a single toast shows that
        // only one capture ran.
        for (long end = System.currentTimeMillis() + 4500; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aPictureThatCannotBeWrittenOpensNothingAndTheSaverGoesOn() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                camera.getString(R.string.app_name));
        for (File old : folder.listFiles()) {
            old.delete();
        }
        // Replacing the picture folder with a plain file makes the save fail.
        assertTrue(folder.delete() && folder.createNewFile());
        ((CameraView) camera.findViewById(R.id.camera)).frame = jpeg(540, 360);
        View timer = camera.findViewById(R.id.taken_picture_timer);
        // Three timer clicks cycle the timer to zero seconds, as in captureWithoutTimer.
        for (int i = 0; i < 3; i++) {
            timer.performClick();
        }
        camera.findViewById(R.id.taken_picture_capture).performClick();
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The latch runs only after the saver's queued work and only if its thread is still
        // looping, so reaching it shows the saver went on.
        CountDownLatch saverIdle = new CountDownLatch(1);
        camera.getBackgroundHandler().post(saverIdle::countDown);
        assertTrue(saverIdle.await(5, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertNull(AppHelper.capturedBitmap);
    }

    @Test
    public void aMicrophoneThatFailsToStartIsNotPolled() throws Exception {
        PeakShadowMediaRecorder.startFails = true;
        // Pause and resume restart the microphone with start failing, after which a 20000 peak
        // must not trigger a capture.
        controller.pause().resume();

        PeakShadowMediaRecorder.peak = 20000;
        pollMicrophone();
        assertTrue(camera.findViewById(R.id.taken_picture_capture).isEnabled());
    }

    @Test
    public void oneOrientationListenerListensWhileTheCameraIsOpenAndNoneAfter() {
        SensorManager sensors = (SensorManager) camera.getSystemService(Context.SENSOR_SERVICE);
        // The camera from setUp was built before the accelerometer existed, so only the second
        // camera can register; exactly one listener is expected.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<CameraActivity> second = Robolectric.buildActivity(CameraActivity.class).setup();
        assertEquals(1, shadowOf(sensors).getListeners().size());

        second.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void backLeavesTheCameraAndReleasesTheMicrophone() {
        // Back must finish the screen and leave the recorder field null.
        camera.onBackPressed();

        assertTrue(camera.isFinishing());
        assertNull(camera.recorder);
    }

    private Intent captureWithoutTimer(byte[] frame) throws InterruptedException {
        ((CameraView) camera.findViewById(R.id.camera)).frame = frame;
        View timer = camera.findViewById(R.id.taken_picture_timer);
        for (int i = 0; i < 3; i++) {
            timer.performClick();
        }
        camera.findViewById(R.id.taken_picture_capture).performClick();
        return awaitStartedActivity();
    }

    /** The picture is saved and decoded on a background thread, which then starts the next screen. */
    private Intent awaitStartedActivity() throws InterruptedException {
        ShadowActivity shadow = shadowOf(camera);
        // Up to 250 rounds of 20 ms (five seconds) wait for the background thread to start the
        // next screen; the extra idle runs anything it posted alongside.
        for (int i = 0; i < 250 && shadow.peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return shadow.getNextStartedActivity();
    }

    /** The microphone is polled every second; each poll reads the peak when the main looper runs it. */
    private static void pollMicrophone() throws InterruptedException {
        // 1100 ms passes the one-second poll interval, so at least one poll is due when the looper
        // idles.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds a solid red JPEG at quality 95, so colour checks need only a margin for compression
     * error.
     */
    private static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }
}
