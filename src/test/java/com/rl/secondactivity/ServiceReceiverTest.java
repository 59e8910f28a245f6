/*
 * Runs scheduled tasks by sending the due alarm's PendingIntent, as the alarm manager would, and
 * checks each kind's effect on ringer, wifi, mobile data and text messages. It reuses
 * SecondActivityTest's static helpers, so its expectations rest on the same slot hours. fire()
 * sends the earliest alarm, idles, and checks that the fired task is gone, the rest have shifted
 * down and the next slot is scheduled. sent() runs MsnService by hand, because a started service
 * is only recorded under Robolectric, and reads the ticker of notification id 0.
 */
package com.rl.secondactivity;

import static com.rl.secondactivity.SecondActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import data.Store_data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceReceiverTest {
	final Application app = RuntimeEnvironment.getApplication();

	// The host's part: the due alarm's PendingIntent is sent.
	void fire(SecondActivity a, int left) throws Exception {
		// send() can throw PendingIntent.CanceledException, hence the throws clause.
		due(a).operation.send();
		idle();
		assertEquals(left, Store_data.getSwitchnumber(a));
		assertEquals(left, list(a).getChildCount());
		if (left > 0) {
			// With kinds 0..3 at slots 1..4, the first remaining task has mode 5 - left and the
			// next due is slot 5 - left. For example, left = 3 gives mode 2 and slot 2.
			assertEquals(4 - left, Store_data.switchdata_takeout(0, a).mode - 1);
			assertEquals(left - 1, Store_data.switchdata_takeout(left - 1, a).index);
			assertEquals("0", dueIndex(a));
			assertEquals(at(5 - left), due(a).triggerAtTime);
		}
	}

	String sent(Intent started) {
		// startCommand(0, 1) passes flags 0 and start id 1.
		Robolectric.buildService(MsnService.class, started).create().startCommand(0, 1);
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0).tickerText.toString();
	}

	@Test
	public void eachKindRunsWhenDue() throws Exception {
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Mobile data starts on so the data task has something to turn off.
		phone.setDataEnabled(true);
		SecondActivity a = open();
		String text = "";
		// Fifteen blocks of ten digits make a 150-character message.
		for (int i = 0; i < 15; i++) {
			text += "0123456789";
		}
		for (int k = 0; k < 4; k++) {
			add(a, k, k + 1, "10086", text);
		}
		fire(a, 3);
		assertEquals("静音模式已开启", ShadowToast.getTextOfLatestToast());
		assertEquals(AudioManager.RINGER_MODE_SILENT, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
		fire(a, 2);
		assertEquals("wifi 已关闭", ShadowToast.getTextOfLatestToast());
		assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
		fire(a, 1);
		assertEquals("流量 已关闭", ShadowToast.getTextOfLatestToast());
		assertFalse(phone.isDataEnabled());
		fire(a, 0);
		// The text-message task starts MsnService instead of sending itself; the recorded intent
		// is handed to sent().
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MsnService.class.getName(), started.getComponent().getClassName());
		assertEquals("短信发送成功！", sent(started));
		// 150 characters go in parts of 70, 70 and 10: the last part is the last 10.
		assertEquals("10086 0123456789", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress()
				+ " " + shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	@Test
	public void otherRingerCalls() {
		// changestate moves from vibrate to normal, then from normal to silent.
		Mode_switch mode = new Mode_switch();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		mode.setvibrate(app);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		mode.changestate(app);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		mode.changestate(app);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		mode.setnormal(app);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
	}

	@Test
	public void failedTextIsNotified() {
		// An empty message makes the service notify failure.
		Intent start = new Intent(app, MsnService.class).putExtra("position", "0").putExtra("number", "10086")
				.putExtra("sendcontext", "");
		assertEquals("短信发送失败！", sent(start));
	}

	@Test
	public void bootSchedulesTheNearestTask() {
		// The task stored second is due first, at slot 2, so boot scheduling must pick by time,
		// not by index.
		store(app, 0, 1, "9:00", at(3));
		store(app, 1, 2, "8:00", at(2));
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals("1", dueIndex(app));
		assertEquals(at(2), due(app).triggerAtTime);
	}
}
