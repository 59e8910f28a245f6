/*
 * Keeps its own copy of the hour, minute, mode, face shown and flags, feeds it to the
 * RadialPickerLayout in onCreateView, and keeps it in step through onValueSelected, which the
 * picker calls on every pick. Lifting the finger on an hour moves on to the minutes; lifting it on
 * a minute ends the dialog when closeOnSingleTapMinute is set, otherwise Done does. The copy is
 * written to the saved state and read back in onCreate, before onCreateView passes it on again.
 */
package com.rl.timepickerdialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rl.mainview.R;

import java.text.DateFormatSymbols;

/**
 * Picks an hour and a minute on a RadialPickerLayout. Done hands the hour of the day (0 to 23)
 * and the minute to OnTimeSetListener. A picker the system recreates keeps its time but not its
 * listener; the host sets it again after finding the picker by its tag.
 */
public class TimePickerDialog extends DialogFragment implements RadialPickerLayout.OnValueSelectedListener {

	/**
	 * The keys written in onSaveInstanceState and read back in onCreate must stay the same.
	 */
	private static final String KEY_HOUR_OF_DAY = "hour_of_day";
	private static final String KEY_MINUTE = "minute";
	private static final String KEY_IS_24_HOUR_MODE = "is_24_hour_mode";
	private static final String KEY_CURRENT_ITEM = "current_item";
	private static final String KEY_VIBRATE = "vibrate";
	private static final String KEY_CLOSE_ON_SINGLE_TAP_MINUTE = "close_on_single_tap_minute";

	public interface OnTimeSetListener {
		void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
	}

	/**
	 * Not saved with the rest; done() calls it without a check.
	 */
	private OnTimeSetListener callback;
	private int hourOfDay;
	private int minute;
	private boolean is24HourMode;
	private boolean vibrate;
	private boolean closeOnSingleTapMinute;
	private int currentItem = RadialPickerLayout.HOUR_INDEX;

	private RadialPickerLayout timePicker;
	private TextView hourView;
	private TextView minuteView;
	private TextView ampmView;

	/**
	 * The values go straight into fields, not into an arguments Bundle, so after the system
	 * recreates the dialog only the saved state brings them back.
	 */
	public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute,
			boolean is24HourMode, boolean vibrate) {
		TimePickerDialog dialog = new TimePickerDialog();
		dialog.callback = callback;
		dialog.hourOfDay = hourOfDay;
		dialog.minute = minute;
		dialog.is24HourMode = is24HourMode;
		dialog.vibrate = vibrate;
		return dialog;
	}

	public void setOnTimeSetListener(OnTimeSetListener callback) {
		this.callback = callback;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
		// Before onCreateView there is no picker yet; the stored flag is handed to it there.
		if (timePicker != null) {
			timePicker.setVibrate(vibrate);
		}
	}

	public void setCloseOnSingleTapMinute(boolean closeOnSingleTapMinute) {
		this.closeOnSingleTapMinute = closeOnSingleTapMinute;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle);
		// 被系统重建时取回选到一半的时间
		if (savedInstanceState != null) {
			hourOfDay = savedInstanceState.getInt(KEY_HOUR_OF_DAY);
			minute = savedInstanceState.getInt(KEY_MINUTE);
			is24HourMode = savedInstanceState.getBoolean(KEY_IS_24_HOUR_MODE);
			currentItem = savedInstanceState.getInt(KEY_CURRENT_ITEM);
			vibrate = savedInstanceState.getBoolean(KEY_VIBRATE);
			closeOnSingleTapMinute = savedInstanceState.getBoolean(KEY_CLOSE_ON_SINGLE_TAP_MINUTE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.time_picker_dialog, container);

		hourView = (TextView) view.findViewById(R.id.hours);
		minuteView = (TextView) view.findViewById(R.id.minutes);
		ampmView = (TextView) view.findViewById(R.id.ampm_label);
		timePicker = (RadialPickerLayout) view.findViewById(R.id.time_picker);
		// The dialog is the picker's listener, so every pick comes back through onValueSelected.
		timePicker.initialize(hourOfDay, minute, is24HourMode, this);
		timePicker.setVibrate(vibrate);

		hourView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showItem(RadialPickerLayout.HOUR_INDEX);
			}
		});
		minuteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showItem(RadialPickerLayout.MINUTE_INDEX);
			}
		});
		// In 24-hour mode the AM/PM label is hidden, and updateHeader leaves it untouched.
		if (is24HourMode) {
			ampmView.setVisibility(View.GONE);
		} else {
			ampmView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					timePicker.toggleAmPm();
					// The picker changes its own hour, so it is read back to keep the copy in
					// step: 9 becomes 21.
					hourOfDay = timePicker.getHours();
					updateHeader();
				}
			});
		}

		Button doneButton = (Button) view.findViewById(R.id.done_button);
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				done();
			}
		});

		// Shows the face saved with the state: a dialog recreated while the minutes were being
		// picked opens on the minutes again.
		showItem(currentItem);
		updateHeader();
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_HOUR_OF_DAY, hourOfDay);
		outState.putInt(KEY_MINUTE, minute);
		outState.putBoolean(KEY_IS_24_HOUR_MODE, is24HourMode);
		outState.putInt(KEY_CURRENT_ITEM, currentItem);
		outState.putBoolean(KEY_VIBRATE, vibrate);
		outState.putBoolean(KEY_CLOSE_ON_SINGLE_TAP_MINUTE, closeOnSingleTapMinute);
	}

	@Override
	public void onValueSelected(int pickerIndex, int newValue, boolean autoAdvance) {
		if (pickerIndex == RadialPickerLayout.HOUR_INDEX) {
			hourOfDay = newValue;
			// 选好小时后转到分钟
			if (autoAdvance) {
				// Only on lifting the finger, so a drag across the hours stays on the hour face.
				showItem(RadialPickerLayout.MINUTE_INDEX);
			}
			updateHeader();
		} else {
			minute = newValue;
			updateHeader();
			// With the flag off, Done is needed even after a minute is picked.
			if (autoAdvance && closeOnSingleTapMinute) {
				done();
			}
		}
	}

	private void showItem(int index) {
		currentItem = index;
		timePicker.setCurrentItemShowing(index);
		int blue = getResources().getColor(R.color.blue);
		int hui = getResources().getColor(R.color.hui);
		// The face being shown is marked in blue, the other in the hui colour.
		hourView.setTextColor(index == RadialPickerLayout.HOUR_INDEX ? blue : hui);
		minuteView.setTextColor(index == RadialPickerLayout.MINUTE_INDEX ? blue : hui);
	}

	private void updateHeader() {
		if (is24HourMode) {
			hourView.setText(String.format("%02d", hourOfDay));
		} else {
			// 0 and 12 show as 12, and 13 shows as 1.
			hourView.setText(String.valueOf(hourOfDay % 12 == 0 ? 12 : hourOfDay % 12));
			// Index 0 of the locale's AM/PM names is the morning one, used for hours 0 to 11;
			// hours 12 to 23 take index 1.
			ampmView.setText(new DateFormatSymbols().getAmPmStrings()[hourOfDay < 12 ? 0 : 1]);
		}
		minuteView.setText(String.format("%02d", minute));
	}

	private void done() {
		// The hour goes out as 0 to 23 whatever the display mode.
		callback.onTimeSet(timePicker, hourOfDay, minute);
		dismiss();
	}
}
