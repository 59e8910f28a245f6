/*
 * Keeps the hour of the day and the minute; currentItem chooses which of the two the face draws
 * and which one touches change. Each touch event is turned into a value by its angle (and, for
 * 24-hour hours, its distance from the centre), then select stores it, vibrates and redraws if it
 * changed, and always reports it to the listener. The owner calls initialize before any touch,
 * since the listener is called without a check, and switches faces with setCurrentItemShowing.
 */
package com.rl.timepickerdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.rl.mainview.R;

/**
 * The clock face: the hours or the minutes around a circle, with a hand to the current value.
 * A touch or drag on the circle picks the value by its angle, 0 at the top, clockwise. In 24-hour
 * mode the outer ring holds 0 to 11 and the inner ring 12 to 23; in 12-hour mode one ring holds
 * 12, 1 to 11 and the half of the day stays as it is.
 */
public class RadialPickerLayout extends FrameLayout {

	/**
	 * Serves both as currentItem and as the pickerIndex handed to the listener.
	 */
	static final int HOUR_INDEX = 0;
	static final int MINUTE_INDEX = 1;

	/**
	 * Told of every value a touch picks; autoAdvance is true when the finger lifts.
	 */
	interface OnValueSelectedListener {
		void onValueSelected(int pickerIndex, int newValue, boolean autoAdvance);
	}

	private OnValueSelectedListener listener;
	/**
	 * Always 0 to 23, even in 12-hour mode.
	 */
	private int hourOfDay;
	private int minute;
	private boolean is24HourMode;
	private boolean vibrate;
	private int currentItem = HOUR_INDEX;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RadialPickerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// FrameLayout skips its own onDraw by default; without this the face would not be drawn.
		setWillNotDraw(false);
	}

	void initialize(int hourOfDay, int minute, boolean is24HourMode, OnValueSelectedListener listener) {
		this.hourOfDay = hourOfDay;
		this.minute = minute;
		this.is24HourMode = is24HourMode;
		this.listener = listener;
		invalidate();
	}

	void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	void setCurrentItemShowing(int index) {
		currentItem = index;
		invalidate();
	}

	int getHours() {
		return hourOfDay;
	}

	int getMinutes() {
		return minute;
	}

	// 上午、下午互换
	void toggleAmPm() {
		// Moves the hour to the other half of the day: 9 becomes 21, and 21 becomes 9.
		hourOfDay = (hourOfDay + 12) % 24;
		invalidate();
	}

	private float radius() {
		// 90% of half the smaller side: a 400 by 300 view gives 135.
		return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
	}

	private boolean isInnerHour(int hour) {
		return is24HourMode && hour >= 12;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float r = radius();
		int blue = getResources().getColor(R.color.blue);

		paint.setColor(Color.parseColor("#EEEEEE"));
		canvas.drawCircle(cx, cy, r, paint);

		// 指针
		int steps = currentItem == HOUR_INDEX ? 12 : 60;
		int value = currentItem == HOUR_INDEX ? hourOfDay : minute;
		// Hours from 12 to 23 in 24-hour mode get a shorter hand, reaching the inner ring of
		// labels at 0.55 of the radius.
		float handRadius = r * (currentItem == HOUR_INDEX && isInnerHour(hourOfDay) ? 0.55f : 0.8f);
		// Hour 15 gives 15 % 12 = 3, so 90 degrees, pointing right; minute 45 gives 270 degrees,
		// pointing left.
		double angle = Math.toRadians(360.0 * (value % steps) / steps);
		float hx = cx + handRadius * (float) Math.sin(angle);
		// Screen y grows downward, so subtracting the cosine puts 0 at the top and makes angles
		// run clockwise.
		float hy = cy - handRadius * (float) Math.cos(angle);
		paint.setColor(blue);
		paint.setStrokeWidth(r * 0.02f);
		canvas.drawLine(cx, cy, hx, hy, paint);
		canvas.drawCircle(cx, cy, r * 0.03f, paint);
		// Only the knob at the hand's tip is translucent; setColor for the labels sets alpha back
		// to opaque.
		paint.setAlpha(80);
		canvas.drawCircle(hx, hy, r * 0.12f, paint);

		// 数字
		paint.setColor(Color.BLACK);
		paint.setTextSize(r * 0.14f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < 12; i++) {
			String label;
			if (currentItem == MINUTE_INDEX) {
				// Twelve places, so the minute labels go in steps of 5: 00, 05 and so on up to 55.
				label = String.format("%02d", i * 5);
			} else if (is24HourMode) {
				label = i == 0 ? "00" : String.valueOf(i);
			} else {
				label = String.valueOf(i == 0 ? 12 : i);
			}
			drawLabel(canvas, label, i, cx, cy, r * 0.8f);
			if (currentItem == HOUR_INDEX && is24HourMode) {
				// The inner ring, which exists only for 24-hour hours, holds 12 to 23 at the same
				// angles as 0 to 11.
				drawLabel(canvas, String.valueOf(i + 12), i, cx, cy, r * 0.55f);
			}
		}
	}

	private void drawLabel(Canvas canvas, String label, int position, float cx, float cy, float r) {
		double angle = Math.toRadians(position * 30);
		float x = cx + r * (float) Math.sin(angle);
		// Text is drawn from its baseline, so moving it down by a third of its size roughly
		// centres it on the point.
		float y = cy - r * (float) Math.cos(angle) + paint.getTextSize() / 3;
		canvas.drawText(label, x, y, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - getWidth() / 2f;
		float dy = event.getY() - getHeight() / 2f;
		double distance = Math.sqrt(dx * dx + dy * dy);
		// Measured clockwise from the top: a touch straight to the right (dy 0, dx above 0) gives
		// 90 degrees.
		double degrees = Math.toDegrees(Math.atan2(dx, -dy));
		if (degrees < 0) {
			degrees += 360;
		}
		int value;
		if (currentItem == HOUR_INDEX) {
			// Rounds to the nearest 30-degree step, and % 12 folds a full turn back to 0: 350
			// degrees gives round(11.67) = 12, so 0.
			value = (int) Math.round(degrees / 30) % 12;
			// In 24-hour mode a touch closer than 0.675 of the radius, between the rings at 0.55
			// and 0.8, picks an inner hour; in 12-hour mode the hour stays in its current half of
			// the day.
			if (is24HourMode ? distance < radius() * 0.675 : hourOfDay >= 12) {
				value += 12;
			}
		} else {
			// 6 degrees per minute: 357 degrees rounds to 60, which folds to 0.
			value = (int) Math.round(degrees / 6) % 60;
		}

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// 只接受圆盘内的按下
			if (distance > radius()) {
				// Only the first touch is checked against the disc; returning false here means
				// later events of that gesture do not come to this view, while a drag that starts
				// inside keeps picking by angle even beyond the edge.
				return false;
			}
			select(value, false);
			return true;
		case MotionEvent.ACTION_MOVE:
			select(value, false);
			return true;
		case MotionEvent.ACTION_UP:
			select(value, true);
			return true;
		// Other events, such as a cancel, are taken without changing anything.
		default:
			return true;
		}
	}

	private void select(int value, boolean autoAdvance) {
		// The old value is kept so the buzz and redraw happen only on a change, while the listener
		// hears of every pick.
		int old = currentItem == HOUR_INDEX ? hourOfDay : minute;
		if (currentItem == HOUR_INDEX) {
			hourOfDay = value;
		} else {
			minute = value;
		}
		if (value != old) {
			// 每个新值轻震一下
			if (vibrate) {
				performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			}
			invalidate();
		}
		listener.onValueSelected(currentItem, value, autoAdvance);
	}
}
