package com.rl.mainview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The volume slider: a value from 0 to 100, shown as a track and a round thumb, set by dragging
 * the thumb along the track.
 */
public class Slider extends View {
    private int value;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumb's radius is a quarter of the height; the track runs between the thumb's
        // centres at 0 and at 100.
        float radius = getHeight() / 4f;
        float y = getHeight() / 2f;
        float x = radius + (getWidth() - 2 * radius) * value / 100;
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(getResources().getColor(R.color.blue));
        canvas.drawLine(radius, y, x, y, paint);
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = getHeight() / 4f;
        int v = Math.round((event.getX() - radius) * 100 / (getWidth() - 2 * radius));
        setValue(Math.max(0, Math.min(100, v)));
        return true;
    }
}
