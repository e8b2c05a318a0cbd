/*
 * Runs the home screen. Three buttons each request camera, audio and storage permissions and, once
 * they are granted, open the camera, phone-finder or saved-images screen. An info icon opens
 * settings, and an ad-free icon starts an in-app purchase. onCreate builds and connects a billing
 * client with this activity as its purchase listener. onPurchasesUpdated acknowledges new
 * purchases and, for the ad-free product, stores REMOVE_ADS in RemoteConfig and hides the ad area.
 * checkPurchases reads owned purchases at startup to set the same flag.
 */
package com.norvonix.whistlecamera.dp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.norvonix.whistlecamera.dp.firebase.EveningNotifyService;
import com.norvonix.whistlecamera.dp.firebase.MorningNotifyService;
import com.norvonix.whistlecamera.dp.firebase.ReBootReceiver;

import java.util.ArrayList;
import java.util.List;

import app.core.AcknowledgeListener;
import app.core.AcknowledgePurchaseParams;
import app.core.AdRequest;
import app.core.AdSize;
import app.core.AppPreferences;
import app.core.BillingClient;
import app.core.BillingFlowParams;
import app.core.BillingResult;
import app.core.BillingStateListener;
import app.core.ConfigHelper;
import app.core.ConsentUtils;
import app.core.PermissionCallback;
import app.core.PermissionRequest;
import app.core.ProductDetails;
import app.core.ProductDetailsListener;
import app.core.PurchasesUpdatedListener;
import app.core.QueryProductDetailsParams;
import app.core.Purchase;
import app.core.RemoteConfig;

import rb.exit.nativelibrary.MyExitView;

/**
 * Implements PurchasesUpdatedListener so billingClient can report purchase results directly to
 * onPurchasesUpdated.
 */
public class MainActivity extends Activity implements PurchasesUpdatedListener {


    public RelativeLayout cameraButton;
    public RelativeLayout myWorkButton;
    public ImageView infoImage;
    public RelativeLayout findPhoneButton;
    public ImageView adFreeImage;
    /**
     * Created in onCreate after the billing setup. The camera button's grant callback reads and
     * writes it.
     */
    public AppPreferences prefs;

    // Ads
    public AdRequest adRequest;
    public RelativeLayout adLayout;
    /**
     * Set to this in onCreate and passed to ConsentUtils; it is null until then.
     */
    public Activity activity = null;

    /**
     * Built in onCreate. checkPurchases, the acknowledgement in onPurchasesUpdated and the
     * purchase dialog all use it, so each of them must run after onCreate has set it.
     */
    public BillingClient billingClient = null;

