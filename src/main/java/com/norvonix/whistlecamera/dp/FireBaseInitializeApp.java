/*
 * Application startup that installs multidex, initializes the ad and remote-config helpers, and
 * stores in RemoteConfig whether the app's installer is one of two listed package names. It then
 * splits two strings returned by native methods into ad unit and placement ids and stores some of
 * them in static eu_consent_Helper fields. The native library loads in the static initializer,
 * before either method can be called.
 */
package com.norvonix.whistlecamera.dp;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.AdMobInitializer;
import androidx.multidex.MultiDex;
import app.core.RemoteConfig;

public class FireBaseInitializeApp extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files while the base context is attached, before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdMobInitializer.initialize(getApplicationContext(), getApplicationContext().getString(R.string.admob_app_id));
        RemoteConfig.initialize(getApplicationContext());
        Context applicationContext = getApplicationContext();
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        String installerPackageName = applicationContext.getPackageManager()
                .getInstallerPackageName(applicationContext.getPackageName());
        // A null installer, as for an app with no recorded installer, gives false.
        boolean isInstalledFromPlayStore = installerPackageName != null && validInstallers.contains(installerPackageName);
        RemoteConfig.getInstance().putBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", isInstalledFromPlayStore);
        String tempStringAdmobCode = StringAdmobCode();
        // Parts are separated by "::"; the string needs at least nine parts, or the indexing
        // throws ArrayIndexOutOfBoundsException and ends onCreate. Parts 0, 2, 3, 4 and 5 go into
        // eu_consent_Helper, and the rest stay in locals.
        String[] tempStringAdmobArray = tempStringAdmobCode.split("::");
        eu_consent_Helper.adUnitId2 = tempStringAdmobArray[0];
        String secondAdmobCode = tempStringAdmobArray[1];
        eu_consent_Helper.adUnitId3 = tempStringAdmobArray[2];
        eu_consent_Helper.adUnitId4 = tempStringAdmobArray[3];
        eu_consent_Helper.adUnitId = tempStringAdmobArray[4];
        eu_consent_Helper.nativeAdUnitId = tempStringAdmobArray[5];
        String seventhAdmobCode = tempStringAdmobArray[6];
        String eighthAdmobCode = tempStringAdmobArray[7];
        String ninthAdmobCode = tempStringAdmobArray[8];
        String tempStringFBCode = StringFBCode();
        // Needs at least three "::"-separated parts for the indexing below.
        String[] tempStringFBArray = tempStringFBCode.split("::");
        String bannerPlacementID = tempStringFBArray[0];
        String interstitialPlacementID = tempStringFBArray[1];
        String nativePlacementID = tempStringFBArray[2];
    }

    public native String StringAdmobCode();

    public native String StringFBCode();

    static {
        // Runs when the class is initialized, so the native methods are bound before onCreate
        // calls them.
        System.loadLibrary("native-lib");
    }
}
