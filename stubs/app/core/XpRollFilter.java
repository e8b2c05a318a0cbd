// Stands in for the GPU photo-filter library's Xp roll filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Xp roll look, cross-processed: green and yellow pushed, high contrast, flat lifted blue. */
public class XpRollFilter extends Filter {
    public XpRollFilter(Context context) {
        super(context, new float[] {
                1.3f, 0.0f, 0.0f, 0.0f, -20.0f,
                0.0f, 1.35f, 0.0f, 0.0f, -10.0f,
                0.0f, 0.0f, 0.8f, 0.0f, 10.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
