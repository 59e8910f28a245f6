/*
 * Backs the main alarm list. Each row shows an Alarm_data entry's time, tag, volume, mode, seven
 * weekday markers and a remaining-time text from Store_data. The row's switch button turns the
 * entry on or off: it stores the entry through Store_data, cancels the alarm when turning off,
 * schedules the next alarm and refreshes the static MainActivity.show_remain_time text. The same
 * position indexes arr and is passed to Store_data's calls.
 */
package com.rl.mainview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import data.Alarm_data;
import data.Store_data;

import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private Context context;
    public  ArrayList<Alarm_data> arr;
    /**
     * Holds the remaining-time text of the row last toggled; it is used only for the toast.
     */
    private String nextToTime;
    
    public ListViewAdapter(Context scontext) {
        super();
        context=scontext;
        inflater=LayoutInflater.from(context);
        arr= new ArrayList<Alarm_data>();
    }
            
    @Override
    public int getCount() {
        return arr.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and 0 for every row; rows are read from arr by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated, so every view below must be set on every bind or a
        // recycled row shows stale values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item, null);
        }
        
        TextView    showtime   = (TextView)    convertView.findViewById(R.id.timeshow);
        TextView    showtag    = (TextView)    convertView.findViewById(R.id.content);
        final Button switchbutton  = (Button)      convertView.findViewById(R.id.switchbutton);
        Button      week1      = (Button)      convertView.findViewById(R.id.showweek1);
        Button      week2      = (Button)      convertView.findViewById(R.id.showweek2);
        Button      week3      = (Button)      convertView.findViewById(R.id.showweek3);
        Button      week4      = (Button)      convertView.findViewById(R.id.showweek4);
        Button      week5      = (Button)      convertView.findViewById(R.id.showweek5);
        Button      week6      = (Button)      convertView.findViewById(R.id.showweek6);
        Button      week7      = (Button)      convertView.findViewById(R.id.showweek7);
        TextView    remain     = (TextView)    convertView.findViewById(R.id.remaintime);
        TextView    pattern1   = (TextView)    convertView.findViewById(R.id.pattern1);
        TextView    voice1     = (TextView)    convertView.findViewById(R.id.volume1);
        
        showtime.setText(arr.get(position).time);
        showtag.setText(arr.get(position).tag);
        // Store_data works the remaining time out from the position, not from the entry in arr.
        remain.setText(Store_data.gettime_remain(position, convertView.getContext()));
        // For example, a voice of 80 shows as "音量：80%".
        voice1.setText("音量："+arr.get(position).voice+"%");
       
        // Mode 1 is plain, mode 2 shows value as a count (value 5 gives "模式：摇晃 5 次") and mode 3
        // shows value as a word; any other mode leaves the previous text.
        if(arr.get(position).mode == 1){
            pattern1.setText("模式：常规");
       }
      
       if(arr.get(position).mode == 2){
           pattern1.setText("模式：摇晃 "+arr.get(position).value+" 次");
      }
     
       if(arr.get(position).mode == 3){
          pattern1.setText("模式：单词-"+arr.get(position).value);
       }
        // The button image depends on both switchstate and mode, through the two helpers below.
        if(arr.get(position).switchstate){
            setSwitchButtonBackgroundTrue(position,switchbutton);
        }else{
            setSwitchButtonBackgroundFalse(position,switchbutton);
        }
       
        // Each bind sets a new listener that replaces the previous entry's; the final position
        // ties it to the row it was bound for.
        switchbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { 
                    // 更改开关
                	  if(arr.get(position).switchstate){
                		  // Turning off goes in this order: redraw the button, clear the flag,
                		  // store the entry, cancel this position's alarm, and only then schedule
                		  // the next alarm and refresh the main text.
                		  Alarm_data d = arr.get(position);
                		  setSwitchButtonBackgroundFalse(position,switchbutton);
                		  d.switchstate = false;
                		  arr.set(position, d);
                		  Store_data.data_putin(d, context);
                		  Store_data.cancleAlarm(position, context);
                		  Store_data.setNextAlarm(context);
                		  MainActivity.show_remain_time.setText(Store_data.getnextalarm(context));
                		  nextToTime = Store_data.gettime_remain(position,context);
                		  // The toast appears only when Store_data returns remaining text.
                		  if(nextToTime!=null){
                              Toast.makeText(context, nextToTime,Toast.LENGTH_SHORT).show();
                		  }
                	  }else{
                		  // Turning on skips the cancel step; the entry is stored as on before
                		  // setNextAlarm runs.
                		  Alarm_data d = arr.get(position);
                		  setSwitchButtonBackgroundTrue(position,switchbutton);
                		  d.switchstate=true;
                		  arr.set(position, d);
                		  Store_data.data_putin(d, context);
                		  Store_data.setNextAlarm(context);
                		  MainActivity.show_remain_time.setText(Store_data.getnextalarm(context));
                		  nextToTime = Store_data.gettime_remain(position,context);
                		  if(nextToTime!=null){
                              Toast.makeText(context, nextToTime,Toast.LENGTH_SHORT).show();
                		  }
                     }
             }
        });
      
       //设置几个重复闹钟按钮的状态
       
       if(arr.get(position).week1){
           // Each weekday button gets its c drawable when that day's flag is set and its b
           // drawable otherwise; both branches set a background, so recycled rows lose their old
           // markers.
           week1.setBackgroundResource(R.drawable.c1);
       }else{
           week1.setBackgroundResource(R.drawable.b1);
       }
       if(arr.get(position).week2){
           week2.setBackgroundResource(R.drawable.c2);
       }else{
           week2.setBackgroundResource(R.drawable.b2);
       }
       if(arr.get(position).week3){
           week3.setBackgroundResource(R.drawable.c3);
       }else{
           week3.setBackgroundResource(R.drawable.b3);
       }
       if(arr.get(position).week4){
           week4.setBackgroundResource(R.drawable.c4);
       }else{
           week4.setBackgroundResource(R.drawable.b4);
       }
       if(arr.get(position).week5){
           week5.setBackgroundResource(R.drawable.c5);
       }else{
           week5.setBackgroundResource(R.drawable.b5);
       }
       if(arr.get(position).week6){
           week6.setBackgroundResource(R.drawable.c6);
       }else{
           week6.setBackgroundResource(R.drawable.b6);
       }
       if(arr.get(position).week7){
           week7.setBackgroundResource(R.drawable.c7);
       }else{
           week7.setBackgroundResource(R.drawable.b7);
       }
      
     return convertView;
    }
    /**
     * Modes 1, 2 and 3 map to the "on" images mode_10, mode_20 and mode_30; any other mode leaves
     * the background unchanged.
     */
    public void  setSwitchButtonBackgroundTrue (int position,Button switchbutton){
        
        if(arr.get(position).mode == 1){
            switchbutton.setBackgroundResource(R.drawable.mode_10);
       }
       if(arr.get(position).mode == 2){
          switchbutton.setBackgroundResource(R.drawable.mode_20);
      }
      if(arr.get(position).mode == 3){
          switchbutton.setBackgroundResource(R.drawable.mode_30);
      }
    }
    
    /**
     * The "off" images mode_1, mode_2 and mode_3 follow the same mode mapping.
     */
    public void setSwitchButtonBackgroundFalse (int position,Button switchbutton){
        
        if(arr.get(position).mode == 1){
            switchbutton.setBackgroundResource(R.drawable.mode_1);
       }
       if(arr.get(position).mode == 2){
          switchbutton.setBackgroundResource(R.drawable.mode_2);
      }
      if(arr.get(position).mode == 3){
          switchbutton.setBackgroundResource(R.drawable.mode_3);
      }
    }
    /**
     * Only the in-memory list changes here; nothing is written to Store_data, and positions after
     * this one shift down by one.
     */
    public void remove(int position) {  
        arr.remove(position);  
        //调用notifuDataSetChange(),在数据发生改变，更新数据后调用
        this.notifyDataSetChanged();  
    }
}
