/*
 * Checks that opening a stored task and saving it unchanged keeps its time. Four records of modes
 * 1..4 are stored for today at 8:10, 12:11, 16:12 and 20:13, with count 4. For each record, the
 * list item is clicked, the matching kind's save button pressed, and the stored off time read back
 * to its hour and minute.
 */
package com.rl.secondactivity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListView;

import com.rl.mainview.R;

import data.Store_data;
import data.Switch_data;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskEditTest {

    @Test
    public void everyTaskPageKeepsTheStoredTime() {
        Context c = RuntimeEnvironment.getApplication();
        int[] saves = {R.id.save_btn_of_slient, R.id.save_btn_of_wifi, R.id.save_btn_of_gprs, R.id.save_btn_of_msn};
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < 4; i++) {
            // Hour 8 + 4i and minute 10 + i make i = 3 into 20:13; seconds and milliseconds keep
            // the current clock's values.
            cal.set(Calendar.HOUR_OF_DAY, 8 + 4 * i);
            cal.set(Calendar.MINUTE, 10 + i);
            Switch_data d = new Switch_data();
            d.index = i;
            d.mode = i + 1;
            d.off = cal.getTimeInMillis();
            d.time = (8 + 4 * i) + ":" + (10 + i);
            d.text = "t";
            d.addressnumber = "10086";
            d.name = "0";
            d.switchstate = true;
            Store_data.switchdata_putin(d, c);
        }
        Store_data.storeSwitchnumber(4, c);
        SecondActivity a = Robolectric.buildActivity(SecondActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.listview_second);
        for (int i = 0; i < 4; i++) {
            // performItemClick with a null view still reaches the item listener, so rows need not
            // be laid out.
            list.performItemClick(null, i, 0);
            a.findViewById(saves[i]).performClick();
            cal.setTimeInMillis(Store_data.switchdata_takeout(i, c).off);
            assertEquals(8 + 4 * i, cal.get(Calendar.HOUR_OF_DAY));
            assertEquals(10 + i, cal.get(Calendar.MINUTE));
        }
    }
}
