/*
 * Checks how the home, settings and splash screens react to billing results and to purchases the
 * client holds. Each result goes through the screen's onPurchasesUpdated and is judged by two
 * effects: the REMOVE_ADS flag in RemoteConfig and the visibility of the ad views. Purchases held
 * in BillingClient's static store stand for what the store returns, and they are cleared before
 * each test. Buy flows are driven by clicks through the confirm dialog, with a client that records
 * every response code.
 */
package com.norvonix.whistlecamera.dp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.BillingClient;
import app.core.BillingResult;
import app.core.Purchase;
import app.core.PurchasesUpdatedListener;
import app.core.RemoteConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * The product id the screens treat as the ad-free item; any other sku must leave ads on.
     */
    private static final String AD_FREE = "ad.free_remove.ads";

    @Before
    public void setUp() {
        // Held purchases are static and outlive a test, so one test's held ad-free item would
        // otherwise switch ads off in the next.
        BillingClient.clearHeldPurchasesForTest();
    }

    private static boolean removeAds() {
        return RemoteConfig.getInstance().getBoolean("REMOVE_ADS", false);
    }

    private static List<Purchase> list(Purchase... purchases) {
        return Arrays.asList(purchases);
    }

    private static View shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The layouts may start hidden; forcing VISIBLE first means a later GONE can only come
        // from the purchase handling.
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /** A client whose purchases-updated listener records each code, then hands it on to the screen. */
    private static BillingClient recordingClient(final PurchasesUpdatedListener screen, final List<Integer> codes) {
        // No context is given; the listener is swapped in so each code is recorded before the
        // screen's own handling sees it.
        BillingClient.Builder builder = BillingClient.newBuilder(null);
        builder.listener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
                codes.add(result.responseCode);
                screen.onPurchasesUpdated(result, purchases);
            }
        };
        return builder.build();
    }

    private static void clickBuy() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertFalse(dialog.isShowing());
        // Idling runs the billing work the yes click posted, so the result has reached the
        // listener before the assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeBuyReachesBillingFlowAndStaysUnpaid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View adLayout = shown(activity, R.id.ad_layout);
        List<Integer> codes = new ArrayList<>();
        activity.billingClient = recordingClient(activity, codes);

        activity.adFreeImage.performClick();
        clickBuy();

        // A buy that goes through the flow without payment must report NOT_BOUGHT exactly once and
        // change neither the flag nor the ads.
        assertEquals(Collections.singletonList(BillingClient.NOT_BOUGHT), codes);
        assertFalse(removeAds());
        assertEquals(View.VISIBLE, adLayout.getVisibility());
    }

    @Test
    public void settingsBuyReachesBillingFlowAndStaysUnpaid() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View adLayout = shown(activity, R.id.ad_layout);
        View adFreeRow = shown(activity, R.id.setting_rel_adfree);
        List<Integer> codes = new ArrayList<>();
        activity.billingClient = recordingClient(activity, codes);

        adFreeRow.performClick();
        clickBuy();

        assertEquals(Collections.singletonList(BillingClient.NOT_BOUGHT), codes);
        assertFalse(removeAds());
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        assertEquals(View.VISIBLE, adFreeRow.getVisibility());
    }

    @Test
    public void splashRemoveAdsOptionBuysNothingAndStays() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five seconds lets the splash timer open the consent dialog, which is the latest dialog
        // afterwards.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Dialog consent = ShadowDialog.getLatestDialog();

        consent.findViewById(R.id.eudialog_rel_removeads).performClick();
        // Three more seconds covers a splash move to the next screen, which the final assertion
        // rules out.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertFalse(consent.isShowing());
        assertEquals("1", ShadowToast.getTextOfLatestToast());
        assertFalse(removeAds());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void heldAdFreePurchaseSetsRemoveAdsWhenEachScreenOpens() {
        // A held purchase of another sku must not count: MainActivity opens with the flag still
        // false.
        BillingClient.holdPurchaseForTest(new Purchase("other.item", "t0", 1, true));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(removeAds());

        BillingClient.holdPurchaseForTest(new Purchase(AD_FREE, "t1", 1, true));
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, SettingsActivity.class, SplashActivity.class)) {
            // The flag is reset before each screen so every screen must find the held ad-free item
            // on its own setup.
            RemoteConfig.getInstance().putBoolean("REMOVE_ADS", false);
            Robolectric.buildActivity(screen).setup();
            assertTrue(screen.getSimpleName(), removeAds());
        }
    }

    @Test
    public void homeOkRemovesAdsOnlyForPurchasedAcknowledgedAdFree() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View adLayout = shown(activity, R.id.ad_layout);

        // Neither purchase qualifies, the ad-free one because its state is not 1 and the other
        // because of its sku, so nothing changes.
        activity.onPurchasesUpdated(new BillingResult(0),
                list(new Purchase(AD_FREE, "t1", 2, true), new Purchase("other.item", "t2", 1, true)));
        assertFalse(removeAds());
        assertEquals(View.VISIBLE, adLayout.getVisibility());

        // Ad-free, state 1 and acknowledged: only this combination removes ads straight away.
        activity.onPurchasesUpdated(new BillingResult(0), list(new Purchase(AD_FREE, "t3", 1, true)));
        assertTrue(removeAds());
        assertEquals(View.GONE, adLayout.getVisibility());
    }

    @Test
    public void homeOkWithUnacknowledgedPurchaseRemovesAdsOnceStoreAcknowledges() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View adLayout = shown(activity, R.id.ad_layout);

        // An unacknowledged purchase the client does not hold cannot be acknowledged, so ads stay.
        activity.onPurchasesUpdated(new BillingResult(0), list(new Purchase(AD_FREE, "not-held", 1, false)));
        assertFalse(removeAds());
        assertEquals(View.VISIBLE, adLayout.getVisibility());

        Purchase held = new Purchase(AD_FREE, "held", 1, false);
        // Once the client holds the purchase, the acknowledge step finds it and the ads go.
        BillingClient.holdPurchaseForTest(held);
        activity.onPurchasesUpdated(new BillingResult(0), list(held));
        assertTrue(removeAds());
        assertEquals(View.GONE, adLayout.getVisibility());
    }

    @Test
    public void homeItemAlreadyOwnedRemovesAds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View adLayout = shown(activity, R.id.ad_layout);

        // Response code 7, which the test name calls already-owned, switches ads off even with a
        // null purchase list.
        activity.onPurchasesUpdated(new BillingResult(7), null);

        assertTrue(removeAds());
        assertEquals(View.GONE, adLayout.getVisibility());
    }

    @Test
    public void settingsOkWithUnconsumedPurchaseHidesAdRowsOnceConsumed() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View adLayout = shown(activity, R.id.ad_layout);
        View adFreeRow = shown(activity, R.id.setting_rel_adfree);
        Purchase held = new Purchase(AD_FREE, "held", 1, false);
        BillingClient.holdPurchaseForTest(held);

        // On settings a consumed purchase hides both the ad layout and the ad-free row, so the
        // offer cannot be bought again.
        activity.onPurchasesUpdated(new BillingResult(0), list(held));

        assertTrue(removeAds());
        assertEquals(View.GONE, adLayout.getVisibility());
        assertEquals(View.GONE, adFreeRow.getVisibility());
    }

    @Test
    public void splashOkWithUnconsumedPurchaseOpensMainAfterConsume() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Purchase held = new Purchase(AD_FREE, "held", 1, false);
        BillingClient.holdPurchaseForTest(held);

        activity.onPurchasesUpdated(new BillingResult(0), list(held));
        assertTrue(removeAds());
        // The move to MainActivity is delayed by three seconds: nothing has started at 2900 ms,
        // and it has by 3000 ms.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashItemAlreadyOwnedSetsFlagWithoutMovingOn() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // On the splash, code 7 only sets the flag; no screen starts within the next three
        // seconds.
        activity.onPurchasesUpdated(new BillingResult(7), null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertTrue(removeAds());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