    // Called by the billing client when purchases are updated
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        // response code 0: OK
        if (billingResult.responseCode == 0
                && list != null) {
            // Only purchases in the purchased state are handled; any other state is skipped. Each
            // handled purchase either gets acknowledged or, if it is already acknowledged, is
            // checked against the ad-free product id.
            for (Purchase purchase : list) {
                // purchase state 1: purchased
                if (purchase.getPurchaseState() == 1) {
                    // A new listener is created for each purchase and is given this activity.
                    AcknowledgeListener listener = new AcknowledgeListener(this);
                    // In this method, REMOVE_ADS is set only for purchases that are already
                    // acknowledged. A newly bought item takes the acknowledge path instead.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
                        params.purchaseToken = purchase.getPurchaseToken();
                        AcknowledgePurchaseParams acknowledgePurchaseParams = params.build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
                    } else {
                        // Only the ad-free product id changes state; other purchased products are
                        // ignored.
                        if (purchase.getProductId().equals("ad.free_remove.ads")) {
                            RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
                            hideAdLayout();
                        }
                    }
                }
            }
        } else if (billingResult.responseCode == 1) {
            // purchase cancelled by the user
        } else if (billingResult.responseCode == 7) {
            // item already owned
            RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
            // Owning the item is treated the same as buying it: the flag is stored and the banner
            // area is hidden at once.
            hideAdLayout();
        }
    }

    /**
     * Builds a request, creates a fixed BANNER-size view and starts loading it, then adds it
     * full-width to ad_layout. Any exception along the way is only printed.
     */
    public final void loadBannerAd() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            // request non personalized ads if set
            if (RemoteConfig.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                adRequest = new AdRequest.Builder()
                        .build();
            }

            AdView adView = new AdView(this);

            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(eu_consent_Helper.adUnitId4);

            // Add the adView to it
            adView.loadAd(adRequest);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // adLayout is looked up here and in hideAdLayout rather than in onCreate.
            adLayout = findViewById(R.id.ad_layout);
            adLayout.addView(adView, params);

        } catch
        (Exception e)

        {
            e.printStackTrace();
        }
    }

    /**
     * Queries owned in-app purchases synchronously and is called once from onCreate. A null result
     * or a null list returns without any change. It only ever sets REMOVE_ADS to true and never
     * clears it.
     */
    public final void checkPurchases() {
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
        if (purchasesResult != null) {
            List<Purchase> purchases = purchasesResult.purchasesList;
            if (purchases == null) {
                return;
            }
            // Any owned purchase with the ad-free id sets the flag. Unlike onPurchasesUpdated,
            // this path neither checks the purchase state nor hides the ad layout.
            if (!purchases.isEmpty()) {
                for (Purchase purchase : purchases) {
                    if (purchase.getProductId().equals("ad.free_remove.ads")) {
                        RemoteConfig.getInstance().putBoolean("REMOVE_ADS", true);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        RemoteConfig.getInstance().getBoolean("REMOVE_ADS", false);

        // The exit ad view is never shown here, so the exit screen is always used
        if (1 == 0) {
            if (ConsentUtils.isConnected(this)) {
                MyExitView.show(true, RemoteConfig.getInstance().getBoolean("EEA_USER", false), RemoteConfig.getInstance().getBoolean("ADS_CONSENT_SET", false),
                        RemoteConfig.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false), eu_consent_Helper.nativeAdUnitId);
            } else {
                ConsentUtils.showExitAd(MainActivity.this, activity);
            }
        } else {
            // super.onBackPressed() is never called, so back does not close this activity by
            // itself; ConsentUtils.showExitAd handles exiting.
            ConsentUtils.showExitAd(MainActivity.this, activity);
        }
    }

    /**
     * Order matters here: setContentView comes before any findViewById, and billingClient is built
     * before checkPurchases uses it. Only Resources.NotFoundException is caught; other exceptions
     * propagate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            // Passed to ConsentUtils from onBackPressed and onResume.
            activity = MainActivity.this;

            // Initialises the exit view here, before any back press can reach onBackPressed.
            MyExitView.init(this);

            RemoteConfig.getInstance().getBoolean("REMOVE_ADS", false);

            // The notification services are never started here
            if (1 == 0) {

                ComponentName receiver = new ComponentName(this, ReBootReceiver.class);
                PackageManager pm = this.getPackageManager();
                pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

                Intent intent = new Intent(this, MorningNotifyService.class);
                startService(intent);

                Intent i = new Intent(this, EveningNotifyService.class);
                startService(i);
            }

            // pendingPurchasesEnabled and the listener are set on the builder before build(). The
            // listener is this activity, so purchase results arrive in onPurchasesUpdated.
            BillingClient.Builder builder = BillingClient.newBuilder(this);
            builder.pendingPurchasesEnabled = true;
            builder.listener = this;
            billingClient = builder.build();
            // start connection
            billingClient.startConnection(new BillingStateListener() {
                @Override
                public void onBillingServiceDisconnected() {

                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {

                }
            });
            // Runs immediately after startConnection, within the same onCreate call.
            checkPurchases();

            prefs = new AppPreferences(this);

            AnimationUtils.loadAnimation(this, R.anim.viewpush);

            cameraButton = this.findViewById(R.id.Camera_btn);
            myWorkButton = this.findViewById(R.id.Mywork_btn);
            findPhoneButton = this.findViewById(R.id.Find_Phone_btn);

            cameraButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button_push);
                    v.startAnimation(myAnim);

                    // Every button requests the same four permissions. Navigation happens only in
                    // onPermissionGranted, and onPermissionDenied does nothing, so a denial gives
                    // no message and stays on this screen.
                    PermissionRequest.Builder permissionBuilder = PermissionRequest.builder(MainActivity.this);
                    permissionBuilder.permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    permissionBuilder.callback = new PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            // Copies the saved back-camera choice, which defaults to true when
                            // never set, into backCameraKey. Each branch calls commit() before
                            // CameraActivity is started.
                            if (prefs.preferences.getBoolean(prefs.backCameraSelectionKey, true)) {
                                prefs.editor.putBoolean(prefs.backCameraKey, true);
                                prefs.editor.commit();
                            } else {
                                prefs.editor.putBoolean(prefs.backCameraKey, false);
                                prefs.editor.commit();
                            }
                            // Records that the camera was used and informs ConfigHelper before the
                            // camera screen opens.
                            prefs.setCameraUsed(true);
                            ConfigHelper.onCameraOpened(MainActivity.this);

                            startActivity(new Intent(MainActivity.this, CameraActivity.class));
                        }

                        @Override
                        public void onPermissionDenied(List<String> denied) {

                        }
                    };
                    permissionBuilder.start();
                }
            });

            findPhoneButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button_push);
                    v.startAnimation(myAnim);

                    PermissionRequest.Builder permissionBuilder = PermissionRequest.builder(MainActivity.this);
                    permissionBuilder.permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    permissionBuilder.callback = new PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            startActivity(new Intent(MainActivity.this, PhoneFindActivity.class));
                        }

                        @Override
                        public void onPermissionDenied(List<String> denied) {

                        }
                    };
                    permissionBuilder.start();
                }
            });

            myWorkButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button_push);
                    v.startAnimation(myAnim);

                    PermissionRequest.Builder permissionBuilder = PermissionRequest.builder(MainActivity.this);
                    permissionBuilder.permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    permissionBuilder.callback = new PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            startActivity(new Intent(MainActivity.this, FolderActivity.class));
                        }

                        @Override
                        public void onPermissionDenied(List<String> denied) {

                        }
                    };
                    permissionBuilder.start();
                }
            });

            adFreeImage = this.findViewById(R.id.img_ad_free);
            adFreeImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the static onAdFreeClicked helper, which opens the purchase
                    // confirmation dialog.
                    onAdFreeClicked(MainActivity.this);
                }
            });

            infoImage = this.findViewById(R.id.img_info);

            infoImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button_push);
                    v.startAnimation(myAnim);

                    startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                }
            });

        } catch (
                Resources.NotFoundException e)

        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        RemoteConfig.getInstance().getBoolean("REMOVE_ADS", false);

        // Ads are never shown here, so the ad layout is always hidden
        if (1 == 0) {
            if (ConsentUtils.isConnected(this)) {
                // check if user is an EEA user
                if (RemoteConfig.getInstance().getBoolean("EEA_USER", false)) {
                    // check if user set consent
                    if (RemoteConfig.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        // display ads only if limited to google play store users
                        if (RemoteConfig.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                            loadBannerAd();
                        } else {
                            hideAdLayout();
                        }
                    } else {
                        ConsentUtils.requestConsent(MainActivity.this, activity);
                    }
                } else {
                    // display ads only if limited to google play store users
                    if (RemoteConfig.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                        loadBannerAd();
                    } else {
                        hideAdLayout();
                    }
                }
            } else {
                hideAdLayout();
            }
        } else {
            hideAdLayout();
        }
    }

    /**
     * Static bridge so a click listener can reach showPurchaseDialog on a given instance.
     */
    public static void onAdFreeClicked(MainActivity activity) {
        activity.showPurchaseDialog();
    }

    /**
     * Shows a Buy/Cancel confirmation. Buy queries the ad-free product's details and launches the
     * billing flow from the async response. The purchase outcome arrives later in
     * onPurchasesUpdated.
     */
    public final void showPurchaseDialog() {

        final Dialog dialog = new Dialog(MainActivity.this, R.style.TransparentBackground);
        // The window feature is requested before setContentView, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.eu_consent_dialog_rate);

        Button dialogButton1 = dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button dialogButton2 = dialog.findViewById(R.id.dialog_conform_btn_no);

        TextView mTitle = dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView mMessage = dialog.findViewById(R.id.dialog_conform_txt_message);
        // Loaded from assets each time the dialog opens, then applied to both buttons and both
        // text views.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");

        dialogButton1.setTypeface(typeface);
        dialogButton2.setTypeface(typeface);
        mTitle.setTypeface(typeface);
        mMessage.setTypeface(typeface);

        mTitle.setText("Confirm Your In-App Purchase");
        mMessage.setText("With purchasing this item all ads from application will be removed.");
        dialogButton1.setText("Buy");
        dialogButton2.setText("Cancel");

        dialogButton1.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {


                try {
                    List<String> skuList = new ArrayList<String>();
                    // Only the ad-free product id is queried.
                    skuList.add("ad.free_remove.ads");

                    QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
                    params.setProductList(skuList);
                    params.productType = "inapp";

                    billingClient.queryProductDetailsAsync(params.build(),
                            new ProductDetailsListener() {

                                @Override
                                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {

                                    // The billing flow is launched only for a returned entry whose
                                    // id matches. If the list holds no such entry, nothing
                                    // happens.
                                    for (ProductDetails productDetails : productDetailsList) {
                                        if ("ad.free_remove.ads".equals(productDetails.getProductId())) {
                                            BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
                                            flowParams.productDetails = productDetails;
                                            BillingFlowParams billingFlowParams = flowParams.build();
                                            // The purchase outcome is delivered to
                                            // onPurchasesUpdated rather than through this return
                                            // value.
                                            int responseCode = billingClient.launchBillingFlow(MainActivity.this, billingFlowParams).responseCode;
                                        }
                                    }
                                }
                            }
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The dialog is dismissed as soon as the query is sent, before the product details
                // arrive.
                dialog.dismiss();
            }
        });

        dialogButton2.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Finds the view again on each call because loadBannerAd may never have set the field. Used by
     * onResume and by both ad-free branches of onPurchasesUpdated.
     */
    public final void hideAdLayout() {
        // hide ads layout
        adLayout = this.findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }
}
