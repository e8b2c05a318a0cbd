// Stand-in for the image-loading library's request: its model is a drawable resource id.
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageRequest {
    public final Context requestContext;
    public Object model;
    public boolean isModelSet;
    public ImageOptions options = new ImageOptions();

    ImageRequest(Context requestContext) {
        this.requestContext = requestContext;
    }

    public ImageRequest apply(ImageOptions options) {
        this.options = options;
        return this;
    }

    /** Loads the model and shows it in the target, through the options' transform. */
    public void into(ImageView target) {
        if (!isModelSet) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(requestContext.getResources(), (Integer) model);
        if (options.transform != null) {
            bitmap = options.transform.transform(bitmap, target);
        }
        target.setImageBitmap(bitmap);
    }
}
