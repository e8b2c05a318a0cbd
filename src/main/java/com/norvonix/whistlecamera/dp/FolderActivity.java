/*
 * Lists the image files in an app-named folder on external storage, shows them newest first in a
 * grid, and lets the user open one in a full-screen viewer to share it, delete it or go back to
 * the main screen. onCreate reads the folder once into three parallel arrays (files, filePaths,
 * fileNames). The grid adapter, the viewer and the delete handler all index these arrays by grid
 * position. A confirmed delete restarts the activity so the arrays are rebuilt from disk. onResume
 * runs the ad setup, and a back press closes the screen without a transition animation.
 */
package com.norvonix.whistlecamera.dp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import app.core.AdListener;
import app.core.AdRequest;
import app.core.AdSize;
import app.core.ConsentUtils;
import app.core.ImageAdapter;
import app.core.InterstitialAd;
import app.core.RemoteConfig;

@SuppressLint("NewApi")
public class FolderActivity extends Activity
{

    /**
     * Parallel to filePaths and files: entry i of each array describes the same file. All three
     * start as empty arrays so the adapter and the length check in onCreate still work when
     * storage is missing or the listing fails.
     */
    public String[] fileNames = new String[0];
    /**
     * Absolute paths indexed by grid position. The viewer, share and delete handlers read from
     * here, so the order must match what the adapter shows.
     */
    public String[] filePaths = new String[0];
    public File[] files = new File[0];
    public GridView gridView;
    public ImageAdapter adapter;
    /**
     * Kept in a field so the yes/no handlers built in deleteImage can dismiss it. Each call to
     * deleteImage replaces it with a new dialog.
     */
    public Dialog deleteDialog;
    public LinearLayout noButton;
    public LinearLayout yesButton;
    /**
     * Stays null when external storage is not mounted, and onCreate checks for that before
     * listing.
     */
    public File folder;
    /**
     * Stays null until initAds runs, which is why onBackPressed checks for null before using it.
     */
    public InterstitialAd interstitialAd;
    public LinearLayout emptyLayout;

    // Ads
    public AdRequest interstitial_admobRequest;
    public AdRequest admobRequest;
    /**
     * Looked up in initAds and hideAdLayout rather than in onCreate.
     */
    public RelativeLayout adLayout;

    @Override
    public void onBackPressed()
    {
        // The default back handling already finishes the activity. finishActivity below calls
        // finish again and turns off the exit animation.
        super.onBackPressed();

        RemoteConfig.getInstance().getBoolean("REMOVE_ADS", false);

        // Ads are never shown here, so the activity is always closed directly
        if (1 == 0) {

            if (interstitialAd != null) {
                if (interstitialAd.isLoaded() == true) {
                    interstitialAd.impl.show();
                } else {
                    finishActivity();
                }
            } else {
                finishActivity();
            }
        } else {
            finishActivity();
        }
    }

    /**
     * Shared exit path, used by the back press and by onAdDismissed when an interstitial is
     * closed.
     */
    public final void finishActivity() {
        //close the activity
        finish();

        // Passing 0 for both animations removes the close transition. It has to follow finish() to
        // apply to this exit.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Only Resources.NotFoundException is caught here; any other exception during setup still
        // propagates.
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_folder);

            // An empty builder installs a VM policy with no checks enabled, replacing whatever
            // policy was active. Because of this, the file Uri sent by the share handler is not
            // flagged by a file-exposure check.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            // Only ever made visible in this activity, never hidden again. The restart after a
            // delete evaluates it afresh.
            emptyLayout = this.findViewById(R.id.ll_nofav);

            String state = Environment.getExternalStorageState();

            // When storage is not mounted, a toast is shown and folder stays null, so the listing
            // step below is skipped.
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                Toast t = Toast
                        .makeText(FolderActivity.this,
                                "Error! No SDCARD Found!",
                                Toast.LENGTH_LONG);

