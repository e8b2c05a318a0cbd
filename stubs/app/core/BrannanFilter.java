// Stands in for the GPU photo-filter library's Brannan filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Brannan look, high-contrast sepia: channels mixed towards brown, shadows pushed down. */
public class BrannanFilter extends Filter {
    public BrannanFilter(Context context) {
        super(context, new float[] {
                0.5f, 0.6f, 0.15f, 0.0f, -30.0f,
                0.35f, 0.6f, 0.12f, 0.0f, -30.0f,
                0.25f, 0.45f, 0.1f, 0.0f, -30.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
