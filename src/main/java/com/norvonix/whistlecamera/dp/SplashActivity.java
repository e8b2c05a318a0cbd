/*
 * Runs the full-screen launch screen. It builds a billing client that reports to this activity,
 * marks REMOVE_ADS if the remove-ads item is already owned, and posts SplashStartRunnable after 5
 * seconds. The consent dialog offers personalised ads, non-personalised ads, buying the remove-ads
 * item, or exiting. Either consent choice writes RemoteConfig flags and then loads an interstitial
 * or schedules MainActivity. Every move to MainActivity goes through goToMainActivity, which
 * clears interLaunching, so the 15-second fallback timer in loadInterstitialAd does not navigate a
 * second time.
 */
package com.norvonix.whistlecamera.dp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.ArrayList;
import java.util.List;

import app.core.ConsentUtils;
import app.core.SplashBillingListener;
import app.core.SplashConsumeListener;
import app.core.SplashInterstitialAdListener;
import app.core.SplashStartRunnable;

import app.core.AdRequest;
import app.core.BillingClient;
import app.core.BillingFlowParams;
import app.core.BillingResult;
import app.core.InterstitialAd;
import app.core.ProductDetails;
import app.core.ProductDetailsListener;
import app.core.Purchase;
import app.core.PurchasesUpdatedListener;
import app.core.QueryProductDetailsParams;
import app.core.RemoteConfig;
import app.core.pn;

