// Stands in for the GPU photo-filter library's Hefe filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Hefe look, high contrast and warm. */
public class HefeFilter extends Filter {
    public HefeFilter(Context context) {
        super(context, new float[] {
                1.3f, 0.0f, 0.0f, 0.0f, -25.0f,
                0.0f, 1.2f, 0.0f, 0.0f, -30.0f,
                0.0f, 0.0f, 1.0f, 0.0f, -35.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
