/*
 * Shows the photo handed over in AppHelper.capturedBitmap and lets the user recolour it with one
 * of seventeen named filters or with contrast, brightness and saturation sliders, then saves what
 * the main layout shows as a JPEG. onCreate binds the views, fills the filter list, builds the
 * FilterProcessor, wires the tab buttons and seek views, and finally starts ThumbnailTask to
 * render a small preview for each filter. Each slider result is drawn fresh from baseBitmap into a
 * new bitmap kept in AppHelper.editedBitmap and shown in mainImage; picking a filter thumbnail
 * runs the chosen Filter over sourceBitmap instead. Saving snapshots mainLayout's drawing cache,
 * writes it through saveImage and opens PreviewActivity only if the write succeeded.
 */
package com.norvonix.whistlecamera.dp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.core.LordKelvinFilter;
import app.core.NashvilleFilter;
import app.core.FileNameHelper;
import app.core.RiseFilter;
import app.core.SierraFilter;
import app.core.SutroFilter;
import app.core.ToasterFilter;
import app.core.ThumbnailAdapter;
import app.core.ValenciaFilter;
import app.core.RetakeClickListener;
import app.core.WaldenFilter;
import app.core.FilterButtonClickListener;
import app.core.XpRollFilter;
import app.core.SaveClickListener;
import app.core.AppPreferences;
import app.core.EffectButtonClickListener;
import app.core.ExitConfirmListener;
import app.core.ExitCancelListener;
import app.core.Filter1977;
import app.core.AmaroFilter;
import app.core.PreviewCallback;
import app.core.BrannanFilter;
import app.core.EarlybirdFilter;
import app.core.HefeFilter;
import app.core.HudsonFilter;
import app.core.SeekCallback;
import app.core.RecyclerItemClickListener;
import app.core.FilterProcessor;
import app.core.Filter;
import app.core.InkwellFilter;
import app.core.LomoFilter;
import app.core.RenderPass;
import app.core.OutputTarget;
import app.core.ConfigHelper;

import org.ithot.android.view.SeekView;

