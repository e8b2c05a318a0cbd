/*
 * Runs once the splash delay ends. It asks the consent SDK whether the request location is in the
 * EEA or unknown, stores that as EEA_USER, and then picks between going straight to MainActivity
 * and showing the consent dialog.
 */
package app.core;

import com.google.ads.consent.ConsentInformation;
import com.norvonix.whistlecamera.dp.SplashActivity;

/**
 * What the splash does after its 5 s: records whether the user counts as an EEA user, then goes
 * straight on to MainActivity when consent was already given or ads are removed, and otherwise
 * asks for consent.
 */
public class SplashStartRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // EEA_USER is stored before the branch, so it is up to date whichever way the splash goes,
        // and showConsentDialog also gets the value directly.
        boolean inEeaOrUnknown = ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown();
        RemoteConfig.getInstance().putBoolean("EEA_USER", inEeaOrUnknown);

        // Either flag skips the dialog; for example, a user who answered last time has
        // ADS_CONSENT_SET true. A key that is not set reads as false.
        if (RemoteConfig.getInstance().getBoolean("ADS_CONSENT_SET", false)
                || RemoteConfig.getInstance().getBoolean("REMOVE_ADS", false)) {
            SplashActivity.goToMainActivity(activity);
        } else {
            activity.showConsentDialog(inEeaOrUnknown);
        }
    }
}
