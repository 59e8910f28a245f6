package com.qq.e.ads.interstitial;

import android.app.Activity;

public class InterstitialAD {
    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
    }

    public void loadAD() {
    }

    public void show() {
    }
}
