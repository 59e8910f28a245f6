/*
 * Checks that the about screen reads the stored count of alarms ever set: 7 is stored before the
 * activity is built, and its history text must end in the sentence carrying that number.
 */
package com.rl.thirdactivity;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rl.mainview.R;

import data.Store_data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirdActivityTest {
    @Test
    public void showsHowManyAlarmsWereEverSet() {
        Store_data.storeClockHistoryNumber(7, RuntimeEnvironment.getApplication());
        ThirdActivity about = Robolectric.buildActivity(ThirdActivity.class).setup().get();
        TextView shown = (TextView) about.findViewById(R.id.show_history_clock_number_about);
        assertTrue(shown.getText().toString().endsWith("设置了7个闹钟"));
    }
}
