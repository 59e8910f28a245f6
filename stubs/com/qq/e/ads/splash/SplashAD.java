package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's splash ad, which loads as soon as it is created. There is no ad
 * network here: with an app id and a position id, it posts on the main thread a plain placeholder
 * naming the position into the container and onADPresent, then after SHOW_MILLIS removes the
 * placeholder and calls onADDismissed. An empty id posts onNoAD with NO_AD.
 */
public class SplashAD {
    public static final int NO_AD = 5004;
    public static final long SHOW_MILLIS = 3000;

    public SplashAD(final Activity activity, final ViewGroup container, final String appId,
            final String posId, final SplashADListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.length() == 0 || posId == null || posId.length() == 0) {
                    listener.onNoAD(NO_AD);
                    return;
                }
                final TextView placeholder = new TextView(activity);
                placeholder.setText("AD " + posId);
                container.addView(placeholder);
                listener.onADPresent();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(placeholder);
                        listener.onADDismissed();
                    }
                }, SHOW_MILLIS);
            }
        });
    }
}
