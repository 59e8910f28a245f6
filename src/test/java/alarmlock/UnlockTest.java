/*
 * Robolectric tests for the alarm-ringing screens. Each test stores one alarm, lets the scheduled
 * alarm fire through the shadow AlarmManager and follows the activity that gets started. It then
 * tries to dismiss the ringing screen by button, by shaking or by typing a word. ring() drives the
 * whole path from storage to a ringing screen and must run first. unlocked() then checks the three
 * effects of a dismissal together: the player state, whether the screen is finishing and whether a
 * next alarm was scheduled again.
 */
package alarmlock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.rl.mainview.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import data.Alarm_data;
import data.Store_data;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's AlarmManager, used both to fire the scheduled alarm and to see
     * whether one was scheduled again afterwards.
     */
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    // Stores alarm 0 as MainActivity's Save does, fires its scheduled alarm and opens the screen
    // AlarmReceiver starts; it must ring and show the alarm.
    <T extends UnlockActivity> ActivityController<T> ring(Class<T> screen, int mode, String value, int time, int tag) throws Exception {
        // Registers the default alarm sound as a 1000 ms clip with no preparation delay, so the
        // shadow player started by the screen has media info for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Alarm_data a = new Alarm_data();
        a.index = 0; a.switchstate = true; a.mode = mode; a.value = value;
        a.tag = "起床"; a.time = "7:30"; a.voice = 40; a.longtime = System.currentTimeMillis();
        // Writes the alarm and sets the stored count to one; setNextAlarm reads both back, so they
        // must be in place before it schedules.
        Store_data.data_putin(a, app);
        Store_data.storeClocknumber(1, app);
        Store_data.setNextAlarm(app);
        // Sending the pending intent plays the part of the alarm going off; idling the main looper
        // then delivers the broadcast to the receiver.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Firing consumes the only scheduled alarm, and nothing is scheduled again while the
        // screen rings; unlocked() relies on this to tell a dismissal apart.
        assertNull(alarms.peekNextScheduledAlarm());
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // Builds the screen from the receiver's own intent, so it sees whatever extras the
        // receiver put in.
        ActivityController<T> c = Robolectric.buildActivity(screen, i).setup();
        T s = c.get();
        assertEquals("7:30", ((TextView) s.findViewById(time)).getText().toString());
        assertEquals("起床", ((TextView) s.findViewById(tag)).getText().toString());
        int on = 0x00080000 | 0x00200000; // FLAG_SHOW_WHEN_LOCKED | FLAG_TURN_SCREEN_ON
        // Masking keeps only these two bits, so other window flags don't affect the check.
        assertEquals(on, s.getWindow().getAttributes().flags & on);
        ShadowMediaPlayer p = shadowOf(s.player);
        assertEquals(State.STARTED, p.getState());
        assertTrue(s.player.isLooping());
        assertEquals(AudioManager.STREAM_ALARM, p.getTheAudioStreamType());
        // The stored voice of 40 is applied as a 0.4 volume.
        assertEquals(0.4f, p.getLeftVolume(), 0.001f);
        return c;
    }

    /**
     * With yes, the player must be released, the screen finishing and a next alarm scheduled. With
     * no, the sound keeps playing, the screen stays and nothing is scheduled.
     */
    void unlocked(UnlockActivity s, boolean yes) {
        assertEquals(yes ? State.END : State.STARTED, shadowOf(s.player).getState());
        assertEquals(yes, s.isFinishing());
        assertEquals(yes, alarms.peekNextScheduledAlarm() != null);
    }

    @Test
    public void normalStopButtonUnlocks() throws Exception {
        NormalToUnlock s = ring(NormalToUnlock.class, 1, "30", R.id.textView3_normal, R.id.normal_showtag).get();
        s.findViewById(R.id.normal_to_end_btn).performClick();
        unlocked(s, true);
    }

    // Sends shakes n..to, 90 ms apart on the wall clock the listener reads; the first of all only
    // sets its baseline.
    void shake(ShakeToUnLock s, int n, int to) throws Exception {
        for (; n <= to; n++) {
            shadowOf((SensorManager) s.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER),
                            new float[] {n % 2 * 50 - 25, 9.8f, 0}).build());
            // The real sleep moves the wall clock; idleFor moves the looper clock so posted UI
            // updates run.
            Thread.sleep(90);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void shakeUnlocksAfterTheAlarmsNumberOfShakes() throws Exception {
        ShakeToUnLock s = ring(ShakeToUnLock.class, 2, "30", R.id.textView3_shake, R.id.textView5_shake).get();
        TextView num = (TextView) s.findViewById(R.id.num);
        assertEquals("30", num.getText().toString());
        // Shakes 0 to 29 are 30 events; the first is the baseline, so 29 count and the counter
        // drops from 30 to 1.
        shake(s, 0, 29);
        assertEquals("1", num.getText().toString());
        unlocked(s, false);
        // The 30th counted shake reaches the alarm's value and unlocks.
        shake(s, 30, 30);
        unlocked(s, true);
    }

    @Test
    public void closingOtherwiseStopsSoundAndCounting() throws Exception {
        ActivityController<ShakeToUnLock> c = ring(ShakeToUnLock.class, 2, "50", R.id.textView3_shake, R.id.textView5_shake);
        ShakeToUnLock s = c.get();
        shake(s, 0, 2);
        // Destroying the screen must unregister the sensor listener and release the player.
        c.pause().stop().destroy();
        assertTrue(shadowOf((SensorManager) s.getSystemService(Context.SENSOR_SERVICE)).getListeners().isEmpty());
        // Later shakes reach no listener, so the count stays at 2: shakes 1 and 2, with shake 0 as
        // the baseline.
        shake(s, 3, 5);
        assertEquals(2, s.shake.get_shake_count());
        assertEquals(State.END, shadowOf(s.player).getState());
    }

    @Test
    public void wordUnlocksOnlyOnTheWord() throws Exception {
        WordToUnlock s = ring(WordToUnlock.class, 3, "apple", R.id.textView3_word, R.id.word_showtag).get();
        EditText ed = (EditText) s.findViewById(R.id.ed);
        // Both an empty entry and a wrong word are refused the same way: the hint turns red and
        // the field is cleared.
        for (String w : new String[] {"", "pear"}) {
            ed.setText(w);
            s.findViewById(R.id.word_ok_btn).performClick();
            unlocked(s, false);
            assertEquals(Color.RED, ed.getCurrentHintTextColor());
            assertEquals("", ed.getText().toString());
        }
        // The forget button shows the stored word on screen.
        s.findViewById(R.id.word_forget_btn).performClick();
        assertEquals("apple", ((TextView) s.findViewById(R.id.word_showword)).getText().toString());
        ed.setText("apple");
        s.findViewById(R.id.word_ok_btn).performClick();
        unlocked(s, true);
    }
}
