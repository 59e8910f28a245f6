package com.rl.componentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SlidingMenuView extends LinearLayout {
    public SlidingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuClickCallback(SlidingMenuCallback callback) {
    }

    public void setMenuItems(int menuResId) {
    }

    public void setShadowLayout(View shadow) {
    }

    public void toggleMenu() {
    }

    public void hideMenu() {
    }

    public boolean isMenuVisible() {
        return false;
    }
}
