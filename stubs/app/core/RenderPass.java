// Stands in for the GPU photo-filter library's render pass: holds an input and the filter it is drawn through, on the CPU instead.
package app.core;

import android.graphics.Bitmap;

public class RenderPass {
    Filter filter;
    Bitmap input;

    public RenderPass(Filter filter) {
        this.filter = filter;
    }

    /**
     * The GPU library uploads the bitmap here and recycles it when asked; the CPU stand-in keeps
     * the bitmap and draws from it, so it never recycles it.
     */
    public void setInput(Bitmap bitmap, boolean recycle) {
        input = bitmap;
    }

    /** The pass now draws through this filter in place of the one before. */
    public void addFilter(Filter filter) {
        this.filter = filter;
    }

    public void release() {
        filter = null;
        input = null;
    }
}
