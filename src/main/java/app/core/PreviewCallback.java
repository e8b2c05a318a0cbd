/*
 * Turns each filtered thumbnail from FilterProcessor into a list entry on FilterActivity. View
 * changes are posted to the UI thread, because views may only be changed there. Each entry updates
 * shared activity state: thumbIndex picks its label from effectNames, thumbLayouts and thumbFrames
 * grow by one, and its click tag is its index in thumbLayouts.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvonix.whistlecamera.dp.FilterActivity;
import com.norvonix.whistlecamera.dp.R;

/**
 * ThumbnailTask's result callback: each filtered thumbnail becomes an entry in the filter list,
 * after the "Original" entry, in filter order, so entry i stands for filter i - 1.
 */
public class PreviewCallback implements FilterProcessor.ResultCallback<Bitmap> {
    private final FilterActivity activity;

    public PreviewCallback(FilterActivity.ThumbnailTask task, FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final Bitmap bitmap) {
        // Posted runnables run in the order they were posted, so entries are added in the order
        // the results arrived.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built like FilterActivity.addOriginalThumbnail.
                LinearLayout linearLayout = new LinearLayout(activity.getApplicationContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                linearLayout.setGravity(Gravity.CENTER);
                // Vertical padding comes from effect_thumb_padding and horizontal padding from
                // effect_thumb_paddingleft, on both sides.
                int part = (int) activity.getResources().getDimension(R.dimen.effect_thumb_padding);
                int left = (int) activity.getResources().getDimension(R.dimen.effect_thumb_paddingleft);
                linearLayout.setPadding(left, part, left, part);
                View inflate = activity.getLayoutInflater().inflate(R.layout.lay_thumb, null);
                LinearLayout linearLayout2 = inflate.findViewById(R.id.llThumb);
                ImageView imageView = inflate.findViewById(R.id.ivThumb);
                imageView.setImageBitmap(bitmap);
                ((TextView) inflate.findViewById(R.id.tvEffectName)).setText(activity.effectNames[activity.thumbIndex]);
                activity.thumbIndex++;
                // The tag is the list size before this entry is added, so it equals the entry's
                // position: with Original already at 0, the first filter result gets tag 1.
                linearLayout2.setTag(Integer.valueOf(activity.thumbLayouts.size()));
                linearLayout2.setOnClickListener(activity.thumbClickListener);
                activity.thumbLayouts.add(linearLayout2);
                linearLayout.addView(inflate);
                // The cast assumes ivThumb's parent in lay_thumb is a FrameLayout.
                activity.thumbFrames.add((FrameLayout) imageView.getParent());
                activity.filterListLayout.addView(linearLayout);
            }
        });
    }
}
