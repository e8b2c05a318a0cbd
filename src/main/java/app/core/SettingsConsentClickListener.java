/*
 * Passes the settings activity as the context and SettingsActivity.currentActivity as the dialog's
 * host, so the question appears over whichever screen that static field holds.
 */
package app.core;

import android.view.View;

import com.norvonix.whistlecamera.dp.SettingsActivity;

/**
 * The consent row: asks the consent question again.
 */
public class SettingsConsentClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsConsentClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConsentUtils.requestConsent(activity, SettingsActivity.currentActivity);
    }
}
