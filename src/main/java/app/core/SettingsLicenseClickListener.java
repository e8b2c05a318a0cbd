/*
 * Click handler for the licences row. It hands its activity to SettingsActivity's static
 * showNotices.
 */
package app.core;

import android.view.View;

import com.norvonix.whistlecamera.dp.SettingsActivity;

/**
 * The licences row: shows the notices dialog.
 */
public class SettingsLicenseClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsLicenseClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.showNotices(activity);
    }
}
