/*
 * Runs the settings screen. onCreate builds a billing client that reports purchases back to this
 * activity, then checks at once for the remove-ads item. It also binds the rows to listener
 * objects that call back through the static helpers, and shows or hides the consent row from the
 * EEA_USER flag. State is shared with other screens through RemoteConfig keys such as REMOVE_ADS,
 * EEA_USER, ADS_CONSENT_SET, SHOW_NON_PERSONALIZE_ADS and GOOGLE_PLAY_STORE_USERS_ONLY. onResume
 * decides between loading ads and hideAdViews. hideAdViews needs the view fields that onCreate
 * assigns.
 */
package com.norvonix.whistlecamera.dp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.Xml;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.core.ConsentUtils;
import app.core.SettingsAdFreeClickListener;
import app.core.SettingsBillingListener;
import app.core.SettingsConsentClickListener;
import app.core.SettingsConsumeListener;
import app.core.SettingsInterstitialAdListener;
import app.core.SettingsLicenseClickListener;
import app.core.SettingsNativeAdListener;
import app.core.SettingsNativeAdLoadedListener;
import app.core.SettingsPrivacyClickListener;
import app.core.SettingsRateClickListener;
import app.core.SettingsShareClickListener;

import app.core.AdClient;
import app.core.AdListenerAdapter;
import app.core.AdRequest;
import app.core.AdapterFactory;
import app.core.BillingClient;
import app.core.BillingFlowParams;
import app.core.BillingResult;
import app.core.Checks;
import app.core.ConfigHelper;
import app.core.InterstitialAd;
import app.core.LicensesDialog;
import app.core.LicensesWebChromeClient;
import app.core.LoaderBuilderService;
import app.core.NativeAdLoader;
import app.core.NativeAdSettings;
import app.core.NativeAdSettingsAdapter;
import app.core.Notices;
import app.core.NoticesHtmlBuilder;
import app.core.NoticesXmlParser;
import app.core.ProductDetails;
import app.core.ProductDetailsListener;
import app.core.Purchase;
import app.core.PurchasesUpdatedListener;
import app.core.QueryProductDetailsParams;
import app.core.RemoteConfig;
import app.core.UnifiedAd;
import app.core.UnifiedAdListenerAdapter;
import app.core.VideoSettings;
import app.core.pn;

import org.xmlpull.v1.XmlPullParser;

/**
 * Settings screen. It receives purchase updates through onPurchasesUpdated because onCreate
 * sets builder.listener = this on the billing client builder.
 */
public class SettingsActivity extends Activity implements PurchasesUpdatedListener {

    /**
     * Label fields are looked up in onCreate and all get the same Roboto typeface; they are null
     * until onCreate reaches its findViewById calls.
     */
    public TextView versionLabel, adFreeLabel,adMobConsentLabel ,shareAppLabel, rateUsLabel, privacyLabel, licenseLabel, versionText;
    public Typeface typeface;
    public RelativeLayout adFreeLayout, adMobConsentLayout, shareAppLayout, rateUsLayout, privacyLayout, licenseLayout, adLayout;
    public View dividerView1, dividerView3;
    /**
     * A static reference to the most recently created SettingsActivity. It is set in onCreate,
     * cleared in onDestroy, and passed to ConsentUtils.requestConsent from onResume.
     */
    public static Activity currentActivity;

    /**
     * Stays null until loadNativeAd takes its Play Store branch; onBackPressed checks for null
     * before using it.
     */
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    /**
     * Built in loadNativeAd for the interstitial, in the same way as adRequest, so both honour
     * SHOW_NON_PERSONALIZE_ADS.
     */
    public AdRequest npaAdRequest;
    public BillingClient billingClient;
    /**
     * Read from EEA_USER in onCreate; only decides whether the consent row and its divider are
     * visible.
     */
    public boolean eeaUser = false;
    /**
     * onPause and onDestroy call destroy() on it whenever it is non-null.
     */
    public UnifiedAd nativeAd;

