/*
 * Turns Wi-Fi off through WifiManager; it only ever disables Wi-Fi, whatever the current state.
 */
package com.rl.secondactivity;

import android.content.Context;
import android.net.wifi.WifiManager;

public class Wifi_switch {
	private WifiManager mWifiManager;

	/*
	 * 通过获得的wifi manager控制器，设定wifi状态，由于是定时关闭，所以设定为false
	 */
	public void changewifistate(Context context) {
		mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		mWifiManager.setWifiEnabled(false);
	}
}
