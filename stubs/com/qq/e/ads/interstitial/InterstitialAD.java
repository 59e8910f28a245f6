package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's interstitial ad. There is no ad network here: with an app id and a
 * position id, loadAD posts onADReceive on the main thread; an empty id posts onNoAD with NO_AD.
 * show() opens a dialog over the activity holding a plain placeholder naming the position.
 */
public class InterstitialAD {
    public static final int NO_AD = 5004;

    private final Activity activity;
    private final String appId;
    private final String posId;
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.length() == 0 || posId == null || posId.length() == 0) {
                    listener.onNoAD(NO_AD);
                } else {
                    listener.onADReceive();
                }
            }
        });
    }

    public void show() {
        TextView placeholder = new TextView(activity);
        placeholder.setText("AD " + posId);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder);
        dialog.show();
    }
}