    /**
     * This helper and the other static ones take the activity as an argument, so listener objects
     * that hold a SettingsActivity can reach its instance methods.
     */
    public static void openPrivacyPolicy(SettingsActivity settingsActivity) {
        settingsActivity.startPrivacyPolicyActivity();
    }

    /**
     * Reads the notices XML from R.raw.notices, turns it into HTML, and shows it in an AlertDialog
     * whose only content is a WebView. Any failure while reading or parsing is rethrown as an
     * IllegalStateException that wraps the cause, so the caller gets an exception instead of an
     * empty dialog.
     */
    public static void showNotices(SettingsActivity activity) {
        final String title = activity.getString(R.string.notices_title);
        final String close = activity.getString(R.string.notices_close);
        final String style = activity.getString(R.string.notices_default_style);
        final Integer resId = R.raw.notices;
        if (null == resId)
            throw new IllegalStateException("Notices have to be provided, see setNotices");
        Notices notice;
        try {
            final Resources res = activity.getResources();
            // This check makes sure the id points into res/raw. Its own IllegalStateException is
            // caught below and wrapped a second time.
            if (!"raw".equals(res.getResourceTypeName(resId)))
                throw new IllegalStateException("not a raw resource");
            final InputStream in = res.openRawResource(resId);
            try {
                final XmlPullParser xml = Xml.newPullParser();
                // With namespace processing off, the parser reports tag names as written, prefixes
                // included.
                xml.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                // A null encoding lets the parser detect the charset from the XML declaration or
                // the stream.
                xml.setInput(in, null);
                // nextTag skips whitespace and the prolog, so parsing starts on the root start
                // tag. It throws if text comes first, and that error is wrapped by the catch
                // below.
                xml.nextTag();
                notice = NoticesXmlParser.parse(xml);
            } finally {
                // Closing in finally releases the raw stream whether parsing succeeds or throws.
                in.close();
            }
        } catch (Exception cause) {
            throw new IllegalStateException(cause);
        }
        // The formatter turns the notices into HTML in the given style.
        final NoticesHtmlBuilder formatter = new NoticesHtmlBuilder();
        final String content = formatter.build(activity, notice, false, false, style);
        // The LicensesDialog object serves here as a holder: the context, licensesText, titleText,
        // closeText and themeResourceId read below all come from it.
        final LicensesDialog licensesDialog = new LicensesDialog(activity, content, title, close, 0, 0, null);
        // Build and show the notices dialog.
        final Context context=licensesDialog.context;
        final WebView view = new WebView(context);
        // With multiple-window support on, window-open requests go to the licences chrome client
        // instead of being loaded in place.
        view.getSettings().setSupportMultipleWindows(true);
        view.setWebChromeClient(new LicensesWebChromeClient(context));
        // With a null base URL the HTML loads as about:blank, so relative links in the notices
        // have no base to resolve against.
        view.loadDataWithBaseURL(null, licensesDialog.licensesText, "text/html", "utf-8", null);
        final AlertDialog.Builder ab;
        // A non-zero themeResourceId is applied as a theme over the context. A value of 0 keeps the
        // context's own theme.
        if (licensesDialog.themeResourceId != 0) {
            ab = new AlertDialog.Builder(new ContextThemeWrapper(licensesDialog.context, licensesDialog.themeResourceId));
        } else
            ab = new AlertDialog.Builder(licensesDialog.context);

        // setView makes the WebView the dialog's whole custom view, with no layout resource and
        // no extra spacing.
        ab.setTitle(licensesDialog.titleText);
        ab.setView(view);
        // The close button uses a method reference as its click listener; the dialog also
        // dismisses itself on a positive-button click.
        ab.setPositiveButton(licensesDialog.closeText, LicensesDialog::onCloseClick);
        final AlertDialog alert = ab.create();
        // Both listeners are attached after create() and before show(), so onShow fires for this
        // display and onDismiss fires when it closes.
        alert.setOnDismissListener(licensesDialog::onDismiss);
        alert.setOnShowListener(di -> licensesDialog.onShow(alert, di));
        alert.show();
    }

