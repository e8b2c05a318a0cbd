// Stands in for the GPU photo-filter library's Amaro filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Amaro look, brighter and warm. */
public class AmaroFilter extends Filter {
    public AmaroFilter(Context context) {
        super(context, new float[] {
                1.1f, 0.0f, 0.0f, 0.0f, 20.0f,
                0.0f, 1.05f, 0.0f, 0.0f, 15.0f,
                0.0f, 0.0f, 0.95f, 0.0f, 10.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
