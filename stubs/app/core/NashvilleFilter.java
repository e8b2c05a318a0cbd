// Stands in for the GPU photo-filter library's Nashville filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Nashville look, pink and cream: red and blue lifted, green held back. */
public class NashvilleFilter extends Filter {
    public NashvilleFilter(Context context) {
        super(context, new float[] {
                1.0f, 0.05f, 0.05f, 0.0f, 35.0f,
                0.0f, 0.85f, 0.05f, 0.0f, 25.0f,
                0.05f, 0.0f, 0.75f, 0.0f, 40.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
