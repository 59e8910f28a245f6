/*
 * Sends an SMS through the default SmsManager, splitting text longer than 70 characters into
 * consecutive 70-character pieces that go out as separate messages; it returns true only when
 * every send call completes without throwing.
 */
package com.rl.secondactivity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

public class MSNsender {
	public boolean sendmessage(String strDestAddress, String strMessage,
			Context conext) {

		SmsManager smsManager = SmsManager.getDefault(); // 获得SmsManager对象
		// Exactly 70 characters still goes out as one message. A null message throws here, outside
		// any try, so the exception escapes instead of returning false.
		if (strMessage.length() > 70) {
			// 当短信内容字符个数超过70时，分条发送短信
			String[] MessageGroup = splidmessage(strMessage);
			for (int i = 0; i < MessageGroup.length; i++) {
				try {
					PendingIntent mPI = PendingIntent.getBroadcast(conext, 0,
							new Intent(), 0);
					smsManager.sendTextMessage(strDestAddress, null,
							MessageGroup[i], mPI, null);
				} catch (Exception e) {
					e.printStackTrace();
					// Pieces sent before the failing one have already gone out and are not
					// recalled.
					return false;
				}
			}
		} else {
			// 短信内容未超过70个字符时
			try {
				PendingIntent mPI = PendingIntent.getBroadcast(conext, 0,
						new Intent(), 0);
				smsManager.sendTextMessage(strDestAddress, null, strMessage,
						mPI, null);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	private static String[] splidmessage(String strMessage) {
		// 把原短信内容按70位数截为新短信内容的数组，便于分布发送
		String[] MessageGroup;
		int MsgSize = 70;
		// Ceiling division: 150 characters gives (150+69)/70 = 3 pieces, covering 0-70, 70-140 and
		// 140-150.
		int MsgNumber = (strMessage.length() + MsgSize - 1) / MsgSize;
		MessageGroup = new String[MsgNumber];
		for (int i = 0; i < MsgNumber; i++) {
			if ((i + 1) < MsgNumber)
				MessageGroup[i] = strMessage.substring(i * MsgSize,
						(i + 1) * MsgSize);
			else
				MessageGroup[i] = strMessage.substring(i * MsgSize,
						strMessage.length());
		}
		return MessageGroup;
	}
}
