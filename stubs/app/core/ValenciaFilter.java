// Stands in for the GPU photo-filter library's Valencia filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Valencia look, warm and faded, a little brighter than Sierra. */
public class ValenciaFilter extends Filter {
    public ValenciaFilter(Context context) {
        super(context, new float[] {
                0.95f, 0.1f, 0.0f, 0.0f, 25.0f,
                0.05f, 0.85f, 0.05f, 0.0f, 15.0f,
                0.05f, 0.05f, 0.75f, 0.0f, 15.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
