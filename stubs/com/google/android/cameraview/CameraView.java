// Stand-in for the camera device's preview view: no camera is opened; a picture is the frame it was given.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    /** JPEG bytes of the frame the camera sees; a test or the start sets it. */
    public byte[] frame;
    public int flash;
    public int facing = FACING_BACK;
    public final List<Callback> callbacks = new ArrayList<>();

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void start() {
        for (Callback callback : callbacks) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        for (Callback callback : callbacks) {
            callback.onCameraClosed(this);
        }
    }

    /** The given frame, else a plain frame of the view's size. */
    public void takePicture() {
        // This works without start(), unlike the cameraview library, which throws
        // IllegalStateException when the camera is not open.
        byte[] data = frame;
        if (data == null) {
            int width = getWidth() > 0 ? getWidth() : 640;
            int height = getHeight() > 0 ? getHeight() : 480;
            Bitmap plain = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            plain.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            plain.compress(Bitmap.CompressFormat.JPEG, 90, out);
            data = out.toByteArray();
        }
        for (Callback callback : callbacks) {
            callback.onPictureTaken(this, data);
        }
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        // The facing is only stored here; the library also reopens a running camera facing the new
        // way.
        this.facing = facing;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
