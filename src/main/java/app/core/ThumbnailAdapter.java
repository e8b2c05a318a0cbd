/*
 * Adapts an array of asset URLs into a RecyclerView list of ImageViews, one per URL.
 * onCreateViewHolder builds a bare ImageView, and onBindViewHolder turns the URL at that position
 * into an asset name, opens it and decodes it into that view. getItemCount is the array length.
 */
package app.core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;

/** Shows each asset picture ("file:///android_asset/...") as an ImageView in a RecyclerView. */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ViewHolder> {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Context context;
    private final String[] paths;

    public ThumbnailAdapter(Context context, String[] paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Full-height rows with wrapping width, together with adjustViewBounds, let each picture
        // take the list's height and a width that follows its aspect ratio.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setAdjustViewBounds(true);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String assetName = paths[position].substring(ASSET_PREFIX.length());
        try (InputStream stream = context.getAssets().open(assetName)) {
            holder.imageView.setImageBitmap(BitmapFactory.decodeStream(stream));
        } catch (IOException e) {
            // On a failed open, the recycled holder keeps whatever bitmap it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return paths.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
