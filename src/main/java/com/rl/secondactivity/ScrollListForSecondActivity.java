package com.rl.secondactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * The task list. The start of a scroll is reported to the activity holding the list, when it is
 * an OnScrollStartListener.
 */
public class ScrollListForSecondActivity extends ListView {

    public interface OnScrollStartListener {
        void onScrollStart();
    }

    public ScrollListForSecondActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL && getContext() instanceof OnScrollStartListener) {
                    ((OnScrollStartListener) getContext()).onScrollStart();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
