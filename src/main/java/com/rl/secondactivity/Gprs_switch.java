/*
 * Turns mobile data off through the TelephonyManager system service each time init is called.
 */
package com.rl.secondactivity;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Gprs_switch {
	/*
	 * 通过获得的TelephonyManager控制器，设定移动数据状态，由于是定时关闭，所以设定为false
	 */
	public void init(Context context) {
		TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		mTelephonyManager.setDataEnabled(false);
	}
}
