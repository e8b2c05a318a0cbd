/*
 * Sends a plain-text ACTION_SEND intent through a chooser titled "Share App". The shared text is a
 * store page address built from the package name.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.norvonix.whistlecamera.dp.SettingsActivity;

/**
 * The share row: offers a text pointing at the app's store page through the share chooser.
 */
public class SettingsShareClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsShareClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The package name is read at run time, so every build shares the page for its own
        // application id.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share App"));
    }
}
