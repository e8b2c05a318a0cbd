/*
 * Saves nothing itself; what happens next is decided by the dialog FilterActivity shows.
 */
package app.core;

import android.view.View;

import com.norvonix.whistlecamera.dp.FilterActivity;

/** Save: asks first, through the save dialog. */
public class SaveClickListener implements View.OnClickListener {
    private final FilterActivity activity;

    public SaveClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSaveDialog();
    }
}
