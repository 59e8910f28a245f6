package com.rl.mainview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LayoutRipple extends RelativeLayout {
    public LayoutRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setxRippleOrigin(float x) {
    }

    public void setyRippleOrigin(float y) {
    }

    public void setRippleColor(int color) {
    }

    public void setRippleSpeed(int speed) {
    }
}
