/*
 * Each loaded ad overwrites the activity's nativeAd field, so only the most recent ad is held for
 * onPause and onDestroy to release.
 */
package app.core;

import com.norvonix.whistlecamera.dp.SettingsActivity;

/**
 * Keeps the loaded native ad in SettingsActivity.nativeAd, so onPause and onDestroy can release it.
 */
public class SettingsNativeAdLoadedListener implements UnifiedAd.OnLoadedListener {
    public final SettingsActivity activity;

    public SettingsNativeAdLoadedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedAdLoaded(UnifiedAd ad) {
        activity.nativeAd = ad;
    }
}
