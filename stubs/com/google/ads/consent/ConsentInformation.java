// Stand-in for the consent SDK's consent information: it keeps the status it is given; with no server to ask, the request location is unknown, so it counts as in the EEA.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;

    public ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void setConsentStatus(ConsentStatus status) {
        // Held only in memory, unlike the consent SDK, which also saves the status in the app's
        // preferences.
        consentStatus = status;
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
