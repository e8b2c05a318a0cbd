/*
 * An Application subclass that holds ad unit ID strings in static fields. The activities read
 * interstitialAdUnitId and nativeAdUnitId, which stay null until assigned.
 */
package com.norvonix.whistlecamera.dp;

import android.app.Application;

public class eu_consent_Helper extends Application{

    public static String adUnitId;

    public static String adUnitId2;

    public static String adUnitId3;

    public static String adUnitId4;

    //Interstitial
    public static String interstitialAdUnitId;

    //Admob Native
    public static String nativeAdUnitId;
}
