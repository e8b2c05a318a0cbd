/*
 * Only a failed load is handled here. The loaded ad reaches SettingsNativeAdLoadedListener, and
 * every other event keeps AdListener's handling.
 */
package app.core;

import com.norvonix.whistlecamera.dp.SettingsActivity;

/**
 * The settings native ad's load listener: a failed load hides the ad views.
 */
public class SettingsNativeAdListener extends AdListener {
    public final SettingsActivity activity;

    public SettingsNativeAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        SettingsActivity.hideAdViewsFor(activity);
    }
}