public class SplashActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Log tag used in onPurchasesUpdated.
     */
    public String t = "SplashActivity :";
    public Typeface typeface;
    /**
     * Built in onCreate and placed into the consent dialog's text views; desc1 includes the app
     * name.
     */
    public String appname, desc1, care, askcontinue, desc2;

    public AdRequest adRequest;
    public InterstitialAd interstitialAd;

    public BillingClient billingClient;
    public boolean checkval = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, because a feature request after
        // content is added throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        appname = getApplicationContext().getString(R.string.app_name);
        // Example: if the app name is "X", the text reads "...anytime for X in the app
        // settings.Our partners...".
        desc1 = "You can change your choice anytime for ".concat(appname).concat(" in the app settings.Our partners collect data and use a unique identifier on your device to show you ads.");
        care = "We care about your privacy & data security.We keep this app free by showing ads.";
        askcontinue = "Can we continue to use yor data to tailor ads for you?";
        desc2 = "Privacy & Policy\nHow App & our partners uses your data!";

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");

        /*InApp*/
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        // Pending purchases are enabled. Setting the listener to this sends purchase results to
        // onPurchasesUpdated.
        builder.pendingPurchasesEnabled = true;
        builder.listener = this;
        billingClient = builder.build();/*InApp*/
        final SplashBillingListener purchasesResponseListener = new SplashBillingListener(this);/*InApp*/
        billingClient.startConnection(purchasesResponseListener);/*InApp*/

        // A synchronous query made right after startConnection. A null result, null list or empty
        // list leaves REMOVE_ADS as it was, and this code only ever sets the flag to true.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
        if (purchasesResult != null) {
            List<Purchase> result = purchasesResult.purchasesList;
            if (result != null && !result.isEmpty()) {
                for (Purchase purchase : result) {
                    if (purchase.getProductId().equals("ad.free_remove.ads")) {
                        // If item is purchased
                        RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
                    }
                }
            }
        }

        Log.e("checkval", "" + checkval);

        // A no-argument Handler posts on this thread's looper. SplashStartRunnable, holding this
        // activity, runs 5000 ms later.
        new Handler().postDelayed(new SplashStartRunnable(this), 5000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //Load Interstitial Ads
    public final void loadInterstitialAd() {

        // This is a fallback. If interLaunching is still true 15000 ms after loading starts, the
        // activity moves to MainActivity itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interLaunching == true) {
                    goToMainActivity(SplashActivity.this);
                }
            }
        }, 15000);


        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        // "npa" set to "1" asks AdMob for non-personalised ads. The extras are only attached when
        // SHOW_NON_PERSONALIZE_ADS is true.
        if (RemoteConfig.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest = requestBuilder.build();
        } else {
            adRequest = (new AdRequest.Builder()).build();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(eu_consent_Helper.interstitialAdUnitId);
        interstitialAd.loadAd(adRequest);
        // Set after loadAd, so the 15-second timer above sees true unless goToMainActivity has run
        // in the meantime.
        interLaunching = true;

        // SplashInterstitialAdListener, holding this activity, receives this interstitial's
        // events.
        interstitialAd.setAdListener(new SplashInterstitialAdListener(this));

    }

    /**
     * Defaults to false. It is set true by loadInterstitialAd and cleared by goToMainActivity.
     */
    public boolean interLaunching = false;

    public final void scheduleMainActivity() {
        // Opens MainActivity 3000 ms after the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToMainActivity(SplashActivity.this);
            }
        }, 3000);
    }

    //Go To Main Activity
    public static void goToMainActivity(SplashActivity splashActivity) {
        // The flag is cleared first so that a pending 15-second fallback timer does not start
        // MainActivity a second time.
        splashActivity.interLaunching = false;

        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        // Finishing removes the splash screen from the back stack, so Back in MainActivity does
        // not return here.
        splashActivity.finish();
    }

    //Start Interstitial Loading
    public static void startInterstitialLoad(SplashActivity splashActivity) {
        splashActivity.loadInterstitialAd();
    }

    //Exit App
    public static void exitApp(SplashActivity splashActivity) {
        // Sends the task to the back, finishes, and then kills this process, so any pending
        // Handler callbacks never run.
        splashActivity.moveTaskToBack(true);
        splashActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    //Schedule MainActivity
    public static void scheduleMainActivityFor(SplashActivity splashActivity) {
        splashActivity.scheduleMainActivity();
    }

    //On Back Pressed
    @Override
    public void onBackPressed() {
        // Back from the splash screen ends the whole process in the same way exitApp does.
        super.onBackPressed();
        moveTaskToBack(true);
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


    /***EU Consent Dialog***/

    public void showConsentDialog(boolean isRequestLocationInEeaOrUnknown1) {

        final Dialog dialog = new Dialog(SplashActivity.this, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.eu_consent_custom);
        dialog.setCancelable(isRequestLocationInEeaOrUnknown1);

        TextView txt_appname = dialog.findViewById(R.id.eudialog_txt_appname);
        TextView txt_care = dialog.findViewById(R.id.eudialog_txt_care);
        TextView txt_askcontinue = dialog.findViewById(R.id.eudialog_txt_askcontinue);
        TextView txt_description = dialog.findViewById(R.id.eudialog_txt_desc);

        TextView lbl_learnmore = dialog.findViewById(R.id.eudialog_lbl_learnmore);
        TextView lbl_continue = dialog.findViewById(R.id.eudialog_lbl_continue);
        TextView lbl_irrelevant = dialog.findViewById(R.id.eudialog_lbl_irrelevant);
        TextView lbl_removeads = dialog.findViewById(R.id.eudialog_lbl_removeads);
        TextView lbl_exit = dialog.findViewById(R.id.eudialog_lbl_exit);

        txt_appname.setTypeface(typeface);
        txt_care.setTypeface(typeface);
        txt_askcontinue.setTypeface(typeface);
        txt_description.setTypeface(typeface);

        lbl_learnmore.setTypeface(typeface);
        lbl_continue.setTypeface(typeface);
        lbl_irrelevant.setTypeface(typeface);
        lbl_removeads.setTypeface(typeface);
        lbl_exit.setTypeface(typeface);

        RelativeLayout rel_continue = dialog.findViewById(R.id.eudialog_rel_continue);
        RelativeLayout rel_irrelevant = dialog.findViewById(R.id.eudialog_rel_irrelevant);
        RelativeLayout rel_removeads = dialog.findViewById(R.id.eudialog_rel_removeads);
        RelativeLayout rel_exit = dialog.findViewById(R.id.eudialog_rel_exit);

        txt_appname.setText(appname);
        txt_care.setText(care);
        txt_askcontinue.setText(askcontinue);
        txt_description.setText(desc1);
        lbl_learnmore.setText(desc2);

        rel_continue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes before the flags are written and the next step starts.
                dialog.cancel();

                //Submit Answer
                ConsentUtils.showMessage(SplashActivity.this, "Thank you for continue to see personalize ads!");

                // Records a personalised-ads choice in the consent SDK's ConsentInformation.
                ConsentInformation.getInstance(SplashActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);


                // Both consent buttons write the same three flags; only the ConsentStatus and
                // SHOW_NON_PERSONALIZE_ADS follow the choice.
                RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
                RemoteConfig.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", false);
                RemoteConfig.getInstance().putBoolean("ADS_CONSENT_SET", true);

                // The default here is true, unlike the false used in
                // SettingsActivity.loadNativeAd, so a missing key leads to an interstitial load.
                boolean playStore = RemoteConfig.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", true);
                if (playStore) {
                    //SHOW Interstitial ADS FOR GOOGLE PLAY STORE USERS.
                    startInterstitialLoad(SplashActivity.this);
                } else {
                    //Otherwise open MainActivity after a delay.
                    scheduleMainActivityFor(SplashActivity.this);
                }

            }
        });

        rel_irrelevant.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();

                ConsentUtils.showMessage(SplashActivity.this, "Thank you for continue to see non-personalize ads!");

                //Submit Answer
                ConsentInformation.getInstance(SplashActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);

                RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
                RemoteConfig.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", true);
                RemoteConfig.getInstance().putBoolean("ADS_CONSENT_SET", true);

                // Same branch as the personalised choice, with the same default of true.
                boolean playStore = RemoteConfig.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", true);
                if (playStore) {
                    //SHOW Interstitial ADS FOR GOOGLE PLAY STORE USERS.
                    startInterstitialLoad(SplashActivity.this);
                } else {
                    //Otherwise open MainActivity after a delay.
                    scheduleMainActivityFor(SplashActivity.this);
                }


            }
        });

        rel_removeads.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelled before the async detail query. Navigation then depends on
                // onPurchasesUpdated, which calls scheduleMainActivity only for the remove-ads SKU.
                dialog.cancel();

                //Start the remove-ads purchase.
                List<String> skuList = new ArrayList<>();
                // This SKU must match the ID checked in onPurchasesUpdated and in the purchase
                // query in onCreate.
                skuList.add("ad.free_remove.ads");

                QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
                paramsBuilder.setProductList(skuList);
                paramsBuilder.productType = "inapp";

                billingClient.queryProductDetailsAsync(paramsBuilder.build(), new ProductDetailsListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                        // Only the entry matching the remove-ads SKU launches the billing flow;
                        // other returned products are skipped.
                        for (ProductDetails skuDetails : list) {
                            String sku = skuDetails.getProductId();
                            String price = skuDetails.json.optString("price");
                            if ("ad.free_remove.ads".equals(sku)) {

                                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();builder.productDetails=skuDetails;

                                BillingFlowParams flowParams = builder.build();
                                // The response code is stored but not used; the result arrives in
                                // onPurchasesUpdated.
                                int responseCode = billingClient.launchBillingFlow(SplashActivity.this, flowParams).responseCode;
                            }
                        }
                    }
                });

            }
        });

        rel_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();

                //Exit App
                exitApp(SplashActivity.this);

            }
        });

        lbl_learnmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An implicit view intent opens the policy page in whatever app handles the link;
                // startActivity throws if no app can handle it.
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("http://policy.example/privacy_policy.html"));
                startActivity(intent);
            }
        });

        dialog.show();
    }


    /**
     * Same structure as the SettingsActivity callback, except that a remove-ads purchase with
     * isAcknowledged() true moves on through scheduleMainActivity. Code 7 only sets the flag and
     * does not navigate.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingresult, List<Purchase> purchases) {
        if (billingresult.responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    // A new consume listener is created for each purchase in state 1, but it is
                    // only used in the branch that is not acknowledged.
                    SplashConsumeListener consumeResponseListener = new SplashConsumeListener(this);
                    if (!purchase.isAcknowledged()) {
                        pn.a paramsBuilder = pn.b();
                        paramsBuilder.b = purchase.getPurchaseToken();
                        pn params = paramsBuilder.a();
                        // consumeAsync reports to SplashConsumeListener, which holds this
                        // activity; this path neither sets the flag nor navigates.
                        billingClient.consumeAsync(params, consumeResponseListener);
                    } else {
                        if ((purchase.getProductId()).equals("ad.free_remove.ads")) {
                            RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
                            // Each matching purchase in the list schedules its own 3-second move
                            // to MainActivity.
                            scheduleMainActivity();
                        }

                    }
                }
            }
            // A short toast is shown on every branch of this callback.
            Toast.makeText(this, "1", Toast.LENGTH_SHORT).show();
        } else if (billingresult.responseCode == 1) {
            Log.d(t, "User Canceled" + billingresult.responseCode);
            Toast.makeText(this, "1", Toast.LENGTH_SHORT).show();
        } else if (billingresult.responseCode == 7) {
            RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
            Toast.makeText(this, "1", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "1", Toast.LENGTH_SHORT).show();
        }
    }


}
