/*
 * Called by the billing client after a consume. Only the result code is read; purchaseToken is not
 * used.
 */
package app.core;

import com.norvonix.whistlecamera.dp.SettingsActivity;

/**
 * SettingsActivity's answer to a consume: once the store says OK, REMOVE_ADS is set and the ad
 * views hidden, as for an already acknowledged ad-free purchase.
 */
public class SettingsConsumeListener implements ConsumeResponseListener {
    public final SettingsActivity activity;

    public SettingsConsumeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // On any other code nothing is written and the ad views stay as they are.
        if (billingResult.responseCode == 0) {
            RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
            SettingsActivity.hideAdViewsFor(activity);
        }
    }
}
