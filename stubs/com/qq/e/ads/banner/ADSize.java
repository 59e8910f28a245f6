package com.qq.e.ads.banner;

/** Stand-in for the ad SDK's banner size: only the one size the app asks for. */
public enum ADSize {
    BANNER
}
