/*
 * Shows a camera preview and takes a photo when the capture button is tapped or when the
 * microphone picks up a loud sound, after an optional countdown. startRecording records microphone
 * audio and polls its peak amplitude once a second on the UI thread. A reading above 10000 clicks
 * the capture button, which stops listening and starts one-second countdown ticks that end in
 * takePicture. The JPEG bytes reach cameraCallback, which hands the work to a background handler
 * thread: it writes the file, decodes it, rotates it by its EXIF orientation, scales it to 1080
 * pixels wide, stores it in AppHelper and opens FilterActivity. onResume restarts the preview, the
 * buttons and listening; onPause and back stop them.
 */
package com.norvonix.whistlecamera.dp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.cameraview.CameraView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.core.FileNameHelper;

public class CameraActivity extends AppCompatActivity {

    public OrientationEventListener orientationListener;
    /**
     * Countdown lengths in seconds, in the order the timer button cycles through them, wrapping
     * from 10 back to 0.
     */
    public int[] timerDurations = {0, 3, 5, 10};
    /**
     * Index into timerDurations; onCreate sets it to 1, so a countdown lasts 3 seconds until the
     * timer button is pressed.
     */
    public int timerIndex;
    /**
     * Set when a capture countdown starts; CaptureClickListener starts no new countdown while it
     * is set, and resumeCamera, onBackPressed and the camera switch clear it.
     */
    public boolean countingDown;
    /**
     * Drives the one-second countdown ticks; cancelled when the picture is taken, on resume and on
     * back.
     */
    public Timer countdownTimer;
    /**
     * Polls the recorder amplitude once a second; each startRecording replaces it and
     * stopRecording cancels it.
     */
    public Timer voiceTimer;
    // CameraView flash modes: auto, off, on (same order as flashIcons)
    public static final int[] flashModes = {3, 0, 1};
    /**
     * Icon for each flash mode, at the same index as its mode in flashModes.
     */
    public static final int[] flashIcons = {
            R.drawable.auto_flash,
            R.drawable.flash_off,
            R.drawable.flash_on
    };
    /**
     * Holds "portrait" or "landscape"; OrientationListener switches it and rotateIcons reads it to
     * pick the rotation direction.
     */
    public String orientation = "portrait";
    public Animation clickAnimation;
    /**
     * When false, the amplitude check never triggers a capture, even while the recorder is
     * running.
     */
    public boolean whistleEnabled;
    public ImageView captureButton;
    public ImageView switchCameraButton;
    public ImageView whistleButton;
    public ImageView timerButton;
    public ImageView flashButton;
    public CameraView cameraView;
    public TextView countDownText;
    public RelativeLayout countdownLayout;
    /**
     * Null whenever no recording is active; the amplitude check and stopRecording both test for
     * null before using it.
     */
    public MediaRecorder recorder = null;
    /**
     * Path of the last file named by createOutputFile; each call overwrites it.
     */
    public String outputPath;
    /**
     * Created lazily by getBackgroundHandler on its own thread; onDestroy quits its looper.
     */
    public Handler backgroundHandler;
    /**
     * Shared index into flashModes and flashIcons, starting at 0 to match the auto mode set in
     * setupButtons; presses go 0, 1, 2, 0, that is auto, off, on, auto.
     */
    public int flashIndex;
    /**
     * Receives camera events; only onPictureTaken does any work.
     */
    public CameraView.Callback cameraCallback =
            new CameraView.Callback() {
                @Override
                public void onCameraOpened(CameraView cameraView) {
                }

                @Override
                public void onCameraClosed(CameraView cameraView) {
                }

                @Override
                public void onPictureTaken(CameraView cameraView, final byte[] data) {
                    // The toast is shown before the file work moves off this callback.
                    Toast.makeText(cameraView.getContext(), "Capture", Toast.LENGTH_SHORT).show();

                    // Writing, decoding, rotating and scaling run on the background handler
                    // thread, and the task ends by calling openFilterActivity.
                    getBackgroundHandler()
                            .post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // createOutputFile returns null when the Pictures
                                            // subfolder can't be created; the bytes are then
                                            // dropped and the filter screen isn't opened.
                                            File file = getMediaFile(CameraActivity.this);

                                            if (file == null) {
                                                Log.e(getString(R.string.app_name), "Error creating media file, check storage permissions");
                                                return;
                                            }

                                            try {
                                                // Writes the JPEG bytes to the file; a
                                                // FileNotFoundException or IOException from this
                                                // write is logged and ends the task before any
                                                // shared state changes.
                                                try (FileOutputStream fos = new FileOutputStream(file)) {
                                                    fos.write(data);
                                                }
                                                OutputStream os = null;
                                                try {
                                                    os = new FileOutputStream(file);
                                                    os.write(data);
                                                    os.close();
                                                } catch (IOException e) {
                                                    // Ignore
                                                } finally {
                                                    if (os != null) {
                                                        try {
                                                            os.close();
                                                        } catch (IOException e) {
                                                            // Ignore
                                                        }
                                                    }
                                                }
                                            } catch (FileNotFoundException e) {
                                                Log.e(
                                                        getString(R.string.app_name),
                                                        FileNameHelper.builder("File not found: ")
                                                                .append(e.getMessage())
                                                                .toString());
                                                return;
                                            } catch (IOException e) {
                                                Log.e(
                                                        getString(R.string.app_name),
                                                        FileNameHelper.builder("Error accessing file: ")
                                                                .append(e.getMessage())
                                                                .toString());
                                                return;
                                            }

                                            // The saved path goes into the static AppHelper field
                                            // only after the write succeeded.
                                            AppHelper.capturedImagePath = file.getAbsolutePath();

                                            Bitmap bitmap = null;
                                            String filePath = file.getAbsolutePath();
                                            // Decoder options: no dithering and a 32 * 1024 =
                                            // 32768-byte temporary buffer.
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            options.inDither = false;
                                            options.inPurgeable = true;
                                            options.inInputShareable = true;
                                            options.inTempStorage = new byte[32 * 1024];

                                            File f = new File(filePath);
                                            FileInputStream is = null;
                                            try {
                                                is = new FileInputStream(f);
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                            }

                                            if (is != null) {
                                                try {
                                                    // Decodes through the file descriptor; on an
                                                    // IOException the bitmap stays null, and the stream
                                                    // is closed in the finally block either way.
                                                    bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, options);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    try {
                                                        is.close();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            if (is != null) {
                                                try {
                                                    is.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // The decoded bitmap becomes the shared result; the
                                            // rotation and scaling below replace it with new
                                            // bitmaps.
                                            AppHelper.capturedBitmap = bitmap;

                                            ExifInterface exif = null;

                                            try {
                                                exif = new ExifInterface(file.getAbsolutePath());
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }

                                            // Reads the orientation tag of the file just written.
                                            // Only the 90, 180 and 270 rotations are handled;
                                            // mirrored or undefined values, or an unreadable tag,
                                            // leave the bitmap as decoded.
                                            int orientation = exif == null ? ExifInterface.ORIENTATION_UNDEFINED : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                                            switch (orientation) {
                                                case ExifInterface.ORIENTATION_ROTATE_270:
                                                    // rotateBitmap returns a new bitmap, and it replaces
                                                    // the shared one.
                                                    AppHelper.capturedBitmap = rotateBitmap(AppHelper.capturedBitmap, 270);
                                                    break;
                                                case ExifInterface.ORIENTATION_ROTATE_180:
                                                    AppHelper.capturedBitmap = rotateBitmap(AppHelper.capturedBitmap, 180);
                                                    break;
                                                case ExifInterface.ORIENTATION_ROTATE_90:
                                                    AppHelper.capturedBitmap = rotateBitmap(AppHelper.capturedBitmap, 90);
                                                    break;
                                            }

                                            // Keeps the aspect ratio at a fixed width of 1080; for
                                            // a 3000 x 4000 bitmap nh = 4000 * (1080 / 3000) =
                                            // 1440, so the result is 1080 x 1440, with the
                                            // fraction truncated by the cast.
                                            int nh = (int) (AppHelper.capturedBitmap.getHeight() * (1080.0 / AppHelper.capturedBitmap.getWidth()));
                                            AppHelper.capturedBitmap = Bitmap.createScaledBitmap(AppHelper.capturedBitmap, 1080, nh, true);
                                            // Runs only once the bitmap is stored, so the next
                                            // screen can read AppHelper.capturedBitmap.
                                            openFilterActivity();
                                        }
                                    });
                }
            };

    /**
     * Same as calling createOutputFile on the given activity, so each call names a new timestamped
     * file.
     */
    public static File getMediaFile(CameraActivity cameraActivity) {
        return cameraActivity.createOutputFile();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; then the preview, the countdown and listening are
        // stopped, and an exception from stopping the camera is swallowed so the remaining steps
        // still run.
        super.onBackPressed();
        try {
            cameraView.stop();
            super.onPause();
        } catch (Exception e) {
            e.toString();
        }
        countingDown = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        stopRecording();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_camera);

            SharedPreferences settings = getSharedPreferences("whistle_camera", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

            Display display = getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();

            countdownLayout = findViewById(R.id.countdown_layout);
            countDownText = findViewById(R.id.countDown);
            cameraView = findViewById(R.id.camera);
            // The callback is attached only if the layout holds the camera view.
            if (cameraView != null) {
                cameraView.addCallback(cameraCallback);
            }

            // Defaults: whistle capture on, and timer index 1, a 3-second countdown.
            whistleEnabled = true;
            timerIndex = 1;

            orientationListener = new OrientationListener(getApplicationContext(), SensorManager.SENSOR_DELAY_GAME);
            orientationListener.enable();

            // Only the listener kept in the field is turned off at destroy, so this one goes now.
            orientationListener.disable();
            orientationListener = new OrientationListener(getApplicationContext(), SensorManager.SENSOR_DELAY_GAME);
            orientationListener.enable();

            // Must run after cameraView is found, because setupButtons sets the flash mode on it
            // without a null check.
            setupButtons();
            // Creates the Pictures subfolder if it is missing; the returned file is not used here,
            // but outputPath is set.
            createOutputFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Listening stops before the preview, so the recorder and the amplitude timer are released
        // first; exceptions from stopping the camera are swallowed.
        super.onPause();
        stopRecording();

        try {
            cameraView.stop();
            super.onPause();
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeCamera restarts the preview, clears countdown state and starts listening again.
        resumeCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orientationListener != null) {
            // Only the listener held in the field is turned off here.
            orientationListener.disable();
        }
        if (backgroundHandler != null) {
            // quitSafely lets tasks already posted, such as a pending save, run before the thread
            // stops.
            backgroundHandler.getLooper().quitSafely();
        }
    }

    /**
     * Locks the other controls during a countdown; the caller disables the capture button itself.
     * A null button (no flash, or only one camera) throws, which is caught, so the buttons after
     * it in this order are left as they were.
     */
    public void disableButtons() {
        try {
            timerButton.setEnabled(false);
            whistleButton.setEnabled(false);
            flashButton.setEnabled(false);
            switchCameraButton.setEnabled(false);
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Starts a rotation on each button that exists: rotate_min_90 in portrait, rotate_90 in
     * landscape. Fill-after keeps the end state, so the icons stay turned, and each view gets its
     * own freshly loaded Animation instance.
     */
    public void rotateIcons() {
        Animation anim90;

        anim90 = AnimationUtils.loadAnimation(this, R.anim.rotate_90);
        if (orientation.equals("portrait"))
            anim90 = AnimationUtils.loadAnimation(this, R.anim.rotate_min_90);
        anim90.setFillEnabled(true);
        anim90.setFillAfter(true);

        if (captureButton != null) {
            anim90 = AnimationUtils.loadAnimation(this, R.anim.rotate_90);
            if (orientation.equals("portrait"))
                anim90 = AnimationUtils.loadAnimation(this, R.anim.rotate_min_90);
            anim90.setFillEnabled(true);
            anim90.setFillAfter(true);
            captureButton.startAnimation(anim90);
        }

        if (switchCameraButton != null) {
            anim90 = AnimationUtils.loadAnimation(this, R.anim.rotate_90);
            if (orientation.equals("portrait"))
                anim90 = AnimationUtils.loadAnimation(this, R.anim.rotate_min_90);
            anim90.setFillEnabled(true);
            anim90.setFillAfter(true);
            switchCameraButton.startAnimation(anim90);
        }

        if (whistleButton != null) {
            anim90 = AnimationUtils.loadAnimation(this, R.anim.rotate_90);
            if (orientation.equals("portrait"))
                anim90 = AnimationUtils.loadAnimation(this, R.anim.rotate_min_90);
            anim90.setFillEnabled(true);
            anim90.setFillAfter(true);
            whistleButton.startAnimation(anim90);
        }

        if (timerButton != null) {
            anim90 = AnimationUtils.loadAnimation(this, R.anim.rotate_90);
            if (orientation.equals("portrait"))
                anim90 = AnimationUtils.loadAnimation(this, R.anim.rotate_min_90);
            anim90.setFillEnabled(true);
            anim90.setFillAfter(true);
            timerButton.startAnimation(anim90);
        }

        if (flashButton != null) {
            anim90 = AnimationUtils.loadAnimation(this, R.anim.rotate_90);
            if (orientation.equals("portrait"))
                anim90 = AnimationUtils.loadAnimation(this, R.anim.rotate_min_90);
            anim90.setFillEnabled(true);
            anim90.setFillAfter(true);
            flashButton.startAnimation(anim90);
        }
    }

    /**
     * Starts a HandlerThread named "background" on the first call and returns the same handler on
     * every later call.
     */
    public Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    public void openFilterActivity() {
        // finish removes this activity, so leaving the filter screen doesn't come back to it.
        startActivity(new Intent(this, FilterActivity.class));
        finish();
    }

    /**
     * Names, but does not create, a file in the app-named folder under the public Pictures
     * directory, creating that folder when needed; returns null if it can't be made. The name is
     * IMG_ plus a yyyyMMdd_HHmmss timestamp plus .jpg, so two calls within the same second give
     * the same path.
     */
    public final File createOutputFile() {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));

        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                Log.d(getString(R.string.app_name), "failed to create directory");
                return null;
            }
            Log.d(getString(R.string.app_name), FileNameHelper.builder("directory created: ").append(directory.getPath()).toString());
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        outputPath = directory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";
        return new File(outputPath);
    }

