// Stand-in for the ads SDK's client entry point: it hands out native ad loader builders, which reach no ad server.
package app.core;

import android.content.Context;

public final class AdClient {
    public static final AdClient instance = new AdClient();

    public final LoaderFactory loaderFactory = new LoaderFactory();

    public static final class LoaderFactory {
        public LoaderBuilderService newLoaderBuilder(Context context, String adUnitId, AdapterFactory adapterFactory) {
            return new LoaderBuilderService(context, adUnitId);
        }
    }
}
