/*
 * Wraps one private SharedPreferences file for the camera, filter and find-phone screens. Each
 * setter writes a single boolean through the shared editor and commits it synchronously, so the
 * value is on disk before the call returns.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: the camera choice, the filter screen's flag and whether the
 * find-phone service was stopped. preferences and sharedPreferences are the same store.
 */
public class AppPreferences {
    public static final String PREFS_NAME = "whistle_camera";

    public final String backCameraSelectionKey = "back_camera_selection";
    public final String backCameraKey = "back_camera";
    public final String cameraUsedKey = "camera_used";
    public final String flagKey = "flag";
    public final String serviceStoppedKey = "service_stopped";

    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;
    /**
     * One editor is made once and reused by every setter. Each commit writes everything put on it
     * since the last commit, so a value put elsewhere without committing goes out with the next
     * setter.
     */
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Both fields point at the same object, so reads through either see the same values.
        sharedPreferences = preferences;
        editor = preferences.edit();
    }

    public void setCameraUsed(boolean used) {
        editor.putBoolean(cameraUsedKey, used).commit();
    }

    public void setFlag(boolean flag) {
        editor.putBoolean(flagKey, flag).commit();
    }

    public void setServiceStopped(boolean stopped) {
        editor.putBoolean(serviceStoppedKey, stopped).commit();
    }
}
