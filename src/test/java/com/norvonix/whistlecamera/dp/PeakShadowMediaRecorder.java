/*
 * Replaces MediaRecorder's start and getMaxAmplitude so the code under test sees whatever peak a
 * test sets.
 */
package com.norvonix.whistlecamera.dp;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The microphone for tests: getMaxAmplitude answers the peak a test sets (it stays set until
 * changed). With startFails set, start fails as it does without the microphone, and the recorder is
 * left in its error state, where getMaxAmplitude throws.
 */
@Implements(MediaRecorder.class)
public class PeakShadowMediaRecorder extends ShadowMediaRecorder {
    /**
     * Static, so it is shared by every recorder and carries into later tests until reset; the same
     * holds for startFails.
     */
    public static int peak;
    public static boolean startFails;
    /**
     * Kept per recorder and set before the throw, so a recorder that failed keeps failing even
     * after startFails is cleared.
     */
    private boolean failed;

    @Implementation
    protected void start() {
        if (startFails) {
            failed = true;
            throw new RuntimeException("start failed.");
        }
        super.start();
    }

    @Implementation
    protected int getMaxAmplitude() {
        if (failed) {
            throw new IllegalStateException();
        }
        return peak;
    }
}
