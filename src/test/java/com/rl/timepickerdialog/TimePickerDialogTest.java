/*
 * Drives the radial time picker through its face view, using helpers imported from
 * AlarmEditorTest. On the hour face a tap at 330 gives 11, and on the minute face 90 gives 15 and
 * 300 gives 50. One test picks an hour while editing a stored alarm, recreates the activity, and
 * checks that the picker returns with that hour and still delivers the finished time to the
 * screen. The other opens a 24-hour picker directly and follows it from hour to minute to its
 * closing on a minute tap.
 */
package com.rl.timepickerdialog;

import static com.rl.mainview.AlarmEditorTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rl.mainview.MainActivity;
import com.rl.mainview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TimePickerDialogTest {

    @Test
    public void recreatedPickerKeepsItsTimeAndGetsItsListenerBack() {
        store(0, 21, 30, "a");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((ListView) c.get().findViewById(R.id.layout_listview)).performItemClick(null, 1, 0);
        c.get().findViewById(R.id.timeset).performClick();
        // Picks hour 11 on the face; with the stored 21:30 the later half of the day is kept,
        // which is why the result reads 23.
        tap(dialog(c.get(), MainActivity.TIMEPICKER_TAG).findViewById(R.id.time_picker), 330);
        // recreate() destroys and rebuilds the activity; the fragment manager restores the dialog,
        // which must take its listener from the new activity.
        c.recreate();
        View picker = dialog(c.get(), MainActivity.TIMEPICKER_TAG);
        assertEquals("11", ((TextView) picker.findViewById(R.id.hours)).getText().toString());
        // Only the hour was changed before recreation, so the face is still on minutes and 90 is
        // minute 15.
        tap(picker.findViewById(R.id.time_picker), 90); // still on the minutes
        picker.findViewById(R.id.done_button).performClick();
        assertEquals("23:15", ((TextView) c.get().findViewById(R.id.settime)).getText().toString());
    }

    @Test
    public void twentyFourHoursVibrateAndCloseOnAMinuteTap() {
        final int[] got = new int[2];
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TimePickerDialog d = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                got[0] = hourOfDay;
                got[1] = minute;
            }
        }, 13, 5, true, true);
        d.show(a.getFragmentManager(), "t");
        // Set after show(), so the flag has to work on a dialog already shown.
        d.setCloseOnSingleTapMinute(true);
        View picker = dialog(a, "t");
        View face = picker.findViewById(R.id.time_picker);
        TextView hours = (TextView) picker.findViewById(R.id.hours);
        // In 24-hour mode the AM/PM label is gone.
        assertEquals(View.GONE, picker.findViewById(R.id.ampm_label).getVisibility());
        touch(face, MotionEvent.ACTION_DOWN, 90, 1.2); // off the circle
        assertEquals("13", hours.getText().toString());
        // A down and up at 180, half the radius in, selects 18 rather than 6.
        touch(face, MotionEvent.ACTION_DOWN, 180, 0.5);
        touch(face, MotionEvent.ACTION_UP, 180, 0.5);
        assertEquals("18", hours.getText().toString());
        assertEquals(HapticFeedbackConstants.VIRTUAL_KEY, shadowOf(face).lastHapticFeedbackPerformed());
        // Clicking the hours text returns the face to hour picking before the tap at 0.
        hours.performClick();
        tap(face, 0);
        assertEquals("00", hours.getText().toString());
        // On the minute face 300 is minute 50; with close-on-single-tap the tap ends the dialog,
        // so after idling the listener holds 0 and 50 and the fragment is gone.
        tap(face, 300);
        idle();
        assertArrayEquals(new int[] {0, 50}, got);
        assertNull(a.getFragmentManager().findFragmentByTag("t"));
    }
}
