/*
 * Called by the billing client after the splash consumes a purchase; only the result code is read.
 */
package app.core;

import com.norvonix.whistlecamera.dp.SplashActivity;

/**
 * SplashActivity's answer to a consume: once the store says OK, REMOVE_ADS is set and the splash
 * moves on, as for an already acknowledged ad-free purchase.
 */
public class SplashConsumeListener implements ConsumeResponseListener {
    public final SplashActivity activity;

    public SplashConsumeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // On any other code nothing is written and scheduleMainActivity is not called.
        if (billingResult.responseCode == 0) {
            RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
            activity.scheduleMainActivity();
        }
    }
}
