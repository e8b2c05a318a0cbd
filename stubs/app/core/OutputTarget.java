// Stands in for the GPU photo-filter library's offscreen output: hands back the render pass's drawing, made on the CPU instead.
package app.core;

import android.graphics.Bitmap;

public class OutputTarget {
    private final int width;
    private final int height;
    private RenderPass renderPass;

    public OutputTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderPass(RenderPass renderPass) {
        this.renderPass = renderPass;
    }

    /** The render pass's input drawn through its current filter, at this target's size, as a new bitmap. */
    public Bitmap getOutput() {
        return renderPass.filter.draw(renderPass.input, width, height);
    }

    public void release() {
        renderPass = null;
    }
}