public class FilterActivity extends Activity {
    public LinearLayout saveButton;
    public Dialog saveDialog;
    public ArrayList<LinearLayout> thumbLayouts;
    /**
     * Index into filterEffects of the last filter picked from a thumbnail, or -1 before any pick.
     * It is the thumbnail's position minus one, because position 0 is the Original thumbnail.
     */
    public static int selectedFilter = -1;
    /**
     * Set in onCreate to temp_photo.jpg under the app's files directory, then replaced by
     * saveImage with the file it actually writes.
     */
    public static File imageFile;
    public Bitmap resultBitmap;
    public static FilterActivity instance;
    public RecyclerView filterRecycler;
    public String[] assetPaths;
    public ImageView contrastImage,brightnessImage,saturationImage,filterImage,effectImage,mainFilterImage;
    public TextView contrastText,brightnessText,saturationText,filterText,effectText,filterTitle;
    public RelativeLayout saturationPanel,brightnessPanel,contrastPanel,effectPanel;
    public LinearLayout filtersButton,saturationButton,brightnessButton,contrastButton,effectButton,retakeButton,mainFilterButton;
    public RelativeLayout effectsLayout;
    /**
     * Static so the save handler can reach it; its drawing cache is what gets saved, so the saved
     * picture is whatever the layout currently draws, overlays included.
     */
    public static RelativeLayout mainLayout;
    public ImageView mainImage;
    public ImageView overlapImage;
    public SeekView contrastSeek,brightnessSeek,saturationSeek;
    public AppPreferences preferences;
    /**
     * baseBitmap is the starting point of every slider adjustment; onCreate sets both it and
     * sourceBitmap to AppHelper.capturedBitmap.
     */
    public Bitmap baseBitmap,sourceBitmap = null;
    public FilterProcessor filterProcessor;
    public String fileName;
    public LinearLayout filterListLayout;
    public HorizontalScrollView filterScroll;
    public boolean initialized = true;
    public Bitmap capturedBitmap;
    /**
     * Filled by loadFilters; the order must match effectNames and the thumbnail order, since a
     * thumbnail's position minus one indexes this list.
     */
    public List<Filter> filterEffects = new ArrayList<>();
    /**
     * Frames holding each thumbnail image, starting with the Original one added by
     * addOriginalThumbnail.
     */
    public ArrayList<FrameLayout> thumbFrames = new ArrayList<>();
    public int thumbIndex;
    public ProgressBar progressBar;
    /**
     * Finds the clicked thumbnail by identity in thumbLayouts. The loop starts at 1 because entry
     * 0 is Original, so thumbnail n selects filterEffects.get(n - 1); for example thumbnail 3
     * gives selectedFilter 2, the Brannan filter. The filter runs on the calling UI thread.
     */
    public View.OnClickListener thumbClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            progressBar.setVisibility(View.VISIBLE);
            for (int index = 1; index < thumbLayouts.size(); index++) {
                if (view == thumbLayouts.get(index)) {
                    Bitmap filteredBitmap = capturedBitmap;
                    selectedFilter = index - 1;

                    if (index != 0) {
                        AppHelper.editedBitmap = filteredBitmap;
                    }

                    else{
                        AppHelper.editedBitmap = filteredBitmap;
                    }

                    FilterProcessor processor = filterProcessor;
                    // The filter is stored as the processor's current filter and in its chain
                    // before init, so init works with the new filter.
                    processor.currentFilter = filterEffects.get(selectedFilter);
                    processor.filterChain.setFilter(processor.currentFilter);
                    processor.init();

                    // The source is reset to the untouched sourceBitmap on every pick, so a filter
                    // never lands on top of an earlier filter or slider result.
                    filterProcessor.setSource(sourceBitmap);
                    FilterProcessor processor1 = filterProcessor;
                    AppHelper.editedBitmap = processor1.apply(processor1.source);

                    mainImage.setImageBitmap(AppHelper.editedBitmap);
                    progressBar.setVisibility(View.GONE);

                }
            }
        }
    };

    /**
     * Display labels in the same order loadFilters adds the filters.
     */
    public String[] effectNames = {"1977","Amaro","Brannan","Earlybird","Hefe","Hudson","Inkwell","Lomo","Lord Kelvin",
            "Nashville","Rise","Sierra","Sutro","Toaster","Valencia","Walden","Xp roll"};
    /**
     * Latest slider positions, written while dragging and read when the drag completes.
     */
    public int contrastValue = 0,brightnessValue = 0,saturationValue = 0;

    static {
        new ArrayList<>();
    }

    public void applySaturation(int saturation) {
        // This starts from baseBitmap rather than from AppHelper.editedBitmap, so adjustments do not
        // stack on each other or on a chosen filter. The newest result replaces
        // AppHelper.editedBitmap and the displayed image.
        Bitmap bitmap = baseBitmap;
        // Positive values are tripled and negative ones kept, so the slider's -50..50 maps to a
        // factor of 0.5..2.5; for example 20 gives f = 60 and value 1.6, while -50 gives 0.5.
        float f = saturation > 0 ? saturation * 3 : saturation;
        float value = (f / 100.0f) + 1.0f;

        // Mixes each channel with the luminance weights 0.3086, 0.6094 and 0.082, which add up to
        // 1. A value of 1 gives the identity, 0 would give grey with the same luminance, and
        // values above 1 push colours away from grey.
        float[] matrixValues = {
                ((1.0f - value) * 0.3086f) + value, ((1.0f - value) * 0.6094f) + 0.0f, ((1.0f - value) * 0.082f) + 0.0f, 0.0f, 0.0f,
                ((1.0f - value) * 0.3086f) + 0.0f, ((1.0f - value) * 0.6094f) + value, ((1.0f - value) * 0.082f) + 0.0f, 0.0f, 0.0f,
                ((1.0f - value) * 0.3086f) + 0.0f, ((1.0f - value) * 0.6094f) + 0.0f, ((1.0f - value) * 0.082f) + value, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 1.0f
        };

        ColorMatrix colorMatrix = new ColorMatrix(matrixValues);

        // A new bitmap of the same size and config receives the filtered draw, so baseBitmap stays
        // unchanged for the next adjustment.
        Bitmap modifiedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(modifiedBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);

        AppHelper.editedBitmap = modifiedBitmap;

        BitmapDrawable drawable = new BitmapDrawable(getResources(), AppHelper.editedBitmap);
        mainImage.setImageDrawable(drawable);
    }

    /**
     * Adds the slider value as an offset to red, green and blue on the 0..255 scale, leaving alpha
     * alone. Results clamp to 0..255, so 40 turns (100, 150, 200) into (140, 190, 240) and 230
     * into 255. Like the other sliders it starts from baseBitmap, so it replaces any earlier
     * adjustment instead of adding to it.
     */
    public void applyBrightness(int brightness) {
        Bitmap inputBitmap = baseBitmap;

        float brightnessValue = brightness;

        float[] brightnessMatrix = {
                1.0f, 0.0f, 0.0f, 0.0f, brightnessValue,
                0.0f, 1.0f, 0.0f, 0.0f, brightnessValue,
                0.0f, 0.0f, 1.0f, 0.0f, brightnessValue,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        };

        ColorMatrix colorMatrix = new ColorMatrix(brightnessMatrix);

        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(inputBitmap, 0.0f, 0.0f, paint);

        AppHelper.editedBitmap = outputBitmap;

        BitmapDrawable drawable = new BitmapDrawable(getResources(), AppHelper.editedBitmap);
        mainImage.setImageDrawable(drawable);
    }

    /**
     * Scales each channel around mid-grey 127.5: out = c * (in - 127.5) + 127.5, with c = contrast
     * / 100 + 1. The slider's -50..120 gives c from 0.5 to 2.2. At 100, c = 2 and the offset is
     * -127.5, so 100 becomes 72.5 and 200 becomes 272.5, which clamps to 255.
     */
    public void applyContrast(int contrast) {
        Bitmap inputBitmap = baseBitmap;

        float contrastValue = (contrast / 100.0f) + 1.0f;
        float translationValue = (-0.5f * contrastValue + 0.5f) * 255.0f;

        float[] contrastMatrix = {
                contrastValue, 0.0f, 0.0f, 0.0f, translationValue,
                0.0f, contrastValue, 0.0f, 0.0f, translationValue,
                0.0f, 0.0f, contrastValue, 0.0f, translationValue,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        };

        ColorMatrix colorMatrix = new ColorMatrix(contrastMatrix);

        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(inputBitmap, 0.0f, 0.0f, paint);

        AppHelper.editedBitmap = outputBitmap;

        BitmapDrawable resultDrawable = new BitmapDrawable(getResources(), AppHelper.editedBitmap);
        mainImage.setImageDrawable(resultDrawable);
    }

    /**
     * Builds 37 asset URIs for filter_0 to filter_36 and hands them to ThumbnailAdapter for the
     * horizontal recycler. The item click callback has an empty body, so tapping a recycler item
     * leaves the image as it is.
     */
    public void setupFilterList() {
            assetPaths = new String[37];
            int position1 = 0;

        while (true) {
                String[] strArr = assetPaths;
                if (position1 >= strArr.length) {
                break;
            }
            try {
                strArr[position1] = "file:///android_asset/filters/filter_" + (position1) + ".png";
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            position1++;
        }

        // Set up the click listener and adapter for the filter recycler view
        ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(this, assetPaths);
        filterRecycler.setAdapter(thumbnailAdapter);
        filterRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, filterRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int i) {
            }
        }));
    }

    /**
     * Builds the save dialog from save_dialog. Yes captures the layout and saves it, and No only
     * dismisses the dialog.
     */
    public void showSaveDialog()
    {
         saveDialog = new Dialog(FilterActivity.this,R.style.TransparentBackground);
        saveDialog.setContentView(R.layout.save_dialog);

        TextView tvTitle = saveDialog.findViewById(R.id.title_txt_dialog);
        LinearLayout tvYes = saveDialog.findViewById(R.id.yes_txt);
        LinearLayout tvNo = saveDialog.findViewById(R.id.no);

        tvYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(FilterActivity.this, R.anim.button_push));

                FilterActivity.this.saveDialog.dismiss();
                FilterActivity filterActivity = FilterActivity.this;
                RelativeLayout relativeLayout = FilterActivity.mainLayout;
                // The layout is invalidated and its drawing cache built before the bitmap is taken
                // from it, then the cache is released; the result goes into resultBitmap, which
                // saveImage compresses.
                relativeLayout.postInvalidate();
                FilterActivity.mainLayout.setDrawingCacheEnabled(true);
                FilterActivity.mainLayout.buildDrawingCache();
                RelativeLayout relativeLayout2 = FilterActivity.mainLayout;
                Bitmap bitmap = Bitmap.createBitmap(relativeLayout2.getDrawingCache());
                FilterActivity.mainLayout.destroyDrawingCache();
                filterActivity.resultBitmap = bitmap;
                // The image is saved before PreviewActivity starts, so AppHelper.savedImage
                // already holds the new file when the next screen opens. If it could not be
                // written, the screen stays open with the edit.
                if (!FilterActivity.this.saveImage()) {
                    return;
                }

                // Finishing here means Back on the preview screen does not return to this editor.
                startActivity(new Intent(FilterActivity.this, PreviewActivity.class));
                FilterActivity.this.finish();

            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(FilterActivity.this, R.anim.button_push));
                saveDialog.dismiss();
            }
        });
        saveDialog.show();



    }
    /**
     * onPreExecute runs on the UI thread, resets thumbLayouts and adds the Original thumbnail
     * first so it is entry 0. doInBackground then renders one preview per filter on a worker
     * thread and hands each to a PreviewCallback built with this task and the activity.
     */
    public class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
        public FilterProcessor.ResultCallback<Bitmap> callback;

        private ThumbnailTask() {
            callback = new PreviewCallback(this,FilterActivity.this);
        }



        public void onPreExecute() {
            super.onPreExecute();
            thumbLayouts = new ArrayList<>();
            addOriginalThumbnail();
        }

        public Bitmap doInBackground(Void... voidArr) {
            // extractThumbnail scales and centre-crops sourceBitmap to 100 by 100, so every
            // preview is rendered from the same small square.
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(FilterActivity.this.sourceBitmap, 100, 100);
            List<Filter> filters = FilterActivity.this.filterEffects;
            FilterProcessor.ResultCallback<Bitmap> resultCallback = callback;
            // Render the thumbnail once per filter and hand each result to the callback
            if (!filters.isEmpty()) {
                // One RenderPass, started with the first filter, and one OutputTarget sized to the
                // thumbnail are reused. Each turn adds the next filter and reads the output, so
                // the callback receives results in filterEffects order. The empty check avoids
                // get(0) on an empty list.
                RenderPass renderPass = new RenderPass(filters.get(0));
                renderPass.setInput(thumbnail, false);
                OutputTarget outputTarget = new OutputTarget(thumbnail.getWidth(), thumbnail.getHeight());
                outputTarget.setRenderPass(renderPass);
                for (Filter filter : filters) {
                    renderPass.addFilter(filter);
                    Bitmap output = outputTarget.getOutput();
                    ((PreviewCallback) resultCallback).onResult(output);
                    filter.destroy();
                }
                renderPass.release();
                outputTarget.release();
            }
            // No bitmap is returned; results reach the UI only through the callback, and
            // onPostExecute just resets thumbIndex.
            return null;
        }

        public void onPostExecute(Bitmap bitmap) {
            thumbIndex = 0;
        }
    }

    /**
     * Hides all four panels and the filter scroll list and restores the normal icons and white
     * labels, so a tab handler can then open and highlight only its own panel.
     */
    public void resetTabColors() {
        effectPanel.setVisibility(View.GONE);
        saturationPanel.setVisibility(View.GONE);
        brightnessPanel.setVisibility(View.GONE);
        contrastPanel.setVisibility(View.GONE);
        filterScroll.setVisibility(View.GONE);

        effectImage.setImageResource(R.drawable.filters);
        effectText.setTextColor(getResources().getColor(R.color.white));

        filterImage.setImageResource(R.drawable.effects);
        filterText.setTextColor(getResources().getColor(R.color.white));

        saturationImage.setImageResource(R.drawable.saturation);
        saturationText.setTextColor(getResources().getColor(R.color.white));

        brightnessImage.setImageResource(R.drawable.brightness);
        brightnessText.setTextColor(getResources().getColor(R.color.white));

        contrastImage.setImageResource(R.drawable.hue);
        contrastText.setTextColor(getResources().getColor(R.color.white));


    }

    /**
     * Back does not call super, so it never closes the screen by itself. It reuses the save dialog
     * layout with an exit question, and the two listeners receive this activity to act on the
     * answer.
     */
    @Override
    public void onBackPressed() {
        saveDialog = new Dialog(FilterActivity.this,R.style.TransparentBackground);
        saveDialog.setContentView(R.layout.save_dialog);

        TextView tvTitle = saveDialog.findViewById(R.id.title_txt_dialog);
        LinearLayout tvYes = saveDialog.findViewById(R.id.yes_txt);
        LinearLayout tvNo = saveDialog.findViewById(R.id.no);
        tvTitle.setText("Do you want to exit without saving this image?");
        tvYes.setOnClickListener(new ExitConfirmListener(this));
        tvNo.setOnClickListener(new ExitCancelListener(this));
        saveDialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_filter);
        preferences = new AppPreferences(this);
        // The flag defaults to true when absent. In that case the config is applied with the flag
        // kept true. Otherwise the config is applied and then reset, with the flag set back to
        // false, so the stored value ends where it started.
        if (preferences.sharedPreferences.getBoolean(preferences.flagKey, true)) {
            preferences.setFlag(true);
            ConfigHelper.applyConfig(this);
        }
        else {
            preferences.setFlag(true);
            ConfigHelper.applyConfig(this);
            preferences.setFlag(false);
            ConfigHelper.resetConfig(this);

        }

        mainFilterImage = findViewById(R.id.main_filter_img);
        effectImage = findViewById(R.id.effect_img);
        saturationImage = findViewById(R.id.Saturation_img);
        saturationText = findViewById(R.id.Saturation_txt);

        brightnessImage = findViewById(R.id.Brightness_img);
        brightnessText = findViewById(R.id.Brightness_txt);

        filterImage = findViewById(R.id.filter_img);
        filterText = findViewById(R.id.filter_txt);

        contrastImage = findViewById(R.id.Contras_img);
        contrastText = findViewById(R.id.Contras_txt);
        filterTitle = findViewById(R.id.txt_filter);
        effectText = findViewById(R.id.effect_txt);

        contrastPanel = findViewById(R.id.contras_seek_view);
        brightnessPanel = findViewById(R.id.brightness_seek_view);
        saturationPanel = findViewById(R.id.saturation_seek_view);
        effectPanel = findViewById(R.id.effect_rel);
        filtersButton = findViewById(R.id.Filters_rel);

        saturationButton = findViewById(R.id.Saturation_rel);

        brightnessButton = findViewById(R.id.Brightness_rel);

        contrastButton = findViewById(R.id.Contras_rel);
        // Each tab button toggles its panel. If the panel is open it closes it and restores the
        // icon; otherwise resetTabColors closes every other panel first, then this one opens with
        // the highlighted icon and the text_sel colour.
        filtersButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (effectPanel.getVisibility() == View.VISIBLE) {
                    effectPanel.setVisibility(View.GONE);

                    filterImage.setImageResource(R.drawable.effects);
                    filterText.setTextColor(getResources().getColor(R.color.white));

                }
                else {
                    resetTabColors();
                    effectPanel.setVisibility(View.VISIBLE);
                    filterImage.setImageResource(R.drawable.effects_h);
                    filterText.setTextColor(getResources().getColor(R.color.text_sel));

                }

            }
        });
        saturationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (saturationPanel.getVisibility() == View.VISIBLE) {
                    saturationPanel.setVisibility(View.GONE);
                    saturationImage.setImageResource(R.drawable.saturation);
                    saturationText.setTextColor(getResources().getColor(R.color.white));
                }
                else {
                    resetTabColors();
                    saturationPanel.setVisibility(View.VISIBLE);
                    saturationImage.setImageResource(R.drawable.saturation_h);
                    saturationText.setTextColor(getResources().getColor(R.color.text_sel));
                }


            }
        });
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (brightnessPanel.getVisibility() == View.VISIBLE) {
                    brightnessPanel.setVisibility(View.GONE);
                    brightnessImage.setImageResource(R.drawable.brightness);
                    brightnessText.setTextColor(getResources().getColor(R.color.white));
                }
                else {
                    resetTabColors();
                    brightnessPanel.setVisibility(View.VISIBLE);
                    brightnessImage.setImageResource(R.drawable.brightness_h);
                    brightnessText.setTextColor(getResources().getColor(R.color.text_sel));
                }

            }
        });
        contrastButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (contrastPanel.getVisibility() == View.VISIBLE) {
                    contrastPanel.setVisibility(View.GONE);
                    contrastImage.setImageResource(R.drawable.hue);
                    contrastText.setTextColor(getResources().getColor(R.color.white));
                }
                else {
                    resetTabColors();
                    contrastPanel.setVisibility(View.VISIBLE);
                    contrastImage.setImageResource(R.drawable.hue_h);
                    contrastText.setTextColor(getResources().getColor(R.color.text_sel));
                }

            }
        });


        filterRecycler = findViewById(R.id.rv_eye_bg_list);
        filterRecycler = findViewById(R.id.rv_eye_bg_list);
        filterRecycler.hasFixedSize();
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);


        // Default file until saveImage sets the real output file.
        imageFile = new File(getFilesDir(), "temp_photo.jpg");
        mainLayout = findViewById(R.id.main_rel);
        mainImage = findViewById(R.id.main_img);
        overlapImage = findViewById(R.id.over_lap_img);
        retakeButton = findViewById(R.id.Retake);
        effectButton = findViewById(R.id.effect);
        saveButton = findViewById(R.id.save);

        mainFilterButton = findViewById(R.id.main_filter);
        effectsLayout = findViewById(R.id.effects_full_layout);

        // The photo CameraActivity hands over in AppHelper.capturedBitmap; the handlers write
        // their rendered results to AppHelper.editedBitmap. sourceBitmap keeps the original image
        // for the "Original" thumbnail and as the filter input.
        sourceBitmap = AppHelper.capturedBitmap;
        mainImage.setImageBitmap(sourceBitmap);
        retakeButton.setOnClickListener(new RetakeClickListener(this));

        // The filters are loaded before the processor is built and before ThumbnailTask starts,
        // because both read filterEffects.
        loadFilters();

        // instance is set first because FilterProcessor is built with it.
        instance = this;

        filterProcessor = new FilterProcessor(instance);
        filterListLayout = findViewById(R.id.llhsList);
        filterScroll = findViewById(R.id.hsFilterList);
        filterScroll.bringToFront();
        mainFilterButton.setOnClickListener(new FilterButtonClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        effectButton.setOnClickListener(new EffectButtonClickListener(this));
        baseBitmap = AppHelper.capturedBitmap;


        contrastSeek = findViewById(R.id.seek_view_contras);
        // The same bounds are given to the view and its callback. Moving the slider only stores
        // the value; the adjustment is rendered once, when the seek completes.
        contrastSeek.init(0, -50, 120);
        contrastSeek.setSVCallback(new SeekCallback(-50, 120) {
            @Override
            public void onValueChanged(int value) {
                contrastValue = value;
            }

            @Override
            public void onSeekComplete() {
                applyContrast(contrastValue);
            }
        });
        brightnessSeek = findViewById(R.id.seek_view_brightness);
        // Brightness spans -100..100, used directly as the colour offset in applyBrightness.
        brightnessSeek.init(0, -100, 100);
        brightnessSeek.setSVCallback(new SeekCallback(-100, 100) {
            @Override
            public void onValueChanged(int value) {
                brightnessValue = value;
            }

            @Override
            public void onSeekComplete() {
                applyBrightness(brightnessValue);
            }
        });
        saturationSeek = findViewById(R.id.seek_view_saturation);
        // Saturation spans -50..50, which applySaturation maps to a factor of 0.5..2.5.
        saturationSeek.init(0, -50, 50);
        saturationSeek.setSVCallback(new SeekCallback(-50, 50) {
            @Override
            public void onValueChanged(int value) {
                saturationValue = value;

            }

            @Override
            public void onSeekComplete() {
                applySaturation(saturationValue);

            }
        });



        // Runs after filterRecycler has its layout manager, since it sets the adapter.
        setupFilterList();

        // Started last because onPreExecute adds a view to filterListLayout and doInBackground
        // reads sourceBitmap and filterEffects, all set above.
        new ThumbnailTask().execute();

    }
    /**
     * Writes resultBitmap as a JPEG at quality 100 into a folder named after the app under the
     * external storage root. The name comes from FileNameHelper with a prefix, a ddMMyyyy_HHmmss
     * timestamp and the .jpg extension. It returns false after cleanup and a toast on any failure,
     * and true once the file is written.
     */
    @SuppressLint("SimpleDateFormat")
    public boolean saveImage() {
        String root = Environment.getExternalStorageDirectory()
                .getAbsolutePath();


        File myDir = new File(root + "/" + getResources().getString(R.string.app_name) + "/");
        myDir.mkdirs();


        SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyy_HHmmss");
        String formattedDate = formatter.format(Calendar.getInstance().getTime());

        fileName = FileNameHelper.build("image_whistle", formattedDate, ".jpg");

        imageFile = new File(myDir, fileName);
        // try-with-resources closes the stream on success and on failure alike.
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // compress answers false, rather than throwing, when the stream can't be written.
            if (!resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("image not written");
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // The partial file is removed so no truncated JPEG is left in the folder.
            imageFile.delete();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return false;
        }

        // AppHelper.savedImage is set only once the write above has succeeded.
        AppHelper.savedImage = imageFile;
        return true;


    }


    /**
     * Adds the first thumbnail, a 100 by 100 crop of sourceBitmap labelled Original, with padding
     * taken from dimens. Tapping the image shows sourceBitmap in mainImage again. The container
     * goes to thumbClickListener, which skips entry 0. thumbLayouts must already exist, which
     * onPreExecute ensures.
     */
    public void addOriginalThumbnail() {
        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);
        int part = (int) getResources().getDimension( R.dimen.effect_thumb_padding);
        int left = (int) getResources().getDimension(R.dimen.effect_thumb_paddingleft);
        linearLayout.setPadding(left, part, left, part);
        View inflate = getLayoutInflater().inflate(R.layout.lay_thumb, null);
        LinearLayout linearLayout2 = inflate.findViewById(R.id.llThumb);
        ImageView imageView = inflate.findViewById(R.id.ivThumb);
        imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(sourceBitmap, 100, 100));
        ((TextView) inflate.findViewById(R.id.tvEffectName)).setText("Original");
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mainImage.setImageBitmap(sourceBitmap);
            }
        });
        // Tag 0 marks this as the Original entry, matching its position in thumbLayouts.
        linearLayout2.setTag(Integer.valueOf(0));
        linearLayout2.setOnClickListener(thumbClickListener);
        thumbLayouts.add(linearLayout2);
        linearLayout.addView(inflate);
        // The cast holds only while ivThumb's parent in lay_thumb is a FrameLayout; any other
        // parent throws ClassCastException here.
        thumbFrames.add((FrameLayout) imageView.getParent());
        filterListLayout.addView(linearLayout);
    }

    /**
     * Adds the seventeen filters in the order of effectNames, each built with the application
     * context. Thumbnail order and selectedFilter depend on this order.
     */
    public void loadFilters() {
        filterEffects.add(new Filter1977(getApplicationContext()));
        filterEffects.add(new AmaroFilter(getApplicationContext()));
        filterEffects.add(new BrannanFilter(getApplicationContext()));
        filterEffects.add(new EarlybirdFilter(getApplicationContext()));
        filterEffects.add(new HefeFilter(getApplicationContext()));
        filterEffects.add(new HudsonFilter(getApplicationContext()));
        filterEffects.add(new InkwellFilter(getApplicationContext()));
        filterEffects.add(new LomoFilter(getApplicationContext()));
        filterEffects.add(new LordKelvinFilter(getApplicationContext()));
        filterEffects.add(new NashvilleFilter(getApplicationContext()));
        filterEffects.add(new RiseFilter(getApplicationContext()));
        filterEffects.add(new SierraFilter(getApplicationContext()));
        filterEffects.add(new SutroFilter(getApplicationContext()));
        filterEffects.add(new ToasterFilter(getApplicationContext()));
        filterEffects.add(new ValenciaFilter(getApplicationContext()));
        filterEffects.add(new WaldenFilter(getApplicationContext()));
        filterEffects.add(new XpRollFilter(getApplicationContext()));
        thumbIndex = 0;
    }
}
