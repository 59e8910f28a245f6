package com.rl.mainview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Slider extends View {
    private int value;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
