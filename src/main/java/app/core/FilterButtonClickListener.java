package app.core;

import android.view.View;

import com.norvonix.whistlecamera.dp.FilterActivity;
import com.norvonix.whistlecamera.dp.R;

/**
 * The Filter button: opens the filter thumbnails (hsFilterList inside effect_rel) like the tab
 * handlers open their panels; a second tap closes them.
 */
public class FilterButtonClickListener implements View.OnClickListener {
    private final FilterActivity activity;

    public FilterButtonClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.effectPanel.getVisibility() == View.VISIBLE
                && activity.filterScroll.getVisibility() == View.VISIBLE) {
            activity.effectPanel.setVisibility(View.GONE);
            activity.filterTitle.setTextColor(activity.getResources().getColor(R.color.white));
        }
        else {
            activity.resetTabColors();
            activity.effectPanel.setVisibility(View.VISIBLE);
            activity.filterScroll.setVisibility(View.VISIBLE);
            activity.filterTitle.setTextColor(activity.getResources().getColor(R.color.text_sel));
        }
    }
}
