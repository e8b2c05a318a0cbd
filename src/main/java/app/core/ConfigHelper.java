/*
 * Static entry points the screens call. The find-phone service is started and stopped by an
 * explicit intent for WhistleListenerService. The camera and config hooks only write a debug line
 * under TAG, and the two log helpers pass the throwable on to Logcat with its stack trace.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norvonix.whistlecamera.dp.WhistleListenerService;

/**
 * Static helpers the screens call: the find-phone service's start and stop, logging, and the
 * filter screen's and camera's configuration hooks.
 */
public final class ConfigHelper {
    public static final String TAG = "ConfigHelper";

    public static void onCameraOpened(Context context) {
        Log.d(TAG, "camera opened");
    }

    public static void applyConfig(Context context) {
        Log.d(TAG, "config applied");
    }

    public static void resetConfig(Context context) {
        Log.d(TAG, "config reset");
    }

    public static void startService(Context context) {
        // Starting a service that is already running does not create a second instance; Android
        // delivers another onStartCommand to the running one.
        context.startService(new Intent(context, WhistleListenerService.class));
    }

    public static void stopService(Context context) {
        // One stop ends the service however many times it was started.
        context.stopService(new Intent(context, WhistleListenerService.class));
    }

    public static void logWarning(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void logError(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
