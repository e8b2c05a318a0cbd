// Stand-in for the ads SDK's native ad loader builder: it keeps what it is given; its calls are remote calls in the SDK, hence RemoteException.
package app.core;

import android.content.Context;
import android.os.RemoteException;

public class LoaderBuilderService {
    public final Context context;
    public final String adUnitId;
    public UnifiedAdListenerAdapter unifiedAdListener;
    public NativeAdSettingsAdapter nativeAdSettings;
    public AdListenerAdapter adListener;

    public LoaderBuilderService(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setUnifiedAdListener(UnifiedAdListenerAdapter listener) throws RemoteException {
        unifiedAdListener = listener;
    }

    public void setNativeAdSettings(NativeAdSettingsAdapter settings) throws RemoteException {
        nativeAdSettings = settings;
    }

    public void setAdListener(AdListenerAdapter listener) throws RemoteException {
        adListener = listener;
    }

    /** The built loader is this builder's state, which NativeAdLoader reports to. */
    public LoaderBuilderService buildLoader() throws RemoteException {
        return this;
    }
}
