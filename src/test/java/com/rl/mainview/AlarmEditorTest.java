/*
 * Robolectric tests for MainActivity's alarm editor: adding, editing, switching and deleting
 * alarms, the round time-picker dialog, the shake and word mode dialogs, and the scheduling that
 * follows each save. store() writes alarms straight into Store_data before start() builds the
 * activity, so the list opens with them. The UI is then driven by clicks and synthetic touches.
 * Results are read back from Store_data, the shadow AlarmManager and the latest toast. The helpers
 * idle the main looper after each step, because dialogs are shown through fragment transactions
 * and click work is posted.
 */
package com.rl.mainview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import data.Alarm_data;
import data.Store_data;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmEditorTest {

    public static void idle() {
        // One second of looper time lets fragment commits and delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Dialogs are found by the tag they were shown with; idle() runs first so the show transaction
     * has committed and the view exists.
     */
    public static View dialog(MainActivity a, String tag) {
        idle();
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** The user's finger on the clock face at an angle (0 = top, clockwise) and a share of its radius. */
    public static void touch(View face, int action, double deg, double share) {
        // The radius is 45% of the smaller side scaled by share; for example, on a 200×200 face
        // with deg 90 and share 1, r = 90 and the touch lands at (190, 100).
        float r = Math.min(face.getWidth(), face.getHeight()) * 0.45f * (float) share;
        double rad = Math.toRadians(deg);
        // Sine gives the horizontal offset and minus cosine the vertical one, so 0° is straight up
        // and angles grow clockwise.
        face.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, face.getWidth() / 2f + r * (float) Math.sin(rad),
                face.getHeight() / 2f - r * (float) Math.cos(rad), 0));
    }

    public static void tap(View face, double deg) {
        // At 0.8 of the radius, a down and an up at the same spot make a tap.
        touch(face, MotionEvent.ACTION_DOWN, deg, 0.8);
        touch(face, MotionEvent.ACTION_UP, deg, 0.8);
    }

    public static void store(int index, int hour, int minute, String tag) {
        Context c = RuntimeEnvironment.getApplication();
        // Today's date at the given hour and minute; seconds and milliseconds stay as they are
        // now.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        Alarm_data d = new Alarm_data();
        d.index = index;
        d.switchstate = true;
        // The time string is not zero padded: hour 9 and minute 5 give "9:5".
        d.time = hour + ":" + minute;
        d.tag = tag;
        d.longtime = cal.getTimeInMillis();
        Store_data.data_putin(d, c);
        // The count is set to index + 1, so alarms must be stored in index order, each call
        // raising the count.
        Store_data.storeClocknumber(index + 1, c);
    }

    static Calendar storedTime(int index) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Store_data.data_takeout(index, RuntimeEnvironment.getApplication()).longtime);
        return c;
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void addsAnAlarmAtThePickedTime() {
        MainActivity a = start();
        a.addalarm.performClick();
        click(a, R.id.timeset);
        View picker = dialog(a, MainActivity.TIMEPICKER_TAG);
        View face = picker.findViewById(R.id.time_picker);
        // 300° picks hour 10 at 30° per hour; the face then shows minutes, where 120° picks minute
        // 20 at 6° per minute.
        tap(face, 300);
        tap(face, 120);
        picker.findViewById(R.id.done_button).performClick();
        ((EditText) a.findViewById(R.id.input)).setText("起床");
        click(a, R.id.save);

        Calendar c = storedTime(0);
        // AM or PM depends on the current time, so only the hour on the 12-hour face is checked.
        assertEquals(10, c.get(Calendar.HOUR_OF_DAY) % 12);
        assertEquals(20, c.get(Calendar.MINUTE));
        // The stored time string uses the 24-hour hour.
        assertEquals(c.get(Calendar.HOUR_OF_DAY) + ":20", Store_data.data_takeout(0, a).time);
        assertEquals("起床", a.adapter.arr.get(0).tag);
        assertNotNull(shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // The save toast starts with 将在 and reports how long until the alarm rings.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("将在"));
    }

    @Test
    public void picksHourMinuteAndHalfOfDay() {
        store(0, 9, 30, "a");
        MainActivity a = start();
        ((ListView) a.findViewById(R.id.layout_listview)).performItemClick(null, 1, 0);
        click(a, R.id.settime);
        View picker = dialog(a, MainActivity.TIMEPICKER_TAG);
        View face = picker.findViewById(R.id.time_picker);
        TextView hours = (TextView) picker.findViewById(R.id.hours);
        assertEquals("9", hours.getText().toString());
        tap(face, 60); // hour 2, then the minutes show
        // A drag that ends at 270° on half the radius still selects minute 45 (270 / 6).
        touch(face, MotionEvent.ACTION_DOWN, 60, 0.8);
        touch(face, MotionEvent.ACTION_MOVE, 270, 0.5);
        touch(face, MotionEvent.ACTION_UP, 270, 0.5); // dragged to minute 45
        // Tapping the hours label switches the face back to hours.
        hours.performClick();
        tap(face, 90); // hour 3
        assertEquals("3", hours.getText().toString());
        // The stored 9 was AM, so toggling the half of day turns hour 3 into 15.
        picker.findViewById(R.id.ampm_label).performClick();
        picker.findViewById(R.id.done_button).performClick();
        idle();
        assertNull(a.getFragmentManager().findFragmentByTag(MainActivity.TIMEPICKER_TAG));
        assertEquals("15:45", ((TextView) a.findViewById(R.id.timeset)).getText().toString());
        click(a, R.id.save);
        assertEquals(15, storedTime(0).get(Calendar.HOUR_OF_DAY));
        assertEquals(45, storedTime(0).get(Calendar.MINUTE));
    }

    @Test
    public void shakeAndWordModes() {
        MainActivity a = start();
        a.addalarm.performClick();
        click(a, R.id.shake);
        View shake = dialog(a, "选择摇晃强度");
        // The third strength option is stored as mode 2 with value 100.
        shake.findViewById(R.id.radioButton3).performClick();
        shake.findViewById(R.id.shake_yes).performClick();
        click(a, R.id.save);
        a.addalarm.performClick();
        click(a, R.id.word);
        View word = dialog(a, "输入解锁词汇");
        EditText input = (EditText) word.findViewById(R.id.input_word);
        // An empty word is refused and the hint turns red; the dialog stays open, so the second
        // press accepts apple.
        word.findViewById(R.id.word_yes).performClick();
        assertEquals(Color.RED, input.getCurrentHintTextColor());
        input.setText("apple");
        word.findViewById(R.id.word_yes).performClick();
        click(a, R.id.save);
        a.addalarm.performClick();
        click(a, R.id.word);
        // Cancelling the word dialog leaves the default mode, 1 with value 30.
        dialog(a, "输入解锁词汇").findViewById(R.id.word_cancle).performClick();
        click(a, R.id.save);

        String[] modes = new String[3];
        for (int i = 0; i < 3; i++) {
            Alarm_data d = Store_data.data_takeout(i, a);
            // An int plus a String concatenates; for example, mode 3 and "apple" give "3apple".
            modes[i] = d.mode + d.value;
        }
        assertArrayEquals(new String[] {"2100", "3apple", "130"}, modes);
    }

    @Test
    public void editKeepsTheStoredTime() {
        store(0, 9, 30, "a");
        MainActivity a = start();
        ((ListView) a.findViewById(R.id.layout_listview)).performItemClick(null, 1, 0);
        ((EditText) a.findViewById(R.id.input)).setText("b");
        click(a, R.id.save);
        assertEquals(9, storedTime(0).get(Calendar.HOUR_OF_DAY));
        assertEquals(30, storedTime(0).get(Calendar.MINUTE));
        assertEquals("b", Store_data.data_takeout(0, a).tag);
        assertEquals(1, Store_data.getClocknumber(a));
    }

    @Test
    public void switchTurnsAnAlarmOffAndOn() {
        store(0, 9, 30, "a");
        MainActivity a = start();
        ListView list = (ListView) a.findViewById(R.id.layout_listview);
        // Builds a row view straight from the adapter to reach alarm 0's switch.
        View button = a.adapter.getView(0, null, list).findViewById(R.id.switchbutton);
        AlarmManager am = (AlarmManager) a.getSystemService(Context.ALARM_SERVICE);
        button.performClick();
        assertFalse(Store_data.data_takeout(0, a).switchstate);
        // With the only alarm off, nothing remains scheduled.
        assertNull(shadowOf(am).getNextScheduledAlarm());
        assertEquals("暂不提醒。", ShadowToast.getTextOfLatestToast());
        button.performClick();
        assertTrue(Store_data.data_takeout(0, a).switchstate);
        assertNotNull(shadowOf(am).getNextScheduledAlarm());
        // Turning it back on reschedules it, and the static header view shows its time.
        assertEquals("下一闹钟：9:30", MainActivity.show_remain_time.getText().toString());
    }

    @Test
    public void anAlarmPassedTodayOnItsOnlyDayIsDueAWeekLater() {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_WEEK);
        // The alarm is set to this very minute of today.
        store(0, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), "a");
        Context c = RuntimeEnvironment.getApplication();
        Alarm_data d = Store_data.data_takeout(0, c);
        // DAY_OF_WEEK counts Sunday as 1, so week1 is Monday and week7 is Sunday; only today's
        // flag is set.
        d.week1 = day == 2; d.week2 = day == 3; d.week3 = day == 4; d.week4 = day == 5;
        d.week5 = day == 6; d.week6 = day == 7; d.week7 = day == 1;
        Store_data.data_putin(d, c);
        MainActivity a = start();
        AlarmManager am = (AlarmManager) a.getSystemService(Context.ALARM_SERVICE);
        // This minute today counts as passed, so the next ring is the same time 7 days on, within
        // one minute.
        assertEquals(d.longtime + 7 * 86400000L, shadowOf(am).getNextScheduledAlarm().getTriggerAtMs(), 60000.0);
        assertEquals("下一闹钟：" + d.time, MainActivity.show_remain_time.getText().toString());
        View button = a.adapter.getView(0, null, (ListView) a.findViewById(R.id.layout_listview)).findViewById(R.id.switchbutton);
        button.performClick();
        // Switching off and on again makes the app recompute and toast the wait; depending on the
        // seconds left, it reads 6 days 23 hours 59 minutes or 7 days.
        button.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().matches("将在(6天23小时59分钟|7天)后提醒。"));
    }

    @Test
    public void deletesThroughTheDialog() {
        store(0, 9, 30, "a");
        store(1, 10, 15, "b");
        MainActivity a = start();
        ListView list = (ListView) a.findViewById(R.id.layout_listview);
        // Calls the long-click listener directly for position 1, the first alarm after the header.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        dialog(a, "是否删除？").findViewById(R.id.delete_yes).performClick();
        assertEquals(1, Store_data.getClocknumber(a));
        assertEquals(1, a.adapter.getCount());
        Alarm_data d = Store_data.data_takeout(0, a);
        assertEquals("b", d.tag);
        // Deleting a renumbers b down to index 0 and makes it the next alarm.
        assertEquals(0, d.index);
        assertEquals("下一闹钟：10:15", MainActivity.show_remain_time.getText().toString());
    }
}
