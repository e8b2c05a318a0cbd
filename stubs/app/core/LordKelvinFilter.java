// Stands in for the GPU photo-filter library's Lord Kelvin filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Lord Kelvin look, a strong orange cast. */
public class LordKelvinFilter extends Filter {
    public LordKelvinFilter(Context context) {
        super(context, new float[] {
                1.2f, 0.1f, 0.0f, 0.0f, 30.0f,
                0.05f, 0.9f, 0.0f, 0.0f, 10.0f,
                0.0f, 0.0f, 0.5f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
