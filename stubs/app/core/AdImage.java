// Stand-in for the ads SDK's native ad image asset.
package app.core;

import android.graphics.drawable.Drawable;

public class AdImage {
    public Drawable drawable;
}
