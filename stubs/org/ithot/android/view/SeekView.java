// Stands in for the org.ithot SeekView slider library: a plain track and knob; a drag reports where the finger is.
package org.ithot.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.core.SeekCallback;

public class SeekView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;
    private int min;
    private int max;
    private SeekCallback callback;

    public SeekView(Context context) {
        super(context);
    }

    public SeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the range and the value the knob shows. */
    public void init(int value, int min, int max) {
        this.value = value;
        this.min = min;
        this.max = max;
        invalidate();
    }

    public void setSVCallback(SeekCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The view reports how far across its width the finger is; the callback turns
                // that into a value in its range.
                value = callback.onSeek(event.getX() / getWidth());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                callback.onSeekComplete();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 4f;
        float centerY = getHeight() / 2f;
        float left = radius;
        float right = getWidth() - radius;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(radius / 3f);
        canvas.drawLine(left, centerY, right, centerY, paint);
        float fraction = max > min ? (value - min) / (float) (max - min) : 0f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(left + fraction * (right - left), centerY, radius, paint);
    }
}
