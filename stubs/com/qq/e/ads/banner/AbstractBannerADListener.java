package com.qq.e.ads.banner;

/** Stand-in for the ad SDK's banner listener: what BannerView reports while it loads and shows. */
public abstract class AbstractBannerADListener {
    public abstract void onNoAD(int errorCode);

    public abstract void onADReceiv();

    public void onADExposure() {
    }
}
