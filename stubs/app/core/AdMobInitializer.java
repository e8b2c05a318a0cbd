// Stand-in for the ads SDK's start-up call: there is no ad server here; it only keeps the app id it is given.
package app.core;

import android.content.Context;

public final class AdMobInitializer {
    public static String appId;

    public static void initialize(Context context, String appId) {
        AdMobInitializer.appId = appId;
    }
}
