/*
 * Subclasses supply the two reactions, and onSeek is the shared mapping a SeekView calls on each
 * move.
 */
package app.core;

/**
 * What a SeekView reports to: the value under the finger while dragging, and the end of the
 * drag. The view measures only how far across its track the finger is; the rule that turns that
 * into a value lives here.
 */
public abstract class SeekCallback {
    private final int min;
    private final int max;

    public SeekCallback(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public abstract void onValueChanged(int value);

    public abstract void onSeekComplete();

    /**
     * Turns a fraction of the track (0 at the left end, 1 at the right; clamped) into a value in
     * min..max, hands it to onValueChanged and returns it for the view to show.
     */
    public int onSeek(float fraction) {
        float clamped = Math.max(0f, Math.min(1f, fraction));
        // With min 0 and max 100, a fraction of 0.374 gives 0 + round(37.4) = 37, and a fraction
        // of -0.2 clamps to 0 and gives min.
        int value = min + Math.round(clamped * (max - min));
        onValueChanged(value);
        return value;
    }
}
