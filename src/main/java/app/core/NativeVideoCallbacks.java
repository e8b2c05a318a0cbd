/*
 * Overrides no video callback, so every video event of PhoneFindActivity's native ad gets the base
 * class's handling.
 */
package app.core;

import com.norvonix.whistlecamera.dp.PhoneFindActivity;

/**
 * PhoneFindActivity's video callbacks for its native ad; it reacts to no video event.
 */
public class NativeVideoCallbacks extends UnifiedAd.VideoController.VideoCallbacks {
    public final PhoneFindActivity activity;

    public NativeVideoCallbacks(PhoneFindActivity activity) {
        this.activity = activity;
    }
}
