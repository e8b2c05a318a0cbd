/*
 * Robolectric tests cover the app's start-up: the application class setting up ads, and
 * SplashActivity's timed path to MainActivity with the EU consent dialog in between. Time moves
 * forward by idling the main looper in measured steps, so each test pins an exact delay, such as
 * no dialog at 4900 ms and a dialog at 5000 ms. RemoteConfig flags, the ConsentInformation
 * singleton and held purchases carry over between launches. For that reason setUp, choose and the
 * later-launch loop reset them before each activity is built. Helpers at the end fetch the showing
 * consent dialog, check the hand-off to MainActivity and read flags with a false default.
 */
package com.norvonix.whistlecamera.dp;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.core.AdMobInitializer;
import app.core.BillingClient;
import app.core.ConsentUtils;
import app.core.RemoteConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Held purchases and the recorded consent are cleared so that no test starts with ads
        // removed or a choice already made.
        BillingClient.clearHeldPurchasesForTest();
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.UNKNOWN);
    }

    @Test
    public void appStartInitialisesAdsAndAdUnitIds() {
        Application app = RuntimeEnvironment.getApplication();
        // The application under test must be FireBaseInitializeApp. Its onCreate must have passed
        // the admob_app_id string to AdMobInitializer and filled every eu_consent_Helper ad unit
        // id.
        assertTrue(app instanceof FireBaseInitializeApp);
        assertEquals(app.getString(R.string.admob_app_id), AdMobInitializer.appId);
        assertNotNull(eu_consent_Helper.adUnitId);
        assertNotNull(eu_consent_Helper.adUnitId2);
        assertNotNull(eu_consent_Helper.adUnitId3);
        assertNotNull(eu_consent_Helper.adUnitId4);
        assertNotNull(eu_consent_Helper.nativeAdUnitId);
    }

    @Test
    public void firstRunShowsConsentDialogAndChoiceRecordsItThenMainActivityAfter3s() {
        // With no installer set, the app must not count the user as a Play Store install, which
        // keeps the interstitial path of the Play Store test out of this one.
        assertFalse(flag("GOOGLE_PLAY_STORE_USERS_ONLY"));
        choose(R.id.eudialog_rel_continue, ConsentStatus.PERSONALIZED,
                "Thank you for continue to see personalize ads!");
        choose(R.id.eudialog_rel_irrelevant, ConsentStatus.NON_PERSONALIZED,
                "Thank you for continue to see non-personalize ads!");
    }

    /**
     * Runs one full first launch and picks one consent option. It then checks the dialog's effects
     * and the hand-off 3 s after the click.
     */
    private void choose(int choiceId, ConsentStatus status, String message) {
        // All four keys are reset to false because the previous call to choose leaves
        // ADS_CONSENT_SET and REMOVE_ADS true, which would skip the dialog.
        for (String key : new String[]{"REMOVE_ADS", "SHOW_NON_PERSONALIZE_ADS", "ADS_CONSENT_SET", "EEA_USER"}) {
            RemoteConfig.getInstance().putBoolean(key, false);
        }
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 4900 ms with no dialog followed by 100 ms more pins the dialog to appear exactly 5000 ms
        // after launch.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog dialog = consentDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        // The splash path itself sets EEA_USER true by the time the dialog shows, since choose
        // reset it to false.
        assertTrue(flag("EEA_USER"));
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) dialog.findViewById(R.id.eudialog_txt_appname)).getText().toString());

        dialog.findViewById(choiceId).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(status, ConsentInformation.getInstance(activity).consentStatus);
        // REMOVE_ADS becomes true for either choice. SHOW_NON_PERSONALIZE_ADS becomes true only
        // for NON_PERSONALIZED.
        assertTrue(flag("REMOVE_ADS"));
        assertEquals(status == ConsentStatus.NON_PERSONALIZED, flag("SHOW_NON_PERSONALIZE_ADS"));
        assertTrue(flag("ADS_CONSENT_SET"));

        // 2900 ms with nothing started followed by 100 ms more pins MainActivity to start exactly
        // 3000 ms after the choice.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertMainActivityStarted(activity);
        // Clears the dialog registry, so the second call's assertNull on the latest dialog sees
        // nothing left over from the first call.
        ShadowDialog.reset();
    }

    /**
     * Runs twice, with ADS_CONSENT_SET true and then REMOVE_ADS true. Either flag alone must skip
     * the dialog and start MainActivity at exactly 5000 ms.
     */
    @Test
    public void laterLaunchWithConsentOrAdsRemovedGoesStraightToMainActivity() {
        for (String key : new String[]{"ADS_CONSENT_SET", "REMOVE_ADS"}) {
            // Both keys go back to false first, so the true set in the previous pass does not
            // carry into this one.
            RemoteConfig.getInstance().putBoolean("ADS_CONSENT_SET", false);
            RemoteConfig.getInstance().putBoolean("REMOVE_ADS", false);
            RemoteConfig.getInstance().putBoolean(key, true);
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
            assertNull(shadowOf(activity).getNextStartedActivity());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertMainActivityStarted(activity);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void playStoreInstallGoesThroughFailedInterstitialToMainActivityOnce() {
        // The installer is set to the Play Store package and onCreate is run again, so the
        // application recomputes GOOGLE_PLAY_STORE_USERS_ONLY as true.
        FireBaseInitializeApp app = (FireBaseInitializeApp) RuntimeEnvironment.getApplication();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        app.onCreate();
        assertTrue(flag("GOOGLE_PLAY_STORE_USERS_ONLY"));

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        consentDialog().findViewById(R.id.eudialog_rel_continue).performClick();
        // On this path the continue click creates an interstitial ad. Its load fails and then
        // leads to MainActivity once the looper runs.
        assertNotNull(activity.interstitialAd);
        ShadowLooper.idleMainLooper();
        assertMainActivityStarted(activity);
        // A further 15 s of posted work must start nothing more, so the timed hand-off cannot open
        // MainActivity a second time.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void learnMoreOpensPolicyAddress() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The learn-more link opens the policy address in a VIEW intent, and it is the same
        // address the settings privacy screen loads.
        consentDialog().findViewById(R.id.eudialog_lbl_learnmore).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://policy.example/privacy_policy.html", intent.getDataString());
    }

    @Test
    public void isConnectedFollowsActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(ConsentUtils.isConnected(context));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(ConsentUtils.isConnected(context));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(ConsentUtils.isConnected(context));
    }

    /**
     * Fetches the most recent dialog and checks that it is showing. It also checks that it is the
     * consent layout by finding the continue row in it.
     */
    private static Dialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.eudialog_rel_continue));
        return dialog;
    }

    /**
     * Takes the next started intent off the queue, checks that it targets MainActivity, and checks
     * that the splash has finished itself.
     */
    private static void assertMainActivityStarted(SplashActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * A key never stored reads as false.
     */
    private static boolean flag(String key) {
        return RemoteConfig.getInstance().getBoolean(key, false);
    }
}
