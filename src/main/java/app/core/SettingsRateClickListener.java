/*
 * Opens a view intent whose store address is built from the app's own package name, so the same
 * code points at the right page under any application id.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvonix.whistlecamera.dp.SettingsActivity;

/**
 * The rate row: opens the app's page in the store app.
 */
public class SettingsRateClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsRateClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
