/*
 * Only onAdClosed is overridden; every other ad event keeps AdListener's handling and leaves the
 * settings screen open.
 */
package app.core;

import com.norvonix.whistlecamera.dp.SettingsActivity;

/**
 * The settings interstitial's listener: closing the ad also closes the screen.
 */
public class SettingsInterstitialAdListener extends AdListener {
    public final SettingsActivity activity;

    public SettingsInterstitialAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        SettingsActivity.closeActivity(activity);
    }
}
