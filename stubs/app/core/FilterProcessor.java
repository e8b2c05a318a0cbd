// Stands in for the GPU photo-filter library's processor: draws its source through its current filter on the CPU instead.
package app.core;

import android.content.Context;
import android.graphics.Bitmap;

public class FilterProcessor {
    public Filter currentFilter;
    /** Setting the chain's filter sets currentFilter: one filter, two ways to set it. */
    public final FilterChain filterChain = new FilterChain();
    public Bitmap source;

    public FilterProcessor(Context context) {
    }

    /** The GPU library sets up its renderer here; the CPU stand-in has nothing to set up. */
    public void init() {
    }

    public void setSource(Bitmap bitmap) {
        source = bitmap;
    }

    /** Draws the bitmap through the current filter into a new bitmap of the same size. */
    public Bitmap apply(Bitmap bitmap) {
        return currentFilter.draw(bitmap, bitmap.getWidth(), bitmap.getHeight());
    }

    public class FilterChain {
        public void setFilter(Filter filter) {
            currentFilter = filter;
        }
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }
}
