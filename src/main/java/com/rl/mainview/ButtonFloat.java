package com.rl.mainview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The round add button: a white disc with a blue "+", over the blue header image.
 */
public class ButtonFloat extends Button {
    public ButtonFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(Color.WHITE);
        setBackgroundDrawable(disc);
        setPadding(0, 0, 0, 0);
        setText("+");
        setTextSize(28);
        setTextColor(getResources().getColor(R.color.blue));
    }
}