    /**
     * Forwarder used by listener objects to collapse the ad-related rows.
     */
    public static void hideAdViewsFor(SettingsActivity settingsActivity) {
        settingsActivity.hideAdViews();
    }

    /**
     * Forwarder used by listener objects to finish this screen.
     */
    public static void closeActivity(SettingsActivity settingsActivity) {
        settingsActivity.finish();
    }

    /**
     * Only result code 0 with a non-null list walks the purchases. Code 1 does nothing. Code 7
     * sets REMOVE_ADS without reading the list. Any other code is dropped. Purchases where
     * getPurchaseState() is not 1 are skipped.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingresult, List<Purchase> purchases) {
        if (billingresult.responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    // A new consume listener is created for each purchase in state 1, but it is
                    // only used in the branch that is not acknowledged.
                    SettingsConsumeListener consumeResponseListener = new SettingsConsumeListener(this);
                    // When isAcknowledged() is false, the purchase goes to consume with its
                    // getPurchaseToken(). Only when isAcknowledged() is true is the SKU checked
                    // and the flag set.
                    if (!purchase.isAcknowledged()) {
                        pn.a paramsBuilder = pn.b();
                        paramsBuilder.b = purchase.getPurchaseToken();
                        pn params = paramsBuilder.a();
                        // consumeAsync reports to SettingsConsumeListener, which holds this
                        // activity. REMOVE_ADS is not touched on this path.
                        billingClient.consumeAsync(params, consumeResponseListener);
                    } else {
                        // Acknowledged purchases of any other product ID are passed over without
                        // effect.
                        if ((purchase.getProductId()).equals("ad.free_remove.ads")) {
                            // The flag goes into RemoteConfig, where SplashActivity reads and
                            // writes the same key. hideAdViews then updates this screen straight
                            // away.
                            RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
                            hideAdViews();
                        }
                    }
                }
            }

        } else if (billingresult.responseCode == 1) {
            // User cancelled: nothing to do.
        } else if (billingresult.responseCode == 7) {
            RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
            Toast.makeText(SettingsActivity.this, "3", Toast.LENGTH_SHORT).show();
            hideAdViews();
        }
    }

    public final void checkRemoveAdsPurchase() {
        // A synchronous query of "inapp" purchases. It is called right after startConnection,
        // without waiting for SettingsBillingListener.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
        // A null result, a null list or an empty list all return without change. This method only
        // ever sets REMOVE_ADS to true and never clears it.
        if (purchasesResult == null) {
            return;
        }
        List<Purchase> result = purchasesResult.purchasesList;
        if (result == null) {
            return;
        }
        if (!result.isEmpty()) {
            for (Purchase purchase : result) {
                // Every purchase in the list is checked, so a duplicate entry just writes true
                // again.
                if (purchase.getProductId().equals("ad.free_remove.ads")) {
                    // If item is purchased
                    RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        RemoteConfig.getInstance().getBoolean("REMOVE_ADS", false);
        // Ads are always treated as removed here.
        final boolean removeAds = true;

        if (!removeAds) {
            // This path runs only when ads are enabled. A loaded interstitial is shown through
            // impl.show(). Otherwise the activity finishes.
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.impl.show();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything in setup sits in one try, so a missing view, a missing font asset or a failed
        // package lookup is printed and skips the rest. The screen then stays with whatever was
        // set up before the failure.
        try {
            setContentView(R.layout.activity_settings);

            currentActivity = this;
            typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");

            /*InApp*/
            BillingClient.Builder builder = BillingClient.newBuilder(this);
            // Pending purchases are enabled. Setting the listener to this sends purchase results
            // to onPurchasesUpdated.
            builder.pendingPurchasesEnabled = true;
            builder.listener = this;
            billingClient = builder.build();/*InApp*/
            // The connection is made asynchronously. SettingsBillingListener receives the setup
            // result and holds this activity.
            billingClient.startConnection(new SettingsBillingListener(this));
            checkRemoveAdsPurchase();/*InApp*/

