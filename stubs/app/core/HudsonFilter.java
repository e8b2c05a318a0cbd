// Stands in for the GPU photo-filter library's Hudson filter: one colour matrix, drawn on the CPU instead.
package app.core;

import android.content.Context;

/** The Hudson look, cool and bluish. */
public class HudsonFilter extends Filter {
    public HudsonFilter(Context context) {
        super(context, new float[] {
                0.9f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f, 5.0f,
                0.0f, 0.0f, 1.15f, 0.0f, 25.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
    }
}
