// Stands in for the GPU photo-filter library's Sutro filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Sutro look, dark, muted and purplish: darker, green pulled down most. */
public class SutroFilter extends Filter {
    public SutroFilter(Context context) {
        super(context, new float[] {
                0.7f, 0.1f, 0.05f, 0.0f, 0.0f,
                0.08f, 0.55f, 0.07f, 0.0f, -5.0f,
                0.08f, 0.07f, 0.75f, 0.0f, 5.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
