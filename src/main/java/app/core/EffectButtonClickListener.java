/*
 * Toggles the effects strip on FilterActivity. It reads the strip's visibility before
 * resetTabColors runs, since that call hides every panel, this strip included.
 */
package app.core;

import android.view.View;

import com.norvonix.whistlecamera.dp.FilterActivity;

/**
 * The Effects button: opens the strip of effect pictures (effects_full_layout inside effect_rel),
 * the same panel the Filters tab opens, closing the others through resetTabColors; a second tap
 * closes it. It highlights no label: the Filters tab can close this panel too, and only resets
 * its own label when it does.
 */
public class EffectButtonClickListener implements View.OnClickListener {
    private final FilterActivity activity;

    public EffectButtonClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // resetTabColors also closes the strip, and resets the Filters tab if that opened it.
        boolean open = activity.effectPanel.getVisibility() == View.VISIBLE;
        activity.resetTabColors();
        // The strip reopens only if it was closed before the tap; an open strip stays closed after
        // the reset, which makes the toggle.
        if (!open) {
            activity.effectPanel.setVisibility(View.VISIBLE);
        }
    }
}
