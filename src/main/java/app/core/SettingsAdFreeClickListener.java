/*
 * Click handler for the ad-free row. It calls SettingsActivity's static showPurchaseDialogFor with
 * the activity it was built with.
 */
package app.core;

import android.view.View;

import com.norvonix.whistlecamera.dp.SettingsActivity;

/**
 * The ad-free row: opens the purchase dialog.
 */
public class SettingsAdFreeClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsAdFreeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.showPurchaseDialogFor(activity);
    }
}
