/*
 * Checks that a boot broadcast alone schedules a stored alarm. One switched-on alarm record is
 * saved with a clock count of 1, and the alarm manager is first confirmed to hold nothing. After
 * ACTION_BOOT_COMPLETED is delivered and the main looper drained, the pending alarm's saved intent
 * must carry that record's mode and index as strings.
 */
package com.rl.mainview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import data.Alarm_data;
import data.Store_data;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverBootTest {
    @Test
    public void bootSchedulesTheNextAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        Alarm_data a = new Alarm_data();
        a.index = 0; a.switchstate = true; a.mode = 3; a.longtime = System.currentTimeMillis();
        Store_data.data_putin(a, app);
        Store_data.storeClocknumber(1, app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Proves the alarm checked below comes from the boot broadcast and was not already there.
        assertNull(alarms.peekNextScheduledAlarm());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered on the main looper, so nothing is scheduled until the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("3", i.getStringExtra("mode"));
        assertEquals("0", i.getStringExtra("index"));
    }
}
