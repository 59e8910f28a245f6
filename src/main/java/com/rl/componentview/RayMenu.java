package com.rl.componentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rl.mainview.R;

/**
 * A control button that opens and closes a row of items.
 */
public class RayMenu extends RelativeLayout {
    private ViewGroup itemLayout;
    private View controlLayout;
    private View controlHint;
    private boolean expanded = false;

    public RayMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ray_menu, this, true);
        itemLayout = (ViewGroup) findViewById(R.id.item_layout);
        controlLayout = findViewById(R.id.control_layout);
        controlHint = findViewById(R.id.control_hint);
        controlLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    // A tap on the item closes the row and shrinks the control away before the listener runs.
    public void addItem(View item, final OnClickListener listener) {
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(false);
                setScaleSmallAnimation();
                listener.onClick(v);
            }
        });
        itemLayout.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    // Closes the row if it is open.
    public void collapse() {
        if (expanded) {
            setExpanded(false);
        }
    }

    // Brings the control back.
    public void setBtnBackAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        controlLayout.setVisibility(View.VISIBLE);
        controlLayout.startAnimation(animation);
    }

    // Shrinks the control away. It is drawn while it shrinks although it is already invisible.
    public void setScaleSmallAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        controlLayout.startAnimation(animation);
        controlLayout.setVisibility(View.INVISIBLE);
    }

    public void setBackOnClickItem() {
        setBtnBackAnimation();
    }

    // The activity listens for taps on the layout holding this menu, which covers the screen. It
    // may take touches only while the row is open, so the screen under it stays usable.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((View) getParent()).setClickable(expanded);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        itemLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        ((View) getParent()).setClickable(expanded);
        // The "+" turns 45 degrees into a cross while the row is open.
        RotateAnimation rotate = new RotateAnimation(expanded ? 0 : 45, expanded ? 45 : 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        controlHint.startAnimation(rotate);
    }
}
