/*
 * Robolectric tests build SettingsActivity, click each settings row and check what it starts or
 * shows. The rows covered are the version text, the share chooser, the store rating link, the
 * privacy policy screen and its loaded address, the licences dialog checked against the raw
 * notices file, and the ads consent row. Started intents are read from the activity's shadow, and
 * dialogs from the shadow dialog registry. The consent tests share state through the RemoteConfig
 * singleton and ConsentInformation. EEA_USER must be set before the activity is created for the
 * consent row to appear.
 */
package com.norvonix.whistlecamera.dp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.RemoteConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so rows
     * can take real clicks and started intents are recorded on its shadow.
     */
    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null when the
     * tree has none. Callers pass the result straight to shadowOf, so a missing WebView fails the
     * test there.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void versionRowShowsVersionName() {
        SettingsActivity activity = open();

        // The expected text is the bare version name, with no label or prefix around it.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.setting_txt_version)).getText().toString());
    }

    @Test
    public void shareRowOffersStorePage() {
        SettingsActivity activity = open();

        activity.findViewById(R.id.setting_rel_shareapp).performClick();

        // getNextStartedActivity removes the intent from the shadow's queue, so each test reads
        // its own click's intent exactly once. The chooser wraps the real SEND intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text only has to contain "id=" plus this app's package name, so the store
        // link in it names this app whatever text surrounds it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + activity.getPackageName()));
    }

    @Test
    public void rateRowOpensStorePage() {
        SettingsActivity activity = open();

        activity.findViewById(R.id.setting_rel_rateus).performClick();

        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Compared as an exact string, so the market scheme and the details path must match
        // character for character.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
    }

    @Test
    public void privacyRowOpensPolicyScreenWhichLoadsAddress() {
        SettingsActivity activity = open();

        activity.findViewById(R.id.setting_rel_privacy).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(eu_consent_PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        // The policy activity is built from the very intent the click started, so any extras the
        // settings screen put on it reach the policy screen.
        eu_consent_PrivacyPolicyActivity policy =
                Robolectric.buildActivity(eu_consent_PrivacyPolicyActivity.class, next).setup().get();
        WebView web = findWebView(policy.getWindow().getDecorView());
        assertEquals("http://policy.example/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void licencesDialogNamesEveryNotice() throws Exception {
        SettingsActivity activity = open();
        List<String> names = new ArrayList<>();
        // The "\\A" delimiter matches only at the start of input, so a single next() returns the
        // whole notices file.
        try (InputStream in = activity.getResources().openRawResource(R.raw.notices);
             Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            // The lazy group stops at the first closing tag, and the \s* on both sides trims
            // whitespace. For example, "<name> Foo & Bar </name>" yields "Foo & Bar".
            Matcher m = Pattern.compile("<name>\\s*(.*?)\\s*</name>").matcher(scanner.next());
            while (m.find()) {
                names.add(m.group(1));
            }
        }
        // Without this check, a regex that matched nothing would let the loop below pass with no
        // assertions.
        assertFalse(names.isEmpty());

        activity.findViewById(R.id.setting_rel_license).performClick();
        // Runs any work the click posted to the main looper, so the dialog is showing before it is
        // fetched.
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = findWebView(dialog.getWindow().getDecorView());
        // data is the HTML string last handed to loadDataWithBaseURL on the dialog's WebView.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        for (String name : names) {
            // The page must hold each name HTML-escaped, so "Foo & Bar" must appear as "Foo &amp;
            // Bar". The name is used as the failure message to point at the missing notice.
            assertTrue(name, html.contains(TextUtils.htmlEncode(name)));
        }
    }

    @Test
    public void consentRowShownOnlyToEeaUser() {
        // Only create() runs, so the row's visibility must already be decided in onCreate. This
        // activity also relies on EEA_USER not being true in RemoteConfig at this point.
        SettingsActivity plain = Robolectric.buildActivity(SettingsActivity.class).create().get();
        assertEquals(View.GONE, plain.findViewById(R.id.setting_rel_admobconsent).getVisibility());

        RemoteConfig.getInstance().putBoolean("EEA_USER", true);
        SettingsActivity eea = Robolectric.buildActivity(SettingsActivity.class).create().get();
        assertEquals(View.VISIBLE, eea.findViewById(R.id.setting_rel_admobconsent).getVisibility());
    }

    @Test
    public void consentRowRecordsNewChoice() {
        RemoteConfig.getInstance().putBoolean("EEA_USER", true);
        SettingsActivity activity = open();
        // The choice starts from UNKNOWN, so the recorded status below can only come from the
        // button that was pressed.
        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.UNKNOWN);

        activity.findViewById(R.id.setting_rel_admobconsent).performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(question);
        // The negative button is the non-personalised choice. Idling the looper lets any posted
        // handling of the click finish before the status is read.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).consentStatus);
        RemoteConfig config = RemoteConfig.getInstance();
        // With a false default, these three keys pass only when they were actually stored as true.
        assertTrue(config.getBoolean("ADS_CONSENT_SET", false));
        assertTrue(config.getBoolean("SHOW_NON_PERSONALIZE_ADS", false));
        assertTrue(config.getBoolean("REMOVE_ADS", false));

        // A second click must show a fresh dialog, and the positive button switches the choice to
        // personalised.
        activity.findViewById(R.id.setting_rel_admobconsent).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(activity).consentStatus);
        // The default here is true, so this passes only if SHOW_NON_PERSONALIZE_ADS is stored as
        // false, not merely absent.
        assertFalse(config.getBoolean("SHOW_NON_PERSONALIZE_ADS", true));
    }
}
