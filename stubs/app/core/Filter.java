// Stands in for the GPU photo-filter library's filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A filter is one colour transform: a 4x5 ColorMatrix (20 values, offsets in 0..255 units).
 */
public abstract class Filter {
    private final float[] matrix;

    protected Filter(Context context, float[] matrix) {
        this.matrix = matrix;
    }

    /** Draws the input through this filter's matrix, scaled to width x height, into a new bitmap. */
    public Bitmap draw(Bitmap input, int width, int height) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
        canvas.drawBitmap(input, null, new Rect(0, 0, width, height), paint);
        return output;
    }

    /**
     * The GPU library frees the filter's shader here. The CPU stand-in holds nothing to free, so
     * the filter can still be drawn afterwards.
     */
    public void destroy() {
    }
}
