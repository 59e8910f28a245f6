/*
 * Background service that sends one SMS per start and reports the outcome in the status bar.
 * onStart reads the phone number and text from the start intent and hands them to MSNsender with
 * the application context. It then posts a success or failure notification and stops itself.
 */
package com.rl.secondactivity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rl.mainview.R;

public class MsnService extends Service {
	private int position;
	private String phonenumber;
	private String send_context;
	private NotificationManager notificationManager;// 通知欄管理器
	private Notification notification;// 通知欄對象

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}

	// 創建服務
	@Override
	public void onCreate() {
		super.onCreate();

	}

	// 開始服務
	@Override
	public void onStart(Intent intent, int startId) {
		// 获得发送短信的各种参数
		position = Integer.parseInt(intent.getStringExtra("position"));
		phonenumber = intent.getStringExtra("number");
		send_context = intent.getStringExtra("sendcontext");
		System.out.println(position);

		MSNsender msn_sender = new MSNsender();
		// 调用发送短信函数，该函数返回一个boolean值，表示是否短信发送成功
		if (msn_sender.sendmessage(phonenumber, send_context,
				getApplicationContext())) {
			// 如果发送成功，通知栏给出发送成功的消息
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);// 取得Notification服务
			notification = new Notification();// 定義Notification對象
			notification.icon = R.drawable.appicon;// 設置通知欄中的圖標
			notification.tickerText = "短信发送成功！";// 此內容顯示於status

			Intent mIntent = new Intent();// 啟動相應Intent,可以更換要啟動的其他Intent
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 設置其他運行標誌，與系統運行標誌不沖突

			PendingIntent mContentIntent = PendingIntent.getActivity(this, 0,
					mIntent, 0);// 要通知的intent

			notification.setLatestEventInfo(this, "定时短信", "短信发送成功",
					mContentIntent);// 設置通知的事件消息

			// Both outcomes use notification id 0, so each new result replaces the previous one in
			// the status bar rather than stacking.
			notificationManager.notify(0, notification);// 送出通知
		} else {
			// 发送失败，通知栏给出发送失败消息
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);// 取得Notification服务
			// The failure branch matches the success one except for its ticker and content text.
			notification = new Notification();// 定義Notification對象
			notification.icon = R.drawable.appicon;// 設置通知欄中的圖標
			notification.tickerText = "短信发送失败！";// 此內容顯示於status

			Intent mIntent = new Intent();// 啟動相應Intent,可以更換要啟動的其他Intent
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 設置其他運行標誌，與系統運行標誌不沖突

			PendingIntent mContentIntent = PendingIntent.getActivity(this, 0,
					mIntent, 0);// 要通知的intent

			notification.setLatestEventInfo(this, "定时短信", "短信发送失败",
					mContentIntent);// 設置通知的事件消息

			notificationManager.notify(0, notification);// 送出通知
		}

		// 服务停止自己，执行完发送短信操作后，程序就没必要继续运行，则停止自己，自动执行onDestroy函数，节省系统资源
		this.stopSelf();
	}

	// 注销服务
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
