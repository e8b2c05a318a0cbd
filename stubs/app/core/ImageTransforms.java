// Stand-in for the image-loading library's transformation factory: fits the image inside its target.
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageTransforms {

    public static ImageTransform create(Context context) {
        return new ImageTransform() {
            @Override
            public Bitmap transform(Bitmap source, ImageView target) {
                int width = target.getWidth();
                int height = target.getHeight();
                // A target that has not been laid out yet gets the bitmap unscaled here; the
                // library waits for layout before sizing.
                if (width == 0 || height == 0) {
                    return source;
                }
                float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
                return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                        Math.max(1, Math.round(source.getHeight() * scale)), true);
            }
        };
    }
}
