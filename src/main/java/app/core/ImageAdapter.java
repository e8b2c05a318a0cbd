/*
 * Supplies a grid with one square ImageView per entry of filePaths; the count, the item and the
 * cell all index filePaths. Every getView call decodes the thumbnail from disk again on the
 * calling thread, and it reuses the recycled view when the grid offers one.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The saved-photos grid: one cell per path, at the same position, each showing a small thumbnail
 * decoded from its file.
 */
public class ImageAdapter extends BaseAdapter {
    /** Thumbnails are sampled down by powers of two while both sides stay at least this size. */
    public static final int THUMB_SIZE = 120;

    public final Context context;
    public final String[] filePaths;
    public final String[] fileNames;

    public ImageAdapter(Context context, String[] filePaths, String[] fileNames) {
        this.context = context;
        this.filePaths = filePaths;
        this.fileNames = fileNames;
    }

    @Override
    public int getCount() {
        return filePaths.length;
    }

    @Override
    public Object getItem(int position) {
        return filePaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // The cell side is THUMB_SIZE in dp, so at density 2.0 a cell is 240 px square.
            // CENTER_CROP fills the cell by cropping the longer side.
            int size = (int) (THUMB_SIZE * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageBitmap(decodeThumbnail(filePaths[position]));
        return imageView;
    }

    /**
     * Decodes in two passes: the first reads only the bounds, and the second decodes at the chosen
     * sample size. If the file can't be decoded, the result is null and the cell is shown empty.
     */
    public static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int scale = 1;
        // Doubles the scale while one more halving keeps both sides at least 120. A 4000x3000
        // photo stops at scale 16, because 3000/16/2 = 93 is below 120.
        while (bounds.outWidth / scale / 2 >= THUMB_SIZE && bounds.outHeight / scale / 2 >= THUMB_SIZE) {
            scale *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }
}
