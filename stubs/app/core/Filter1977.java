// Stands in for the GPU photo-filter library's 1977 filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The 1977 look, a pinkish-warm fade: red and blue lifted, contrast lowered. */
public class Filter1977 extends Filter {
    public Filter1977(Context context) {
        super(context, new float[] {
                0.9f, 0.05f, 0.05f, 0.0f, 30.0f,
                0.03f, 0.8f, 0.05f, 0.0f, 15.0f,
                0.05f, 0.05f, 0.8f, 0.0f, 30.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
