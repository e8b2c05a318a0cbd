// Stand-in for the image-loading library's per-screen request manager.
package app.core;

import android.content.Context;

public class ImageRequestManager {
    public final Context context;

    ImageRequestManager(Context context) {
        this.context = context;
    }

    public ImageRequest newRequest() {
        return new ImageRequest(context);
    }
}
