package app.core;

import android.view.View;

import com.norvonix.whistlecamera.dp.FilterActivity;
import com.norvonix.whistlecamera.dp.R;

/**
 * The Effects button: opens the effects layout (effects_full_layout) like the tab handlers open
 * their panels; a second tap closes it.
 */
public class EffectButtonClickListener implements View.OnClickListener {
    private final FilterActivity activity;

    public EffectButtonClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.effectsLayout.getVisibility() == View.VISIBLE) {
            activity.effectsLayout.setVisibility(View.GONE);
            activity.effectText.setTextColor(activity.getResources().getColor(R.color.white));
        }
        else {
            activity.resetTabColors();
            activity.effectsLayout.setVisibility(View.VISIBLE);
            activity.effectText.setTextColor(activity.getResources().getColor(R.color.text_sel));
        }
    }
}
