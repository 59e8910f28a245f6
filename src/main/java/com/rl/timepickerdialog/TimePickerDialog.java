package com.rl.timepickerdialog;

import android.app.DialogFragment;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute,
            boolean is24HourMode, boolean vibrate) {
        return new TimePickerDialog();
    }

    public void setOnTimeSetListener(OnTimeSetListener callback) {
    }

    public void setVibrate(boolean vibrate) {
    }

    public void setCloseOnSingleTapMinute(boolean closeOnSingleTapMinute) {
    }
}
