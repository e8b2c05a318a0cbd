// Stands in for the GPU photo-filter library's Walden filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Walden look, bright and yellowish: red and green lifted, blue held back. */
public class WaldenFilter extends Filter {
    public WaldenFilter(Context context) {
        super(context, new float[] {
                1.05f, 0.0f, 0.0f, 0.0f, 30.0f,
                0.0f, 1.05f, 0.0f, 0.0f, 30.0f,
                0.0f, 0.0f, 0.85f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
