// Stand-in for the image-loading library: loads a drawable resource into an ImageView, on the calling thread.
package app.core;

import android.content.Context;

public class ImageLoader {
    public final Context context;

    ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader getRetriever(Context context) {
        return new ImageLoader(context.getApplicationContext());
    }

    public ImageRequestManager get(Context context) {
        return new ImageRequestManager(context);
    }
}
