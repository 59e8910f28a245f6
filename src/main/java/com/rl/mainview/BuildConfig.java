package com.rl.mainview;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
