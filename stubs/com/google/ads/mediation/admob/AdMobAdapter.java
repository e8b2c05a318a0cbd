// Stand-in for the ads SDK's AdMob mediation adapter, named only as the key of a request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
