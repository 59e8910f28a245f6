package com.rl.mainview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

    public ScollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallaxImageView(ImageView imageView, TextView temperature, TextView weatherText) {
    }

    public void setViewsBounds(double zoomRatio) {
    }

    public void setRemoveListener(RemoveListener removeListener) {
    }
}
