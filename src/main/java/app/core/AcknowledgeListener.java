/*
 * Handles the billing client's reply to acknowledging a purchase for MainActivity. A reply with
 * any other code changes nothing, so REMOVE_ADS keeps its earlier value and the ad layout stays as
 * it was.
 */
package app.core;

import com.norvonix.whistlecamera.dp.MainActivity;

/**
 * MainActivity's answer to an acknowledge: once the store says OK, the ad-free purchase counts as
 * it does when already acknowledged, so REMOVE_ADS is set and the ad layout hidden.
 */
public class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final MainActivity activity;

    public AcknowledgeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Only code 0 counts. The flag is written before the layout is hidden, so other screens
        // read it even if this activity is gone.
        if (billingResult.responseCode == 0) {
            RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
            activity.hideAdLayout();
        }
    }
}