    public final void setupButtons() {
        // The capture, whistle and timer buttons are always wired; the switch and flash buttons
        // are wired only when the device supports them, so those fields can stay null.
        captureButton = findViewById(R.id.taken_picture_capture);
        captureButton.setOnClickListener(new CaptureClickListener());

        // The switch button is set up only when the device has more than one camera.
        if (Camera.getNumberOfCameras() > 1) {
            switchCameraButton = findViewById(R.id.taken_picture_cam_typ);
            switchCameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);
                    if (cameraView != null) {
                        int facing = cameraView.getFacing();
                        // Toggles between the front and back cameras.
                        cameraView.setFacing(facing == CameraView.FACING_FRONT ? CameraView.FACING_BACK : CameraView.FACING_FRONT);
                    }
                    // The old recorder and poll timer are released before new ones start, and the
                    // countdown flag is cleared.
                    stopRecording();
                    countingDown = false;
                    startRecording();
                    rotateIcons();
                }
            });
        }

        whistleButton = findViewById(R.id.taken_picture_clap);
        whistleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                whistleEnabled = !whistleEnabled;
                // The icon follows the new state, so it always shows whether whistle capture is
                // on.
                whistleButton.setImageResource(whistleEnabled ? R.drawable.whistle_on : R.drawable.whistle_off);
            }
        });

        timerButton = findViewById(R.id.taken_picture_timer);
        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                // Example: at index 3 (10 s), (3 + 1) % 4 = 0, which turns the timer off.
                timerIndex = (timerIndex + 1) % timerDurations.length;
                int duration = timerDurations[timerIndex];
                int resId;
                switch (duration) {
                    case 0:
                        resId = R.drawable.timer_off;
                        break;
                    case 3:
                        resId = R.drawable.timer_3sec;
                        break;
                    case 5:
                        resId = R.drawable.timer_5sec;
                        break;
                    case 10:
                        resId = R.drawable.timer_10sec;
                        break;
                    default:
                        resId = R.drawable.timer_3sec;
                        break;
                }
                timerButton.setImageResource(resId);
            }
        });

        // Starts in auto mode to match flashIndex 0, and this happens even when the flash button
        // isn't wired.
        cameraView.setFlash(flashModes[0]);

        // The flash button is set up only when the device reports a camera flash.
        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashButton = findViewById(R.id.taken_picture_flash);
            flashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);
                    if (cameraView != null) {
                        // The index, icon and mode all change together, so the icon always matches
                        // the active mode.
                        flashIndex = (flashIndex + 1) % flashModes.length;
                        flashButton.setImageResource(flashIcons[flashIndex]);
                        cameraView.setFlash(flashModes[flashIndex]);
                    }
                }
            });
        }
    }

    public void resumeCamera() {
        try {
            // Start failures are swallowed, so the state reset below still runs.
            cameraView.start();
        } catch (Exception e) {
            e.toString();
        }
        // Clears countdown state (the flag, the timer and the disabled buttons) so capture works
        // again after returning, then restarts whistle listening and re-applies the icon rotation.
        countingDown = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        for (View button : new View[]{captureButton, timerButton, whistleButton, flashButton, switchCameraButton}) {
            if (button != null) {
                button.setEnabled(true);
            }
        }
        startRecording();
        rotateIcons();
    }

    public void startRecording() {
        // Audio goes to a fixed whistle.3gp file at the external storage root, overwritten on each
        // start.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/whistle.3gp";

        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(filePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            // A prepare failure is only logged; start then throws, and the catch below releases
            // the recorder.
            recorder.prepare();
        } catch (IOException e) {
            Log.e(getString(R.string.app_name), "prepare recorder failed");
        }

        try {
            recorder.start();
        } catch (Exception e) {
            // A recorder that did not start can't be polled, so the amplitude check skips it.
            recorder.release();
            recorder = null;
        }

        // Polls every 1000 ms starting immediately; with a null recorder each check does nothing.
        voiceTimer = new Timer();
        voiceTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new AmplitudeChecker());
                } catch (Exception e) {
                    Log.e(getString(R.string.app_name), e.toString());
                }
            }

            // Takes a picture when a loud sound (whistle) is picked up
            public class AmplitudeChecker implements Runnable {

                @Override
                public void run() {
                    // getMaxAmplitude returns the peak since its previous call, so each check
                    // covers about the last second; the click goes through CaptureClickListener,
                    // which stops listening.
                    if ((recorder != null) && (whistleEnabled) && (recorder.getMaxAmplitude() > 10000)) {
                        captureButton.performClick();
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * Can be called when nothing is recording, since both steps check for null first; any other
     * exception is swallowed.
     */
    public void stopRecording() {
        try {
            if (voiceTimer != null) {
                voiceTimer.cancel();
            }
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                    // Nothing was recorded; the recorder is still released below.
                }
                recorder.release();
                recorder = null;
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * The player releases itself when playback ends; a failure, such as create returning null, is
     * swallowed, so the capture goes ahead without sound.
     */
    public void playShutter() {
        try {
            MediaPlayer shutter = MediaPlayer.create(this, R.raw.shutter);
            shutter.setOnCompletionListener(MediaPlayer::release);
            shutter.start();
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Returns a new bitmap rotated clockwise by angle with filtering; a 4000 x 3000 source rotated
     * by 90 comes back as 3000 x 4000.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The first click disables the buttons, starts one-second ticks and stops listening; later
     * clicks during a countdown only disable the buttons again.
     */
    public class CaptureClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The buttons are disabled before the countingDown check, so every click, even one
            // during a countdown, locks them.
            disableButtons();
            captureButton.setEnabled(false);
            if (!countingDown) {
                countingDown = true;
                countdownTimer = new Timer();
                countdownTimer.schedule(new CountdownTask(), 0, 1000);
                stopRecording();
            }
        }

        public class CountdownTask extends TimerTask {
            /**
             * Copied when the task is made, so changing the timer during a countdown has no effect
             * on it.
             */
            public int remaining = timerDurations[timerIndex];
            public String text;
            public Toast toast = null;

            @Override
            public void run() {
                try {
                    runOnUiThread(new CountdownUiUpdater());
                } catch (Exception e) {
                    Log.e(getString(R.string.app_name), e.toString());
                }
            }

            /**
             * With remaining 3, the ticks at 0, 1 and 2 s show 3, 2 and 1 with a beep, and the
             * tick at 3 s drops it to -1 and takes the picture; with 0, the first tick snaps at
             * once.
             */
            public class CountdownUiUpdater implements Runnable {
                @Override
                @SuppressLint("ShowToast")
                public void run() {
                    if (remaining > 0) {
                        MediaPlayer beep = MediaPlayer.create(getCaptureClickListener().getCameraActivity().getApplicationContext(), R.raw.beep);
                        beep.setOnCompletionListener(MediaPlayer::release);
                        beep.start();
                        if (toast != null) {
                            toast.cancel();
                        }
                        text = String.valueOf(remaining);
                        getCaptureClickListener().getCameraActivity().countDownText.setText(text);
                        countdownLayout.setVisibility(View.VISIBLE);
                    }
                    remaining--;
                    if (remaining < 0) {
                        getCaptureClickListener().getCameraActivity().countDownText.setText("Snap!");
                        countdownLayout.setVisibility(View.VISIBLE);
                        playShutter();
                        // The result arrives in cameraCallback.onPictureTaken, and cancelling
                        // stops further ticks; countingDown stays set until resumeCamera or back
                        // clears it.
                        cameraView.takePicture();
                        countdownTimer.cancel();
                    }
                }
            }

            /**
             * Gives the nested updater access to the listener that created the task.
             */
            final CaptureClickListener getCaptureClickListener() {
                return CaptureClickListener.this;
            }
        }

        /**
         * Gives the nested task classes access to the activity.
         */
        final CameraActivity getCameraActivity() {
            return CameraActivity.this;
        }
    }

    /**
     * Switches state with a gap between the two ranges: it goes to portrait only within 45 degrees
     * of 0 and to landscape only strictly between 225 and 315, so readings outside both ranges,
     * and -1 for unknown, change nothing. Example: 280 in portrait switches to landscape; 100
     * changes nothing.
     */
    public class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context, int rate) {
            super(context,rate);
        }

        @Override
        public void onOrientationChanged(int orient) {
            if ((orientation.equalsIgnoreCase("landscape")) && ((orient >= 315 && orient < 360) || (orient >= 0 && orient <= 45))) {
                orientation = "portrait";
                rotateIcons();
            } else if ((orientation.equalsIgnoreCase("portrait")) && (orient < 315 && orient > 225)) {
                orientation = "landscape";
                rotateIcons();
            }
        }
    }
}
