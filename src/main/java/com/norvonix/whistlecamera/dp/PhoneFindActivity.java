/*
 * Runs the phone-finding screen: a tap on the switch starts or stops a background service through
 * ConfigHelper, and the stopped flag is kept in AppPreferences so the switch looks right when the
 * screen reopens. onResume decides whether to load ads or hide the ad container, and as its
 * condition stands it calls hideAds. loadInterstitialAd shows the ad container, starts a native ad
 * load into it, and builds an interstitial whose close ends the activity. The loaded native ad is
 * stored in nativeAd so that onPause and onDestroy can release it. Leaving through back or after
 * an interstitial always goes through closeActivity.
 */
package com.norvonix.whistlecamera.dp;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.core.AdClient;
import app.core.AdListener;
import app.core.AdImage;
import app.core.AdListenerAdapter;
import app.core.AdRequest;
import app.core.AdapterFactory;
import app.core.AppPreferences;
import app.core.Checks;
import app.core.ConfigHelper;
import app.core.ConsentUtils;
import app.core.InterstitialAd;
import app.core.ImageLoader;
import app.core.ImageOptions;
import app.core.ImageRequest;
import app.core.ImageRequestManager;
import app.core.ImageTransform;
import app.core.ImageTransforms;
import app.core.LoaderBuilderService;
import app.core.NativeAdImpl;
import app.core.NativeAdLoader;
import app.core.NativeAdSettings;
import app.core.NativeAdSettingsAdapter;
import app.core.NativeVideoCallbacks;
import app.core.RemoteConfig;
import app.core.UnifiedAd;
import app.core.UnifiedAdListenerAdapter;
import app.core.VideoSettings;

public class PhoneFindActivity extends AppCompatActivity {

    /**
     * Request for the interstitial. It carries the "npa" extras only when the remote flag
     * SHOW_NON_PERSONALIZE_ADS is true.
     */
    public AdRequest adRequest;
    public InterstitialAd interstitialAd;
    public RelativeLayout adLayout;
    public AppPreferences prefs;
    public LinearLayout switchButton;
    public ImageView switchOn, whistleIcon;
    public TextView serviceText;
    public AdRequest nativeAdRequest;
    /**
     * Set when a native ad finishes loading and stays null until then. The lifecycle callbacks
     * check it before calling destroy.
     */
    public UnifiedAd nativeAd;


    /**
     * Shows the ad container and starts the native ad load before building the interstitial. Any
     * exception is printed and swallowed, so a failure here leaves the screen usable.
     */
    public final void loadInterstitialAd() {
        //Create the RelativeLayout defined in XML as object.
        try {


            adLayout=findViewById(R.id.ad_layout);
            adLayout.setVisibility(View.VISIBLE);
            loadNativeAd();

            Bundle extras = new Bundle();
            extras.putString("npa", "1");

                if (RemoteConfig.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS",false)){
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adRequest = builder.build();
                } else {
                    adRequest = new AdRequest.Builder().build();
                }


            interstitialAd = new InterstitialAd(this);
            //실제 AdMob Key값
                interstitialAd.setAdUnitId(eu_consent_Helper.adUnitId);


            interstitialAd.loadAd(adRequest);

            // Closing the interstitial finishes this activity through closeAfterAd. The failure
            // and loaded callbacks do nothing, so a failed load simply never shows.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    closeAfterAd(PhoneFindActivity.this);

                }

                @Override
                public void onAdFailedToLoad(int i) {


                }

                @Override
                public void onAdLoaded() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a native ad loader and fills in native_ad_layout when an ad arrives. Each builder
     * step can throw RemoteException. Each one is logged and skipped, so one rejected option does
     * not stop the others or the load.
     */
    public final void loadNativeAd(){
        String nativeAdUnitId = eu_consent_Helper.nativeAdUnitId;
        Checks.checkNotNull(this, "context cannot be null");
        LoaderBuilderService builder = AdClient.instance.loaderFactory.newLoaderBuilder(this, nativeAdUnitId, new AdapterFactory());
        UnifiedAd.OnLoadedListener loadedListener = new UnifiedAd.OnLoadedListener() {
            @Override
            public void onUnifiedAdLoaded(UnifiedAd unifiedNativeAd) {

                FrameLayout frameLayout = findViewById(R.id.native_ad_layout);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad_unified, null);

                // Kept so onPause and onDestroy can destroy this ad.
                PhoneFindActivity.this.nativeAd = unifiedNativeAd;
                unifiedNativeAd.getVideoController().setCallbacks(new NativeVideoCallbacks(PhoneFindActivity.this));



                View adAppIconView = adView.findViewById(R.id.ad_app_icon);
                View adHeadlineView = adView.findViewById(R.id.ad_headline);
                View adBodyView = adView.findViewById(R.id.ad_body);
                View adStarsView = adView.findViewById(R.id.ad_stars);
                View adPriceView = adView.findViewById(R.id.ad_price);
                View adStoreView = adView.findViewById(R.id.ad_store);
                View adAdvertiserView = adView.findViewById(R.id.ad_advertiser);
                View adCallToActionView = adView.findViewById(R.id.ad_call_to_action);

                // Each asset view is registered with the ad view before setNativeAd, so the SDK
                // knows which views show which assets.
                adView.setIconView(adAppIconView);
                adView.setHeadlineView(adHeadlineView);
                adView.setBodyView(adBodyView);
                adView.setStarRatingView(adStarsView);
                adView.setPriceView(adPriceView);
                adView.setStoreView(adStoreView);
                adView.setAdvertiserView(adAdvertiserView);
                adView.setCallToActionView(adCallToActionView);
                adView.setMediaView(adView.findViewById(R.id.ad_media));

                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());


                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());

                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());



