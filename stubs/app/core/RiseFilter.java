// Stands in for the GPU photo-filter library's Rise filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Rise look, a soft warm glow: lifted shadows, gentle warmth. */
public class RiseFilter extends Filter {
    public RiseFilter(Context context) {
        super(context, new float[] {
                0.95f, 0.05f, 0.0f, 0.0f, 30.0f,
                0.03f, 0.9f, 0.03f, 0.0f, 25.0f,
                0.0f, 0.05f, 0.8f, 0.0f, 15.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