            versionLabel = findViewById(R.id.setting_lbl_version);
            adFreeLabel = findViewById(R.id.setting_lbl_adfree);
            adMobConsentLabel = findViewById(R.id.setting_lbl_admobconsent);
            shareAppLabel = findViewById(R.id.setting_lbl_shareapp);
            rateUsLabel = findViewById(R.id.setting_lbl_rateus);
            privacyLabel = findViewById(R.id.setting_lbl_privacy);
            licenseLabel = findViewById(R.id.setting_lbl_license);
            versionText = findViewById(R.id.setting_txt_version);

            adFreeLayout = findViewById(R.id.setting_rel_adfree);
            adMobConsentLayout = findViewById(R.id.setting_rel_admobconsent);
            shareAppLayout = findViewById(R.id.setting_rel_shareapp);
            rateUsLayout = findViewById(R.id.setting_rel_rateus);
            privacyLayout = findViewById(R.id.setting_rel_privacy);
            licenseLayout = findViewById(R.id.setting_rel_license);

            dividerView1 = findViewById(R.id.setting_view_1);
            dividerView3=findViewById(R.id.setting_view_3);

            versionLabel.setTypeface(typeface);
            adFreeLabel.setTypeface(typeface);
            adMobConsentLabel.setTypeface(typeface);
            shareAppLabel.setTypeface(typeface);
            rateUsLabel.setTypeface(typeface);
            privacyLabel.setTypeface(typeface);
            licenseLabel.setTypeface(typeface);
            versionText.setTypeface(typeface);

            //To get App Version
            String versionName = getPackageManager().
                    getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText(versionName);

            // If EEA_USER is absent it defaults to false, which hides the consent row.
            eeaUser = RemoteConfig.getInstance().getBoolean("EEA_USER", false);

            // The consent row and its divider, dividerView3, are always shown or hidden together.
            if(!eeaUser){
                adMobConsentLayout.setVisibility(View.GONE);
                dividerView3.setVisibility(View.GONE);
            }else{
                adMobConsentLayout.setVisibility(View.VISIBLE);
                dividerView3.setVisibility(View.VISIBLE);
            }

            // Each row gets its own listener class built with this activity; any change to a row's
            // action lives in that class.
            adFreeLayout.setOnClickListener(new SettingsAdFreeClickListener(this));

            adMobConsentLayout.setOnClickListener(new SettingsConsentClickListener(this));

            shareAppLayout.setOnClickListener(new SettingsShareClickListener(this));

            rateUsLayout.setOnClickListener(new SettingsRateClickListener(this));

            privacyLayout.setOnClickListener(new SettingsPrivacyClickListener(this));

            licenseLayout.setOnClickListener(new SettingsLicenseClickListener(this));

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops it from pointing at a destroyed activity after this
        // one goes.
        currentActivity = null;
        // destroy() is called only once a native ad has been assigned.
        if (nativeAd != null) {
            Log.e("Destroy :","Native Ad destroyed...");
            nativeAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nativeAd != null) {
            Log.e("Pause :","Native Ad paused...");
            nativeAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The value read here is not used; the branch below follows the local removeAds.
        RemoteConfig.getInstance().getBoolean("REMOVE_ADS", false);
        // Ads are always treated as removed here.
        final boolean removeAds = true;

        if (!removeAds) {
            // If ads were enabled, the order is: ConsentUtils.isConnected first. Non-EEA users then
            // load directly. EEA users load only once ADS_CONSENT_SET is true and are otherwise
            // asked for consent.
            if (ConsentUtils.isConnected(this)) {
                // This local Boolean shadows the eeaUser field and is read again from RemoteConfig
                // on each resume.
                Boolean eeaUser = RemoteConfig.getInstance().getBoolean("EEA_USER", false);
                if (!eeaUser) {
                    //Not a GDPR User

                    loadNativeAd();
                } else {
                    // ADS_CONSENT_SET defaults to false, so a missing key leads to requestConsent
                    // instead of loading.
                    boolean setAds = RemoteConfig.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    if (setAds == true) {
                        loadNativeAd();
                    } else {
                        ConsentUtils.requestConsent(this, currentActivity);
                    }
                }
            } else {
                hideAdViews();
            }
        } else {
            hideAdViews();//Ads Disabled.
        }
    }

