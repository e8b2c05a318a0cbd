// Stand-in for the image-loading library's bitmap transformation.
package app.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageTransform {
    Bitmap transform(Bitmap source, ImageView target);
}
