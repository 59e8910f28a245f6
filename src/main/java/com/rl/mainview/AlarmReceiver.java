/*
 * Handles two kinds of broadcast. After boot it asks Store_data to schedule the next alarm again.
 * Any other intent is treated as an alarm going off: it opens one of three unlock screens chosen
 * by the "mode" extra and passes the "index" extra on.
 */
package com.rl.mainview;

import alarmlock.NormalToUnlock;
import alarmlock.ShakeToUnLock;
import alarmlock.WordToUnlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import data.Store_data;

public class AlarmReceiver extends BroadcastReceiver {
     /**
      * These fields hold only the latest broadcast's values and are overwritten on each receive.
      */
     private int mode;
     private String index;
     @Override
	 public void onReceive(Context context, Intent intent) {
     
     // The null check comes first, so an intent with no action goes to the alarm branch instead of
     // throwing.
     if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){
        Store_data.setNextAlarm(context);
     }else{
    	    // The mode arrives as a string and is parsed; a missing or non-numeric extra throws
    	    // NumberFormatException, and a mode outside 1 to 3 starts nothing.
    	    mode = Integer.parseInt(intent.getStringExtra("mode"));
            index = intent.getStringExtra("index");
    	        switch(mode){
    	          case 1:
    	          		Intent i = new Intent(context, NormalToUnlock.class);    
    	          		i.putExtra("index", index);
    	          		// A receiver's context is not an activity, so starting one from it needs
    	          		// FLAG_ACTIVITY_NEW_TASK.
    	          		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
    	          		context.startActivity(i);
    	          		break;
    	          case 2:
    	                Intent i2 = new Intent(context, ShakeToUnLock.class);    
    	                i2.putExtra("index", index);
    	                i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
    	                context.startActivity(i2);
    	                break;
    	          case 3:
    	          		Intent i3 = new Intent(context, WordToUnlock.class);    
    	          		i3.putExtra("index", index);
    	          		i3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
    	          		context.startActivity(i3);
    	          		break;	
    	    }
     }
	}
}
