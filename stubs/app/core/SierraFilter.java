// Stands in for the GPU photo-filter library's Sierra filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Sierra look, faded and warm: low contrast, lifted blacks. */
public class SierraFilter extends Filter {
    public SierraFilter(Context context) {
        super(context, new float[] {
                0.8f, 0.05f, 0.05f, 0.0f, 35.0f,
                0.05f, 0.75f, 0.05f, 0.0f, 30.0f,
                0.05f, 0.05f, 0.7f, 0.0f, 25.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