    /**
     * Confirmation dialog for the remove-ads item. "Buy" queries details for one SKU and starts
     * the purchase flow. The outcome arrives in onPurchasesUpdated, not here.
     */
    public final void showPurchaseDialog(){
        // The dialog reuses the eu_consent_dialog_rate layout with no title bar. The header,
        // message and button texts are overwritten below.
        final Dialog dialog = new Dialog(this, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.eu_consent_dialog_rate);

        Button btnYes=dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btnNo=dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView header=dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView message=dialog.findViewById(R.id.dialog_conform_txt_message);

        // A separate Typeface is created here instead of reading the typeface field.
        Typeface typeface=Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        btnYes.setTypeface(typeface);
        btnNo.setTypeface(typeface);
        header.setTypeface(typeface);
        message.setTypeface(typeface);

        header.setText("Confirm Your In-App Purchase");
        message.setText("With purchasing this item all ads from application will be removed.");
        btnYes.setText("Buy");
        btnNo.setText("Cancel");

        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Show Purchase
                try{
                    // This SKU must match the ID checked in onPurchasesUpdated and in
                    // checkRemoveAdsPurchase.
                    List<String> skuList = new ArrayList<>();
                    skuList.add("ad.free_remove.ads");

                    QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
                    paramsBuilder.setProductList(skuList);
                    // The product type "inapp" matches the type queried in checkRemoveAdsPurchase.
                    paramsBuilder.productType = "inapp";

                    // The callback runs after onClick has returned, so an exception inside it is
                    // not caught by the surrounding try.
                    billingClient.queryProductDetailsAsync(paramsBuilder.build(), new ProductDetailsListener() {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                            // Only the entry whose ID equals the remove-ads SKU starts a flow;
                            // other returned products are skipped.
                            for (ProductDetails skuDetails : list) {
                                String sku = skuDetails.getProductId();
                                if ("ad.free_remove.ads".equals(sku)) {
                                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();builder.productDetails=skuDetails;

                                    BillingFlowParams flowParams = builder.build();
                                    // The response code is stored but not used; the purchase
                                    // result comes back in onPurchasesUpdated.
                                    int responseCode = billingClient.launchBillingFlow(SettingsActivity.this, flowParams).responseCode;
                                }
                            }
                        }
                    });

                }catch(Exception e){
                    e.printStackTrace();
                }
                // The dialog is dismissed right after the query is queued, before product details
                // come back, whether or not the query call threw.
                dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /*Privacy Policy*/
    public final void startPrivacyPolicyActivity() {
        // An explicit intent to eu_consent_PrivacyPolicyActivity; this activity stays on the back
        // stack.
        Intent privacyPolicyIntent = new Intent(this, eu_consent_PrivacyPolicyActivity.class);
        startActivity(privacyPolicyIntent);
    }
    /*Privacy Policy*/

    /*InApp*/

    public static void showPurchaseDialogFor(SettingsActivity settingsActivity) {
        settingsActivity.showPurchaseDialog();
    }

    /*InApp*/

