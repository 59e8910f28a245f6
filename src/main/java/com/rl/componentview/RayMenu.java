package com.rl.componentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RayMenu extends RelativeLayout {
    public RayMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addItem(View item, OnClickListener listener) {
    }

    public void i() {
    }

    public void setBtnBackAnimation() {
    }

    public void setScaleSmallAnimation() {
    }

    public void setBackOnClickItem() {
    }
}
