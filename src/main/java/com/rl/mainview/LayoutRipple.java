package com.rl.mainview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A layout that, when touched, draws a circle of the ripple colour over its children, growing
 * from the ripple origin by the ripple speed in pixels each frame and fading as it grows, until
 * it covers the layout.
 */
public class LayoutRipple extends RelativeLayout {
    private float xRippleOrigin;
    private float yRippleOrigin;
    private int rippleColor;
    private int rippleSpeed;
    // Current radius of the ripple; 0 when none is running.
    private float radius;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LayoutRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setxRippleOrigin(float x) {
        xRippleOrigin = x;
    }

    public void setyRippleOrigin(float y) {
        yRippleOrigin = y;
    }

    public void setRippleColor(int color) {
        rippleColor = color;
    }

    public void setRippleSpeed(int speed) {
        rippleSpeed = speed;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            radius = 1;
            invalidate();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > 0) {
            float maxRadius = (float) Math.hypot(getWidth(), getHeight());
            paint.setColor(rippleColor);
            paint.setAlpha((int) ((1 - radius / maxRadius) * 128));
            canvas.drawCircle(xRippleOrigin, yRippleOrigin, radius, paint);
            radius = radius + rippleSpeed > maxRadius ? 0 : radius + rippleSpeed;
            invalidate();
        }
    }
}
