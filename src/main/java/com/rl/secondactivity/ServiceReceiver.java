/*
 * Receives both the boot-completed broadcast and the scheduled task alarms. On boot it only asks
 * Store_data to schedule the next switch. On an alarm it reads the task's index extra, looks up
 * the stored task's mode and performs the action. It then marks the task off, shifts the stored
 * index of later tasks down by one, lowers the stored task count, broadcasts the finished position
 * and schedules the next task. All four modes share that bookkeeping sequence; only the action
 * differs.
 */
package com.rl.secondactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import data.Store_data;
import data.Switch_data;

public class ServiceReceiver extends BroadcastReceiver {
	/**
	 *切换任务类，区别不同切换情况
	 **/
	private int mode; // mode为切换模式
	private int index; // index为该任务的num_index

	@Override
	public void onReceive(Context context, Intent intent) {// 接收定时广播
		// 判断当前进入方法是由于开机广播还是闹钟广播
		if (intent.getAction() != null
				&& intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			// 当开机时，则更新系统中最新定时切换信息，启动下一个切换服务
			Store_data.setNextSwitch(context);
		} else {
			// 当前由于闹钟时间到达，开启该服务
			// 获得该闹钟的index值
			index = Integer.parseInt(intent.getStringExtra("index"));
			// 根据该闹钟的index值，获得闹钟的切换服务模式
			mode = Store_data.switchdata_takeout(index, context).mode;
			// Mode 1 silences the ringer, 2 turns Wi-Fi off, 3 calls Gprs_switch.init and 4 starts
			// MsnService. Any other value hits default and skips all the bookkeeping, so the count
			// and schedule stay untouched. An alarm intent without a numeric index extra throws
			// NumberFormatException before reaching here.
			switch (mode) {
			case 1:
				Mode_switch mode_switch = new Mode_switch();
				mode_switch.setsilent(context);
				Toast.makeText(context, "静音模式已开启", Toast.LENGTH_SHORT).show();
				Switch_data switch_data = Store_data.switchdata_takeout(index, context);
				// switchstate is set false and written back before the reshuffle below, so the
				// finished task is stored as off.
				switch_data.switchstate = false;
				Store_data.switchdata_putin(switch_data, context);
				//删除当前完成的闹钟，更新闹钟信息列表
				for (int i = 0; i < Store_data.getSwitchnumber(context); i++) {
					if (i != index) {
						if (i > index) {
							Switch_data now_task = Store_data.switchdata_takeout(i, context);
							now_task.index--;
							Store_data.switchdata_putin(now_task, context);
						}
						Store_data.switchdata_putin(Store_data.switchdata_takeout(i, context), context);
					}
				}
				Store_data.storeSwitchnumber(Store_data.getSwitchnumber(context) - 1, context);
				Intent intent_mode_switch = new Intent();
				// Listeners for the "we make it" action receive the finished task's position as a
				// string extra.
				intent_mode_switch.setAction("we make it");
				intent_mode_switch.putExtra("position", String.valueOf(index));
				context.sendBroadcast(intent_mode_switch);
				// Rescheduling runs last so it sees the lowered count and shifted indices.
				Store_data.setNextSwitch(context);
				break;
			case 2:
				Wifi_switch wifi_switch = new Wifi_switch();
				wifi_switch.changewifistate(context);
				Toast.makeText(context, "wifi 已关闭", Toast.LENGTH_SHORT).show();
				Switch_data switch_data_wifi = Store_data.switchdata_takeout(index, context);
				switch_data_wifi.switchstate = false;
				Store_data.switchdata_putin(switch_data_wifi, context);
				//删除当前完成的闹钟，更新闹钟信息列表
				for (int i = 0; i < Store_data.getSwitchnumber(context); i++) {
					if (i != index) {
						if (i > index) {
							Switch_data now_task = Store_data.switchdata_takeout(i, context);
							now_task.index--;
							Store_data.switchdata_putin(now_task, context);
						}
						Store_data.switchdata_putin(Store_data.switchdata_takeout(i, context), context);
					}
				}
				Store_data.storeSwitchnumber(Store_data.getSwitchnumber(context) - 1, context);
				Intent intent_wifi_switch = new Intent();
				intent_wifi_switch.setAction("we make it");
				intent_wifi_switch.putExtra("position", String.valueOf(index));
				context.sendBroadcast(intent_wifi_switch);
				Store_data.setNextSwitch(context);
				break;
			case 3:
				Gprs_switch gprs_switch = new Gprs_switch();
				gprs_switch.init(context);
				Toast.makeText(context, "流量 已关闭", Toast.LENGTH_SHORT).show();
				Switch_data switch_data_flow = Store_data.switchdata_takeout(index, context);
				switch_data_flow.switchstate = false;
				Store_data.switchdata_putin(switch_data_flow, context);
				//删除当前完成的闹钟，更新闹钟信息列表
				for (int i = 0; i < Store_data.getSwitchnumber(context); i++) {
					if (i != index) {
						if (i > index) {
							Switch_data now_task = Store_data.switchdata_takeout(i, context);
							now_task.index--;
							Store_data.switchdata_putin(now_task, context);
						}
						Store_data.switchdata_putin(Store_data.switchdata_takeout(i, context), context);
					}
				}
				Store_data.storeSwitchnumber(Store_data.getSwitchnumber(context) - 1, context);
				Intent intent_flow = new Intent();
				intent_flow.setAction("we make it");
				intent_flow.putExtra("position", String.valueOf(index));
				context.sendBroadcast(intent_flow);
				Store_data.setNextSwitch(context);
				break;
			case 4:
				// startService returns before the SMS is sent, so the task is marked off and the
				// list is reshuffled whatever the send result. The extras are read before the
				// bookkeeping below, while the task still sits at this index.
				Intent intent_msn = new Intent(context, MsnService.class);
				intent_msn.putExtra("position",String.valueOf(Store_data.switchdata_takeout(index, context).index));
				intent_msn.putExtra("number", Store_data.switchdata_takeout(index, context).addressnumber);
				intent_msn.putExtra("sendcontext", Store_data.switchdata_takeout(index, context).text);
				context.startService(intent_msn);
				Switch_data switch_data_msn = Store_data.switchdata_takeout(index, context);
				switch_data_msn.switchstate = false;
				Store_data.switchdata_putin(switch_data_msn, context);
				//删除当前完成的闹钟，更新闹钟信息列表
				for (int i = 0; i < Store_data.getSwitchnumber(context); i++) {
					if (i != index) {
						if (i > index) {
							Switch_data now_task = Store_data.switchdata_takeout(i, context);
							now_task.index--;
							Store_data.switchdata_putin(now_task, context);
						}
						Store_data.switchdata_putin(Store_data.switchdata_takeout(i, context), context);
					}
				}
				Store_data.storeSwitchnumber(Store_data.getSwitchnumber(context) - 1, context);
				Intent intent_msn_switch = new Intent();
				intent_msn_switch.setAction("we make it");
				intent_msn_switch.putExtra("position", String.valueOf(index));
				context.sendBroadcast(intent_msn_switch);
				Store_data.setNextSwitch(context);
				break;
			default:
				break;
			}
		}
	}
}
