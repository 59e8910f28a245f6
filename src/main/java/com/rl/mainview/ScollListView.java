package com.rl.mainview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The alarm list. Pulled down at its top, the header image stretches up to the bound set and
 * springs back on release; a horizontal swipe on a row is reported to the RemoveListener; the
 * start of a scroll is reported to the activity holding the list, when it is an
 * OnScrollStartListener.
 */
public class ScollListView extends ListView {

    public enum RemoveDirection {
        LEFT, RIGHT
    }

    public interface RemoveListener {
        void removeItem(RemoveDirection direction, int position);
    }

    public interface OnScrollStartListener {
        void onScrollStart();
    }

    private ImageView imageView;
    private TextView temperature;
    private TextView weatherText;
    private int imageHeight;
    private int maxHeight;

    private RemoveListener removeListener;
    private int touchSlop;
    private float downX;
    private float downY;
    // List position (header included) of the row under the finger, INVALID_POSITION when the
    // touch is not a candidate for a swipe.
    private int swipePosition;
    private View swipeView;
    private boolean swiping;

    public ScollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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

    public void setParallaxImageView(ImageView imageView, TextView temperature, TextView weatherText) {
        this.imageView = imageView;
        this.temperature = temperature;
        this.weatherText = weatherText;
    }

    // Called once the image is laid out: its height now is the resting height.
    public void setViewsBounds(double zoomRatio) {
        imageHeight = imageView.getHeight();
        maxHeight = (int) (imageHeight * zoomRatio);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    private void setImageHeight(int height) {
        imageView.getLayoutParams().height = height;
        imageView.requestLayout();
        temperature.setTranslationY((height - imageHeight) / 2f);
        weatherText.setTranslationY((height - imageHeight) / 2f);
    }

    // The list calls this when a drag goes past its top (deltaY < 0): the image takes up the pull.
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (isTouchEvent && deltaY < 0 && imageView.getLayoutParams().height < maxHeight) {
            setImageHeight(Math.min(maxHeight, imageView.getLayoutParams().height - deltaY / 2));
            return true;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    // The first move past the touch slop decides: mostly sideways on a row is a swipe, anything
    // else is left to the list (scroll, tap, long-press).
    private boolean startSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (swipePosition != INVALID_POSITION && (dx > touchSlop || dy > touchSlop)) {
            swiping = dx > dy;
            swipeView = getChildAt(swipePosition - getFirstVisiblePosition());
            swipePosition = swiping ? swipePosition : INVALID_POSITION;
        }
        if (swiping) {
            // Ends the list's own handling of this touch, so no tap or long-press follows.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return swiping;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            swipePosition = pointToPosition((int) downX, (int) downY);
            // The header is not an alarm; only rows below it can be swiped away.
            if (swipePosition < getHeaderViewsCount()) {
                swipePosition = INVALID_POSITION;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !swiping && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (swiping || action == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            float dx = ev.getX() - downX;
            if (action == MotionEvent.ACTION_MOVE) {
                swipeView.setTranslationX(dx);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swiping = false;
                // A swipe past a third of the row's width removes it.
                if (action == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3) {
                    swipeView.setTranslationX(0);
                    removeListener.removeItem(dx > 0 ? RemoveDirection.RIGHT : RemoveDirection.LEFT, swipePosition);
                } else {
                    swipeView.animate().translationX(0);
                }
            }
            return true;
        }
        // Released while stretched: the image springs back to its resting height.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && imageHeight > 0 && imageView.getLayoutParams().height > imageHeight) {
            ValueAnimator back = ValueAnimator.ofInt(imageView.getLayoutParams().height, imageHeight);
            back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setImageHeight((Integer) animation.getAnimatedValue());
                }
            });
            back.setDuration(300).start();
        }
        return super.onTouchEvent(ev);
    }
}
