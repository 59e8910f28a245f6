/*
 * Robolectric tests for MainActivity's alarm list as a user sees it: the rows shown for stored
 * alarms, the next alarm in the header and in the AlarmManager, and the swipe that deletes a row.
 * open() must run first in each test. It stores three alarms and builds the activity, and the
 * alarms array keeps them so asserts can compare each one's time string and trigger time. drag()
 * feeds the list a full finger gesture of a down, five moves and an up, then idles so a posted
 * removal can finish.
 */
package com.rl.mainview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import data.Alarm_data;
import data.Store_data;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {
    private MainActivity main;
    private ScollListView list;
    /**
     * Alarms a, b and c as stored by open(), in index order.
     */
    private Alarm_data[] alarms = new Alarm_data[3];

    // Stores alarms a, b, c due in 1, 2 and 3 hours, then opens the app as the launcher does.
    private void open() {
        Context c = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 3; i++) {
            Calendar t = Calendar.getInstance();
            // Each alarm is i + 1 hours ahead with seconds and milliseconds zeroed, so its trigger
            // time is on a whole minute; for example, at 08:15:42 alarm a is due at 09:15:00.
            t.add(Calendar.HOUR_OF_DAY, i + 1);
            t.set(Calendar.SECOND, 0);
            t.set(Calendar.MILLISECOND, 0);
            Alarm_data d = alarms[i] = new Alarm_data();
            d.index = i;
            d.switchstate = true;
            d.time = t.get(Calendar.HOUR_OF_DAY) + ":" + t.get(Calendar.MINUTE);
            d.tag = "abc".substring(i, i + 1);
            d.longtime = t.getTimeInMillis();
            Store_data.data_putin(d, c);
        }
        // The count is written after all three entries.
        Store_data.storeClocknumber(3, c);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (ScollListView) main.findViewById(R.id.layout_listview);
        // Idling lets the list lay out its rows before the tests read its children.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void assertNext(Alarm_data d) {
        // The header holding show_remain_time is part of the list, so it is looked up through the
        // list.
        assertEquals("下一闹钟：" + d.time, text(list, R.id.show_remain_time));
        AlarmManager am = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm next = shadowOf(am).getNextScheduledAlarm();
        // The scheduled trigger may differ from the stored time by up to a minute.
        assertEquals(d.longtime, next.getTriggerAtMs(), 60000.0);
    }

    // Drags a finger over the list from (x0, y0) to (x1, y1) in five moves.
    private void drag(float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            // Each move comes 10 ms after the last and covers a fifth of the distance; the up
            // comes 60 ms after the down.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void opensWithStoredAlarmsListedAndTheNextScheduled() {
        open();
        // Three alarm rows plus the header row.
        assertEquals(4, list.getCount());
        View row = list.getChildAt(1);
        assertEquals(alarms[0].time, text(row, R.id.timeshow));
        assertEquals("a", text(row, R.id.content));
        // open() never sets the voice, and the row shows 50%.
        assertEquals("音量：50%", text(row, R.id.volume1));
        assertNext(alarms[0]);
    }

    @Test
    public void swipingARowDeletesThatAlarm() {
        open();
        View row = list.getChildAt(1);
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag runs from 20 px in from the left edge to 20 px short of the right edge, along
        // the row's middle.
        drag(20, y, list.getWidth() - 20, y);
        Context c = RuntimeEnvironment.getApplication();
        assertEquals(2, main.adapter.getCount());
        assertEquals(2, Store_data.getClocknumber(c));
        // Once a is removed, b and c move down one index in the store.
        assertEquals("b", Store_data.data_takeout(0, c).tag);
        assertEquals(1, Store_data.data_takeout(1, c).index);
        assertEquals("c", Store_data.data_takeout(1, c).tag);
        assertEquals("b", text(list.getChildAt(1), R.id.content));
        assertNext(alarms[1]);
        // Holding the finger on the row for 60 ms must not bring up the delete dialog.
        assertNull(main.getFragmentManager().findFragmentByTag("是否删除？")); // no long-press
    }

    @Test
    public void onlyASidewaysDragOnARowRemovesAndTapsStillOpenTheEditor() {
        open();
        View row = list.getChildAt(1);
        float y = row.getTop() + row.getHeight() / 2f;
        // A sideways drag on the header above the first row removes nothing.
        drag(20, row.getTop() - 30, list.getWidth() - 20, row.getTop() - 30); // on the header
        // 160 px right but 200 px down reads as a scroll, not a swipe.
        drag(20, y, 180, y + 200); // more down than sideways
        // A 4 px move still counts as a tap and opens the editor.
        drag(20, y, 24, y); // a tap
        assertEquals(3, main.adapter.getCount());
        // The editor is child 1 of the flipper.
        assertEquals(1, ((ViewFlipper) main.findViewById(R.id.v)).getDisplayedChild());
    }
}
