/*
 * Dismisses FilterActivity's saveDialog, which serves as the exit dialog here, and leaves the
 * screen and its unsaved edit as they are.
 */
package app.core;

import android.view.View;

import com.norvonix.whistlecamera.dp.FilterActivity;

/** "No" in the exit dialog: closes the dialog and stays on the filter screen. */
public class ExitCancelListener implements View.OnClickListener {
    private final FilterActivity activity;

    public ExitCancelListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveDialog.dismiss();
    }
}
