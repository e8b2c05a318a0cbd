/*
 * Both callbacks are empty, so setup results and disconnects are ignored and nothing here starts a
 * reconnect.
 */
package app.core;

import com.norvonix.whistlecamera.dp.SplashActivity;

/**
 * The connection listener SplashActivity hands to startConnection. Like MainActivity's own, it
 * does nothing with either answer.
 */
public class SplashBillingListener implements BillingStateListener {
    public final SplashActivity activity;

    public SplashBillingListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

    }
}