                // The icon is read from the NativeAdImpl field rather than through the UnifiedAd
                // interface, so this cast assumes the loader hands back that type.
                NativeAdImpl nativeAdImpl = (NativeAdImpl) unifiedNativeAd;

                AdImage icon = nativeAdImpl.icon;

                // A missing icon uses GONE, which gives its space back. The other optional assets
                // below use INVISIBLE, which keeps the layout size.
                if (icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {


                    ((ImageView) adView.getIconView()).setImageDrawable(icon.drawable);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }

                if (unifiedNativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());

                }

                if (unifiedNativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);

                }

                if (unifiedNativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // These settings override the null checks above. Body, stars and advertiser always
                // end up visible, and store and price always end up gone, whatever the ad
                // supplies.
                adView.getBodyView().setVisibility(View.VISIBLE);
                adView.getStarRatingView().setVisibility(View.VISIBLE);
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                adView.getStoreView().setVisibility(View.GONE);
                adView.getPriceView().setVisibility(View.GONE);
                adView.setNativeAd(unifiedNativeAd);
                // Clearing the frame first means a later load replaces the old ad instead of
                // stacking a second one beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };
        try {
            builder.setUnifiedAdListener(new UnifiedAdListenerAdapter(loadedListener));
        } catch (RemoteException e) {
            ConfigHelper.logWarning("Failed to add google native ad listener", e);
        }

        VideoSettings.Builder videoBuilder = new VideoSettings.Builder();
        // Setting startMuted to false lets native video ads play with sound.
        videoBuilder.startMuted = false;
        VideoSettings videoOptions = videoBuilder.build();

        NativeAdSettings.Builder optionsBuilder = new NativeAdSettings.Builder();
        optionsBuilder.videoSettings = videoOptions;
        NativeAdSettings adOptions = optionsBuilder.build();

        try {
            builder.setNativeAdSettings(new NativeAdSettingsAdapter(adOptions));
        } catch (RemoteException e) {
            ConfigHelper.logWarning("Failed to specify native ad options", e);
        }


        // Only failures are handled here: the error code is ignored and a fixed message is logged.
        AdListener failureListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Handle the failure by logging, altering the UI, and so on.
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        };
        try {
            builder.setAdListener(new AdListenerAdapter(failureListener));
        } catch (RemoteException e) {
            ConfigHelper.logWarning("Failed to set AdListener.", e);
        }

        NativeAdLoader adLoader;
        try {
            adLoader = new NativeAdLoader(this, builder.buildLoader());
        } catch (RemoteException e) {
            ConfigHelper.logError("Failed to build AdLoader.", e);
            adLoader = null;
        }


        // Same choice as the interstitial request: the "npa" extras are attached only when
        // SHOW_NON_PERSONALIZE_ADS is true.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (RemoteConfig.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS",false)){
            AdRequest.Builder nativebuilder = new AdRequest.Builder();
            nativebuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            nativeAdRequest = nativebuilder.build();
        } else {
            nativeAdRequest = new AdRequest.Builder().build();
        }



        adLoader.loadAd(nativeAdRequest);
    }

    /**
     * Looks the container up again because adLayout is only assigned inside loadInterstitialAd and
     * may still be null here.
     */
    public final void hideAds() {
        adLayout =  findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then calls closeActivity on every path through the
        // condition below.
        super.onBackPressed();
        RemoteConfig.getInstance().getBoolean("REMOVE_ADS",false);
        // the ad branch is switched off
        if (1 == 0) {
            // When a loaded interstitial exists, it is shown instead of closing, and its
            // onAdClosed callback closes the activity afterwards.
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.impl.show();
                } else {
                    closeActivity();
                }
            } else {
                closeActivity();
            }
        } else {
            closeActivity();
        }
    }

    public final void closeActivity() {
        finish();
        // Passing zero for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_find);

        // create preference class object
        prefs = new AppPreferences(this);


        // initialized layout
        switchButton = findViewById(R.id.switch_btn);
        switchOn = findViewById(R.id.switch_on);
        whistleIcon = findViewById(R.id.whistle);
        serviceText = findViewById(R.id.service_txt);

        // handled set image to a whistle icon
        ImageRequestManager requestManager = ImageLoader.getRetriever(this).get(this);
        // The drawable resource id is the request model. isModelSet must be set along with it for
        // the request to treat the model as given.
        Integer imgId = R.drawable.whistle;
        ImageRequest request = requestManager.newRequest();
        request.model = imgId;
        request.isModelSet = true;
        // The transform is built from the request's own context and applied before the target view
        // is bound with into.
        ImageTransform transform = ImageTransforms.create(request.requestContext);
        request.apply(new ImageOptions().transform(transform)).into(whistleIcon);


        // toggle the service when the switch is clicked
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility of switchOn is the switch state: GONE means off, so a tap turns
                // the service on, and otherwise off.
                if (switchOn.getVisibility() == View.GONE) {
                    switchOn.setVisibility(View.VISIBLE);
                    serviceText.setText("Enable Service On");
                    enableService();
                } else {
                    switchOn.setVisibility(View.GONE);
                    serviceText.setText("Enable Service Off");
                    disableService();
                }
            }
        });

        // check the switch preference
        boolean isService = prefs.preferences.getBoolean(prefs.serviceStoppedKey, true);
        if (isService) {
            switchOn.setVisibility(View.GONE);
        } else {
            switchOn.setVisibility(View.VISIBLE);
        }

    }

    // enable find phase
    public void enableService() {
        // The service is always marked stopped and stopped before it is marked running and
        // started. Enabling therefore passes through a stop even when the service was already
        // running.
        prefs.setServiceStopped(true);
        ConfigHelper.stopService(this);
        prefs.setServiceStopped(false);
        ConfigHelper.startService(this);
    }

    // disable find phase
    public void disableService() {
        // Marks the service stopped before stopping it, so the saved flag matches the switch shown
        // as off.
        prefs.setServiceStopped(true);
        ConfigHelper.stopService(this);
    }


    /**
     * Static helper used by the interstitial listener to close the given activity.
     */
    public static void closeAfterAd(PhoneFindActivity phoneFindActivity) {
        phoneFindActivity.closeActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no native ad ever loaded.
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
        RemoteConfig.getInstance().getBoolean("REMOVE_ADS",false);
        // the ad branch is switched off
        if (1 == 0) {
            // With a connection, EEA users first need ADS_CONSENT_SET; without it, consent is
            // requested and nothing loads yet. Past that check, ads load only when
            // GOOGLE_PLAY_STORE_USERS_ONLY is true, and otherwise the container is hidden.
            if (ConsentUtils.isConnected(this)) {
                if (RemoteConfig.getInstance().getBoolean("EEA_USER",false)){
                    if (RemoteConfig.getInstance().getBoolean("ADS_CONSENT_SET",false)){
                        if (RemoteConfig.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY",false)){
                            loadInterstitialAd();
                        } else {
                            hideAds();
                        }
                    } else {
                        ConsentUtils.requestConsent(this, this);
                    }
                } else {
                    if (RemoteConfig.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY",false)){
                        loadInterstitialAd();
                    } else {
                        hideAds();
                    }
                }
            } else {
                hideAds();
            }
        } else {
            hideAds();
        }
    }
}
