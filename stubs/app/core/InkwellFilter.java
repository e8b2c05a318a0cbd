// Stands in for the GPU photo-filter library's Inkwell filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Inkwell look, black and white: every channel becomes the luminance. */
public class InkwellFilter extends Filter {
    public InkwellFilter(Context context) {
        super(context, new float[] {
                0.299f, 0.587f, 0.114f, 0.0f, 0.0f,
                0.299f, 0.587f, 0.114f, 0.0f, 0.0f,
                0.299f, 0.587f, 0.114f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
