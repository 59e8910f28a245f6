package com.rl.secondactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListForSecondActivity extends ListView {

    public interface OnScrollStartListener {
        void onScrollStart();
    }

    public ScrollListForSecondActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
