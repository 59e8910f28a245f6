package com.qq.e.ads.splash;

/** Stand-in for the ad SDK's splash listener: what SplashAD reports after it is created. */
public interface SplashADListener {
    void onADDismissed();

    void onADPresent();

    void onNoAD(int errorCode);
}
