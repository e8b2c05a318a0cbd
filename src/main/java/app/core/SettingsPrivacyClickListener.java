/*
 * Click handler for the privacy policy row. It calls SettingsActivity's static openPrivacyPolicy
 * with the activity the row belongs to.
 */
package app.core;

import android.view.View;

import com.norvonix.whistlecamera.dp.SettingsActivity;

/**
 * The privacy policy row: opens the privacy policy screen.
 */
public class SettingsPrivacyClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsPrivacyClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.openPrivacyPolicy(activity);
    }
}
