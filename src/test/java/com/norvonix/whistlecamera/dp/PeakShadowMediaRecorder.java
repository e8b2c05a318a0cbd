package com.norvonix.whistlecamera.dp;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The microphone for tests: getMaxAmplitude answers the peak a test sets (it stays set until changed). */
@Implements(MediaRecorder.class)
public class PeakShadowMediaRecorder extends ShadowMediaRecorder {
    public static int peak;

    @Implementation
    protected int getMaxAmplitude() {
        return peak;
    }
}
