package com.sdk.gdt;

/** DON'T MODIFY THIS FILE */
public final class BuildConfig {
	public final static boolean DEBUG = true;
}
