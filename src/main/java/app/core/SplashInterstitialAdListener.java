/*
 * Drives the splash from the interstitial's life cycle. onAdLoaded shows the ad at once through
 * interstitialAd.impl, and both closing and a failed load lead to goToMainActivity, so the splash
 * moves on whether or not an ad appears.
 */
package app.core;

import com.norvonix.whistlecamera.dp.SplashActivity;

/**
 * The splash interstitial's listener: shows the ad once it is loaded, and goes on to MainActivity
 * when it is closed or fails to load.
 */
public class SplashInterstitialAdListener extends AdListener {
    public final SplashActivity activity;

    public SplashInterstitialAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.impl.show();
    }

    @Override
    public void onAdClosed() {
        SplashActivity.goToMainActivity(activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        SplashActivity.goToMainActivity(activity);
    }
}
