// Stands in for the GPU photo-filter library's Earlybird filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Earlybird look, warm vintage: a little channel mixing, blue pulled down, lifted blacks. */
public class EarlybirdFilter extends Filter {
    public EarlybirdFilter(Context context) {
        super(context, new float[] {
                0.9f, 0.15f, 0.05f, 0.0f, 25.0f,
                0.1f, 0.8f, 0.05f, 0.0f, 15.0f,
                0.05f, 0.1f, 0.6f, 0.0f, 10.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
