/*
 * Both callbacks are empty, so setup results and disconnects are ignored and nothing here starts a
 * reconnect.
 */
package app.core;

import com.norvonix.whistlecamera.dp.SettingsActivity;

/**
 * The connection listener SettingsActivity hands to startConnection. Like MainActivity's own, it
 * does nothing with either answer.
 */
public class SettingsBillingListener implements BillingStateListener {
    public final SettingsActivity activity;

    public SettingsBillingListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

    }
}
