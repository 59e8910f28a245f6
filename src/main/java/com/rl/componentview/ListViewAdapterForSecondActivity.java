/*
 * Backs a list of Switch_data entries, where each row shows an icon picked from the entry's mode
 * and a line made of the entry's time plus a phrase for that mode. Callers fill the public arr
 * directly and delete rows through remove, which also redraws the list.
 */
package com.rl.componentview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rl.mainview.R;

import data.Switch_data;

import java.util.ArrayList;

public class ListViewAdapterForSecondActivity extends BaseAdapter{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Public and filled by callers; getCount reads its size, so the list only reflects direct
     * changes after notifyDataSetChanged.
     */
    public  ArrayList<Switch_data> arr;
    
    public ListViewAdapterForSecondActivity(Context scontext) {
        super();
        context=scontext;
        inflater=LayoutInflater.from(context);
        arr= new ArrayList<Switch_data>();
    }
            
    @Override
    public int getCount() {
        return arr.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so rows are read from arr by
        // position rather than through these.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only when none is passed is a new row inflated, with no
        // parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_itemitem, null);
        }
        TextView icon_second= (TextView) convertView.findViewById(R.id.icon_second);
        TextView show_shuttime= (TextView) convertView.findViewById(R.id.show_shuttime);
        // Both views are rewritten on every bind because a recycled row still holds the previous
        // entry's icon and text.
        setModeBackground(position,icon_second,show_shuttime);
        return convertView;
    }
    
    public void setModeBackground (int position,TextView mode,TextView time){
        
        
        // Only modes 1 to 4 are handled; for any other value both views keep whatever they showed
        // before.
        if(arr.get(position).mode == 1){
             mode.setBackgroundResource(R.drawable.silent);
             time.setText(arr.get(position).time+"将手机调成静音模式");
        }
       
        if(arr.get(position).mode == 2){
            mode.setBackgroundResource(R.drawable.wifi);
            time.setText(arr.get(position).time+"将关闭手机 WIFI");
       }
      
        if(arr.get(position).mode == 3){
           mode.setBackgroundResource(R.drawable.gprs);
           time.setText(arr.get(position).time+"将关闭手机 流量");
      }
        
        if(arr.get(position).mode == 4){
            mode.setBackgroundResource(R.drawable.msn);
            time.setText(arr.get(position).time+"将发送该条短信");
       }
      
    }
    /**
     * Later entries shift down by one, so every position after this one changes; a position
     * outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void remove(int position) {  
        arr.remove(position);  
        //调用notifuDataSetChange(),在数据发生改变，更新数据后调用
        this.notifyDataSetChanged();  
    }
}
