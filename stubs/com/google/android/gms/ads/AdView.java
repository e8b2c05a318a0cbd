// Stand-in for the ads SDK's banner view: there is no ad server here, so a load never fills and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import app.core.AdRequest;
import app.core.AdSize;

public class AdView extends View {
    public AdSize adSize;
    public String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * No size or unit-id check, unlike the ads SDK, which throws IllegalStateException if either
     * is unset before loading.
     */
    public void loadAd(AdRequest request) {
    }
}
