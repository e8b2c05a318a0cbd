/*
 * Toggles FilterActivity's filter thumbnail list.
 */
package app.core;

import android.view.View;

import com.norvonix.whistlecamera.dp.FilterActivity;

/**
 * The Filter button: opens the named filter thumbnails (hsFilterList) alone, closing the other
 * panels through resetTabColors; a second tap closes them. It changes no label colour, since
 * resetTabColors never resets its label.
 */
public class FilterButtonClickListener implements View.OnClickListener {
    private final FilterActivity activity;

    public FilterButtonClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing skips resetTabColors, so any other panel is left alone. Opening runs the reset
        // first, so the list ends up as the only panel shown.
        if (activity.filterScroll.getVisibility() == View.VISIBLE) {
            activity.filterScroll.setVisibility(View.GONE);
        }
        else {
            activity.resetTabColors();
            activity.filterScroll.setVisibility(View.VISIBLE);
        }
    }
}
