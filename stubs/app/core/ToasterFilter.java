// Stands in for the GPU photo-filter library's Toaster filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Toaster look, strongly warm and red. */
public class ToasterFilter extends Filter {
    public ToasterFilter(Context context) {
        super(context, new float[] {
                1.3f, 0.0f, 0.0f, 0.0f, 20.0f,
                0.0f, 0.9f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.7f, 0.0f, -10.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
