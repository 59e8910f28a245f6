/*
 * Shows ads from the GDT SDK: an interstitial, a banner in a supplied container, a floating banner
 * over the activity, and a splash that hands off to a next activity. Each method reads an AppID
 * and a position id from the "GDT" object inside advData. Any missing key lands in the
 * JSONException branch, which reports failure through the callback with an empty JSONObject. The
 * interstitial and splash ads are kept in static fields, so all callers share them.
 */
package com.veltalin.adv;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.sostation.library.adv.AdvCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GDTHelper {

	/**
	 * Held statically so the listener can reach the ad after showAdv returns; each showAdv call
	 * replaces it.
	 */
	static private InterstitialAD iad;
	static private SplashAD splashAD;

	public static void showAdv(final Activity activity, JSONObject advData,
			final AdvCallback callback) {
		try {
			JSONObject gdtData = advData.getJSONObject("GDT");
			String appid = gdtData.getString("AppID");
			// The key is spelled InterteristalPosID, and advData must use that exact spelling.
			String interstitialPosID = gdtData.getString("InterteristalPosID");
			iad = new InterstitialAD(activity, appid, interstitialPosID);
			iad.setADListener(new AbstractInterstitialADListener() {
				@Override
				public void onNoAD(int arg0) {
					Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + arg0);
					callback.result(false, null);
				}

				@Override
				public void onADReceive() {
					iad.show();
					// Success is reported only after show() is called. A no-ad outcome passes
					// false with a null payload, unlike the JSON failure path's empty object.
					callback.result(true, null);
				}
			});
			iad.loadAD();
		} catch (JSONException e) {
			e.printStackTrace();
			callback.result(false, new JSONObject());
		}
	}

	public static void showBanner(final Activity activity, final ViewGroup viewBanner,
			JSONObject advData, boolean isTop, final AdvCallback callback) {
		try {
			JSONObject gdtData = advData.getJSONObject("GDT");
			String appid = gdtData.getString("AppID");
			String BannerPosID = gdtData.getString("BannerPosID");
			BannerView banner = new BannerView(activity, ADSize.BANNER, appid, BannerPosID);
			banner.setRefresh(30);
			banner.setADListener(new AbstractBannerADListener() {
				@Override
				public void onNoAD(int arg0) {
					Log.e("GDT", "BannerNoAD，eCode=" + arg0);
				}

				@Override
				public void onADReceiv() {
					Log.e("GDT", "onADReceiv");
					// The container becomes visible only once an ad arrives. Neither a received ad
					// nor a no-ad result calls the callback here.
					viewBanner.setVisibility(View.VISIBLE);
				}

				@Override
				public void onADExposure() {
					Log.e("GDT", "onADExposure");
				}

			});
			// The banner is added to the container before loading, so it is already in place when
			// the first ad arrives.
			viewBanner.addView(banner);
			banner.loadAD();
		} catch (JSONException e) {
			e.printStackTrace();
			callback.result(false, new JSONObject());
		}
	}

	public static void showFloatBanner(final Activity activity, JSONObject advData,
			boolean isTop, final AdvCallback callback) {
		try {
			JSONObject gdtData = advData.getJSONObject("GDT");
			String appid = gdtData.getString("AppID");
			String BannerPosID = gdtData.getString("BannerPosID");
			BannerView banner = new BannerView(activity, ADSize.BANNER, appid, BannerPosID);
			banner.setRefresh(30);
			banner.setADListener(new AbstractBannerADListener() {
				@Override
				public void onNoAD(int arg0) {
					Log.e("GDT", "BannerNoAD，eCode=" + arg0);
				}

				@Override
				public void onADReceiv() {
					Log.e("GDT", "onADReceiv");
				}

				@Override
				public void onADExposure() {
					Log.e("GDT", "onADExposure");
					// Here success is reported on exposure rather than on receipt, and a no-ad
					// result never calls the callback.
					callback.result(true, new JSONObject());
				}
			});
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = 0;
			params.bottomMargin = 0;
			// isTop=false gives BOTTOM|CENTER_HORIZONTAL, pinning the banner to the bottom middle
			// of the activity's content.
			params.gravity = (isTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
			activity.addContentView(banner, params);
			banner.loadAD();

		} catch (JSONException e) {
			e.printStackTrace();
			callback.result(false, new JSONObject());
		}
	}

	public static void showAdvSplash(final Activity activity, ViewGroup viewGroup, final JSONObject advData,
			final Class<?> nextActivity,  final AdvCallback callback) {
		try {
			// splashAD is static, so a call made while a splash is showing does nothing and does
			// not call the callback. Once the splash moves on, the next call creates a new ad.
			if(splashAD==null) {
				JSONObject gdtData = advData.getJSONObject("GDT");
				String appid = gdtData.getString("AppID");
				String SplashPosID = gdtData.getString("SplashPosID");
				SplashADListener l = new SplashADListener() {
					@Override
					public void onADDismissed() {
						// Clearing the static field lets the next showAdvSplash call build a new
						// ad. Both dismissal and no-ad then open nextActivity and finish this one,
						// so the flow continues whether or not an ad showed.
						splashAD = null;
						activity.startActivity(new Intent(activity, nextActivity));
						activity.finish();
					}
					@Override
					public void onADPresent() {}
					@Override
					public void onNoAD(int arg0) {
						Log.e("GDT",  "onNoAD:" + arg0);
						splashAD = null;
						activity.startActivity(new Intent(activity, nextActivity));
						activity.finish();
					}
				};
				splashAD = new SplashAD(activity, viewGroup, appid, SplashPosID, l);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.result(false, new JSONObject());
		}
	}

}