                t.show();
            } else {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();

                // Example: with a storage root of /storage/emulated/0 and app_name "Cam", the
                // folder becomes /storage/emulated/0/Cam/.
                path += "/" + getResources().getString(R.string.app_name) + "/";

                folder = new File(path);

                // The result of mkdirs is ignored. If the folder cannot be created, listFiles
                // below returns null and the arrays stay empty.
                folder.mkdirs();
            }

            // Without storage, or when the folder can't be made or listed, the arrays stay empty.
            File[] listed = folder == null ? null : folder.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read. In that
            // case the three arrays keep their empty initial values.
            if (listed != null) {
                files = listed;

                // Sort arrays by latest first
                Arrays.sort(files, new Comparator() {
                    public int compare(Object o1, Object o2) {

                        File file1 = (File) o1, file2 = (File) o2;
                        long lastMode1 = file1.lastModified(), lastMode2 = file2.lastModified();

                        // Explicit comparisons are used instead of returning a difference of two
                        // longs, which would be cut down when cast to int.
                        if (lastMode1 > lastMode2) {
                            return -1;
                        } else if (lastMode1 < lastMode2) {
                            return 1;
                        } else {
                            return 0;
                        }

                    }
                });

                // Both arrays are sized from the sorted files, so index i in each one matches
                // files[i] and keeps the newest-first order.
                filePaths = new String[files.length];
                fileNames = new String[files.length];
                for (int i = 0; i < files.length; i++) {
                    // Get filepaths and Filenames from selected directory
                    filePaths[i] = files[i].getAbsolutePath();
                    fileNames[i] = files[i].getName();
                }
            }

            // Also true when storage was missing, because files then still holds its empty initial
            // array.
            if (files.length == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            }

            gridView = findViewById(R.id.gridviewimage);

            // The adapter receives the same arrays the click handlers index, so a grid position
            // maps directly to filePaths[position].
            adapter = new ImageAdapter(this, filePaths, fileNames);

            gridView.setAdapter(adapter);


            gridView.setOnItemClickListener(new OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {

                    // Plays the push animation on the tapped cell, then opens the viewer for that
                    // same position.
                    Animation myAnim = AnimationUtils.loadAnimation(
                            FolderActivity.this, R.anim.button_push);
                    v.startAnimation(myAnim);

                    showImageDialog(position);

                }
            });

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    
    
    //create Image Dialog
    public void showImageDialog(final int position) {
        // Any exception while building or showing the viewer is caught and discarded, and the
        // remaining setup steps are skipped.
        try {

            final Dialog dialog = new Dialog(FolderActivity.this);
            // Window features must be requested before setContentView, otherwise Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);

            dialog.setContentView(R.layout.image_zoomdialog);

            ImageView iv_pic = dialog.findViewById(R.id.imgaefinal);
            // Decodes a downsampled copy instead of the full file to keep memory use down. If
            // decoding fails, the view receives null and stays blank.
            iv_pic.setImageBitmap(loadScaledBitmap(new File(filePaths[position])));

            LinearLayout shareBtn = dialog.findViewById(R.id.share);
            shareBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The path is read when the button is tapped, using the position captured when
                    // the viewer was built.
                    String imagePath = filePaths[position];

                    Uri myPictureUri;
                    // A plain file Uri is shared here; see the VM policy installed in onCreate.
                    myPictureUri = Uri.fromFile(new File(imagePath));
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.setType("image/*");
                    i.putExtra(Intent.EXTRA_SUBJECT, "");
                    i.putExtra(Intent.EXTRA_TEXT, "");
                    i.putExtra(Intent.EXTRA_STREAM, myPictureUri);
                    try {
                        // The chooser lets the user pick a target app. If no activity can handle
                        // the intent, the toast below is shown instead of crashing.
                        startActivity(Intent.createChooser(i, "Share Image"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(
                                FolderActivity.this,
                                "No App Available",
                                Toast.LENGTH_SHORT).show();
                    }

                }
            });

            LinearLayout deleteBtn = dialog.findViewById(R.id.delete);
            deleteBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Animation myAnim = AnimationUtils.loadAnimation(
                            FolderActivity.this, R.anim.button_push);
                    v.startAnimation(myAnim);
                    // Opens the confirmation dialog on top of the viewer; the viewer itself stays
                    // open.
                    deleteImage(position);
                }
            });

            LinearLayout homeBtn = dialog.findViewById(R.id.home);
            homeBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Animation myAnim = AnimationUtils.loadAnimation(
                            FolderActivity.this, R.anim.button_push);
                    v.startAnimation(myAnim);

                    // Starts the main screen, then closes both the viewer and this activity, so
                    // pressing back from the main screen does not return here.
                    startActivity(new Intent(FolderActivity.this,
                            MainActivity.class));

                    dialog.dismiss();
                    finish();
                }

            });

            dialog.show();
            // The viewer fills the screen in both directions.
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Decodes in two passes. The first pass sets inJustDecodeBounds, which reads only the image
     * size into outWidth and outHeight without allocating pixels. The second pass decodes with the
     * chosen power-of-two inSampleSize. Returns null if the file cannot be opened or read, or if
     * decoding fails.
     */
    public Bitmap loadScaledBitmap(File bitmapFile) {
        Bitmap imgBitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // Each pass opens its own stream because the first decode consumes it.
            // Try-with-resources closes each stream even when decoding throws.
            try (FileInputStream in = new FileInputStream(bitmapFile)) {
                BitmapFactory.decodeStream(in, null, //file name
                        opts);
            }
            // Halve the sample size while both sides stay at least 390 px
            int scale = 1;
            // Example for 4000x3000: halving gives 2000/1500, so scale becomes 2; halving again
            // gives 1000/750, so scale becomes 4; the next halving gives 375 for the height, which
            // is under 390, so the loop stops and the result is about 1000x750. An image below 780
            // px on either side keeps scale 1, as does a failed bounds pass, where the sizes are
            // -1.
            while (opts.outWidth / scale / 2 >= 390
                    && opts.outHeight / scale / 2 >= 390) {
                scale *= 2;
            }
            BitmapFactory.Options opts2 = new BitmapFactory.Options();
            opts2.inSampleSize = scale;
            try (FileInputStream in = new FileInputStream(bitmapFile)) {
                imgBitmap = BitmapFactory.decodeStream(in, null, //file name
                        opts2);
            }
        } catch (IOException e) {
            e.toString();
        }
        return imgBitmap;
    }

    // Delete image
    public void deleteImage(final int position) {

        // Builds a new confirmation dialog on every call, and the button fields are overwritten
        // with its views.
        deleteDialog = new Dialog(FolderActivity.this,
                R.style.TransparentBackground);
        deleteDialog.setContentView(R.layout.delete_dialog);

        TextView titleTxtView = deleteDialog
                .findViewById(R.id.title_txt_dialog);


        yesButton = deleteDialog
                .findViewById(R.id.yes_txt);
        noButton = deleteDialog.findViewById(R.id.no);

        yesButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Animation myAnim = AnimationUtils.loadAnimation(
                        FolderActivity.this, R.anim.button_push);
                v.startAnimation(myAnim);

                // Deletes the file at the captured position. The boolean result is not checked, so
                // the restart below runs either way.
                File fdelete = new File(filePaths[position]);

                fdelete.delete();
                adapter.notifyDataSetChanged();
                gridView.setAdapter(adapter);

                // Restart the activity to reload the file list
                Intent intent = getIntent();
                // getIntent() is read before finish(), and the same intent is then used to start a
                // new instance. That new instance lists the folder again with the file gone.
                finish();
                startActivity(intent);

                // Dismisses the confirmation dialog, which belongs to the instance that is
                // finishing.
                deleteDialog.dismiss();


            }
        });

        noButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(
                        FolderActivity.this, R.anim.button_push);
                v.startAnimation(myAnim);

                deleteDialog.dismiss();

            }
        });

        deleteDialog.show();
    }

    @Override
    public void onResume() {
        // onResume already runs on the main thread, so runOnUiThread runs setupAds right away
        // rather than queuing it.
        try {
            super.onResume();

            runOnUiThread(new Runnable() {
                public void run() {
                    setupAds();
                }
            });

        } catch (Exception eee) {
            eee.toString();
        }

    }

    public final void setupAds() {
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
                            initAds();
                        } else {
                            hideAdLayout();
                        }
                    } else {
                        ConsentUtils.requestConsent(FolderActivity.this, this);
                    }
                } else {
                    // display ads only if limited to google play store users
                    if (RemoteConfig.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                        initAds();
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
     * Builds the banner and interstitial requests, sizes an adaptive banner to the screen width in
     * dp, and adds it full-width to ad_layout. It then starts loading the interstitial, whose
     * close callback finishes this activity. Any exception is only printed.
     */
    public final void initAds() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            // request non personalized ads if set
            if (RemoteConfig.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                admobRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                interstitial_admobRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                admobRequest = new AdRequest.Builder()
                        .build();

                interstitial_admobRequest = new AdRequest.Builder()
                        .build();
            }

            AdView adView = new AdView(this);

            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;

            // Adaptive banner sizes take a width in dp, which is pixels divided by density. For
            // example, 1080 px at density 2.625 gives 411.4, truncated to 411 dp.
            int adWidth = (int) ((adWidthPixels/density));

            adView.setAdSize(AdSize.getAdaptiveBannerSize(this, adWidth));

            adView.setAdUnitId(eu_consent_Helper.adUnitId3);


            // Add the adView to it
            adView.loadAd(admobRequest);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            adLayout = findViewById(R.id.ad_layout);
            adLayout.addView(adView, params);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(eu_consent_Helper.adUnitId);

            interstitialAd.loadAd(interstitial_admobRequest);

            // onAdClosed goes through onAdDismissed, so closing the interstitial also closes this
            // screen.
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // In this case, the user failed to load an ad.
                    // errorCode will hold more information
                }

                @Override
                public void onAdLoaded() {
                    // In this case, the ad loaded successfully and is ready
                    // for showing
                }

                @Override
                public void onAdClosed() {
                    // the ad was shown and closed, so close the activity
                    onAdDismissed(FolderActivity.this);
                }
            });

        } catch
        (Exception e)

        {
            e.printStackTrace();
        }


    }

    /**
     * Static bridge from the anonymous ad listener to finishActivity on the given instance.
     */
    public static void onAdDismissed(FolderActivity activity) {
        activity.finishActivity();
    }

    /**
     * Looks up the view on every call instead of relying on the field, since initAds may never
     * have set it.
     */
    public final void hideAdLayout() {
        // hide ads layout
        adLayout = this.findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
}

}
