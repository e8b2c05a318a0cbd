/*
 * A process-wide singleton over a private SharedPreferences file. initialize creates it, and
 * getInstance returns null until then. Reads fall back to the caller's default when the key is
 * absent. Each put commits with apply, so reads see the new value at once while the disk write
 * happens later.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flag store (REMOVE_ADS, SHOW_NON_PERSONALIZE_ADS, ADS_CONSENT_SET, EEA_USER,
 * GOOGLE_PLAY_STORE_USERS_ONLY), kept in SharedPreferences so the flags outlive a restart.
 * initialize runs once at app start, before any screen reads it.
 */
public final class RemoteConfig {
    public static final String PREFS_NAME = "remote_config";
    private static RemoteConfig instance;

    public final SharedPreferences preferences;

    private RemoteConfig(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void initialize(Context context) {
        // Calling initialize again replaces the instance, but both read the same file, so stored
        // flags are kept.
        instance = new RemoteConfig(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    public static RemoteConfig getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
