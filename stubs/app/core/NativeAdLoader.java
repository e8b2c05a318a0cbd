// Stand-in for the ads SDK's native ad loader: there is no ad server here, so a load never fills; it tells the builder's ad listener it failed to load.
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdLoader {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final Context context;
    public final LoaderBuilderService loader;

    public NativeAdLoader(Context context, LoaderBuilderService loader) {
        this.context = context;
        this.loader = loader;
    }

    /** Reports the failure later on the main thread, as the SDK does. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loader.adListener != null) {
                    loader.adListener.listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
