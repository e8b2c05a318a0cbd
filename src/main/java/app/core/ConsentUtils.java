/*
 * Static helpers shared by the screens. isConnected answers from the active network only.
 * requestConsent shows a two-button dialog whose buttons both end in recordConsent, which writes
 * the consent SDK status and then the RemoteConfig flags. showExitAd asks before finishing the
 * given activity. The dialogs take their window from the activity or context passed in.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * The screens' consent and exit helpers: a short message, the network check that gates the ads,
 * the consent question asked again, and the exit dialog.
 */
public final class ConsentUtils {

    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false when the connectivity service is missing or there is no active network, so an
     * unknown state counts as offline.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Asks whether ads may be personalised and records the answer as the splash's consent dialog
     * does: the consent status, then the three flags.
     */
    public static void requestConsent(final Context context, Activity activity) {
        // No cancel listener is set, so dismissing the dialog with back or an outside tap records
        // nothing and every flag keeps its earlier value.
        new AlertDialog.Builder(activity)
                .setTitle("Can we continue to use your data to tailor ads for you?")
                .setPositiveButton("Yes, continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        recordConsent(context, ConsentStatus.PERSONALIZED);
                    }
                })
                .setNegativeButton("No, see less relevant ads", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        recordConsent(context, ConsentStatus.NON_PERSONALIZED);
                    }
                })
                .show();
    }

    /**
     * This is package-private, so only code in this package records a consent answer. RemoteConfig
     * must already be initialized, or getInstance returns null and these calls throw.
     */
    static void recordConsent(Context context, ConsentStatus status) {
        ConsentInformation.getInstance(context).setConsentStatus(status);
        RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
        // This is true only for the negative button: NON_PERSONALIZED gives true, PERSONALIZED
        // gives false.
        RemoteConfig.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", status == ConsentStatus.NON_PERSONALIZED);
        // ADS_CONSENT_SET is what SplashStartRunnable checks on a later start to go straight on
        // without asking again.
        RemoteConfig.getInstance().putBoolean("ADS_CONSENT_SET", true);
    }

    /** The exit screen: yes finishes the activity, no keeps it. */
    public static void showExitAd(Context context, final Activity activity) {
        new AlertDialog.Builder(context)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button only finishes the activity; the dialog closes with
                        // the activity's window.
                        activity.finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
