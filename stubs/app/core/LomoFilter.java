// Stands in for the GPU photo-filter library's Lomo filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Lomo look, saturated and contrasty: saturation 1.5, then contrast 1.2 about mid-grey. */
public class LomoFilter extends Filter {
    public LomoFilter(Context context) {
        super(context, new float[] {
                1.615f, -0.366f, -0.049f, 0.0f, -25.5f,
                -0.185f, 1.434f, -0.049f, 0.0f, -25.5f,
                -0.185f, -0.366f, 1.751f, 0.0f, -25.5f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
