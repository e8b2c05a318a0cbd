/*
 * Starts CameraActivity and finishes FilterActivity, so pressing back on the camera does not
 * return to the dropped filter screen.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.norvonix.whistlecamera.dp.CameraActivity;
import com.norvonix.whistlecamera.dp.FilterActivity;

/** Retake: back to the camera, closing the filter screen. */
public class RetakeClickListener implements View.OnClickListener {
    private final FilterActivity activity;

    public RetakeClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, CameraActivity.class));
        activity.finish();
    }
}
