package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner view. There is no ad network here: with an app id and a
 * position id, loadAD posts onADReceiv on the main thread and shows a plain placeholder naming
 * the position; onADExposure follows once the banner is displayed in a window. An empty id posts
 * onNoAD with NO_AD.
 */
public class BannerView extends FrameLayout {
    public static final int NO_AD = 5004;

    private final String appId;
    private final String posId;
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
    }

    public void setRefresh(int seconds) {
        // One placeholder never changes, so there is nothing to refresh.
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.length() == 0 || posId == null || posId.length() == 0) {
                    listener.onNoAD(NO_AD);
                    return;
                }
                TextView placeholder = new TextView(getContext());
                placeholder.setText("AD " + posId);
                addView(placeholder);
                listener.onADReceiv();
                // Runs once this view is attached to a window, i.e. when it is displayed.
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADExposure();
                    }
                });
            }
        });
    }
}
