// Stand-in for the ads SDK's banner size: the fixed banner and the adaptive banner for a width in dp.
package app.core;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getAdaptiveBannerSize(Context context, int width) {
        // The height here is always the fixed banner's 50, whatever the width. The ads SDK's
        // adaptive banner picks its height from the width and the device screen.
        return new AdSize(width, BANNER.height);
    }
}