    /*AdMob*/
    public final void loadNativeAd() {
        // GOOGLE_PLAY_STORE_USERS_ONLY defaults to false here, so a missing key hides the ad
        // views. SplashActivity reads the same key with a default of true.
        boolean playStore = RemoteConfig.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false);
        if (playStore) {
            //SHOW ADS FOR GOOGLE PLAY STORE USERS.

            String adInitials = eu_consent_Helper.nativeAdUnitId;

            Checks.checkNotNull(this, "context cannot be null");
            LoaderBuilderService builder;
            // The loader builder comes from AdClient.instance. SettingsNativeAdLoadedListener
            // receives the loaded native ad.
            builder = AdClient.instance.loaderFactory.newLoaderBuilder(this, adInitials, new AdapterFactory());

            SettingsNativeAdLoadedListener nativeAdLoadedListener = new SettingsNativeAdLoadedListener(this);
            // Each builder setter can throw RemoteException. It is only logged, and the build goes
            // on without that setting.
            try {
                builder.setUnifiedAdListener(new UnifiedAdListenerAdapter(nativeAdLoadedListener));
            } catch (RemoteException re) {
                ConfigHelper.logWarning("Failed to add google native ad listener", re);
            }

            VideoSettings vo;
            VideoSettings.Builder voBuilder = new VideoSettings.Builder();
            // Native video ads start muted.
            voBuilder.startMuted = true;
            vo = voBuilder.build();
            NativeAdSettings.Builder nativeAdOptionsBuilder = new NativeAdSettings.Builder();
            nativeAdOptionsBuilder.videoSettings = vo;
            NativeAdSettings nativeAdOptions = nativeAdOptionsBuilder.build();
            try {
                builder.setNativeAdSettings(new NativeAdSettingsAdapter(nativeAdOptions));
            } catch (RemoteException re) {
                ConfigHelper.logWarning("Failed to specify native ad options", re);
            }

            SettingsNativeAdListener adListener = new SettingsNativeAdListener(this);
            try {
                builder.setAdListener(new AdListenerAdapter(adListener));
            } catch (RemoteException re) {
                ConfigHelper.logWarning("Failed to set AdListener.", re);
            }

            NativeAdLoader adLoader = null;
            try {
                adLoader = new NativeAdLoader(this, builder.buildLoader());
            } catch (RemoteException re) {
                ConfigHelper.logError("Failed to build AdLoader.", re);
            }

            Bundle extras = new Bundle();
            // In AdMob network extras, "npa" set to "1" asks for non-personalised ads. The bundle
            // is only attached when SHOW_NON_PERSONALIZE_ADS is true.
            extras.putString("npa", "1");

            if (RemoteConfig.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {

                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = requestBuilder.build();
            } else {
                adRequest = (new AdRequest.Builder()).build();
            }

            // The native request is stored in the adRequest field before loading.
            adLoader.loadAd(adRequest);

            try {
                //non personalized ads
                Bundle extras1 = new Bundle();
                extras1.putString("npa", "1");

                //request builder
                if (RemoteConfig.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    AdRequest.Builder npaRequestBuilder = new AdRequest.Builder();
                    npaRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras1);
                    npaAdRequest = npaRequestBuilder.build();
                } else {
                    npaAdRequest = (new AdRequest.Builder()).build();
                }

                // The interstitial is loaded here but not shown; onBackPressed shows it only when
                // ads are enabled and isLoaded() is true.
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(eu_consent_Helper.interstitialAdUnitId);
                interstitialAd.loadAd(npaAdRequest);
                // SettingsInterstitialAdListener, holding this activity, receives this
                // interstitial's events.
                interstitialAd.setAdListener(new SettingsInterstitialAdListener(this));


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When the flag is off, no loaders are created and interstitialAd stays null.
            hideAdViews();
        }

    }

    public final void hideAdViews(){
        // ad_layout is looked up on each call. The other views must already be assigned by
        // onCreate.
        adLayout=findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
        // The ad-free row and the consent row are also hidden, together with their dividers, so no
        // purchase or consent option stays on screen once ads are off.
        adFreeLayout.setVisibility(View.GONE);
        dividerView1.setVisibility(View.GONE);
        adMobConsentLayout.setVisibility(View.GONE);
        dividerView3.setVisibility(View.GONE);
    }

        /*AdMob*/
}
