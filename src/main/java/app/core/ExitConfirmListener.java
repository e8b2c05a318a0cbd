/*
 * Dismisses saveDialog before finishing, so the dialog's window is not left attached to an
 * activity that is closing.
 */
package app.core;

import android.view.View;

import com.norvonix.whistlecamera.dp.FilterActivity;

/** "Yes" in the exit dialog: leaves the filter screen without saving. */
public class ExitConfirmListener implements View.OnClickListener {
    private final FilterActivity activity;

    public ExitConfirmListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveDialog.dismiss();
        activity.finish();
    }
}
