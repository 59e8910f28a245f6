package com.qq.e.ads.interstitial;

/** Stand-in for the ad SDK's interstitial listener: the outcome of InterstitialAD.loadAD. */
public abstract class AbstractInterstitialADListener {
    public abstract void onNoAD(int errorCode);

    public abstract void onADReceive();
}
