/*
 * Counts shakes from the accelerometer. The sensor is registered as soon as the object is built,
 * but samples are counted only between count_start and count_stop, and count_stop also unregisters
 * the sensor. A shake is a sample whose summed per-axis change from the previous kept sample
 * exceeds shake_level.
 */
package shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeEventListener {
	private float last_x = 0f;
	private float last_y = 0f;
	private float last_z = 0f;
	private float shake_strength = 0f; // 震动因子
	private int shake_level = 40; // 默认40
	private long lastTime;
	private long curTime;
	private int shake_count = 0;
	Boolean is_start = false;

	SensorManager sm;

	SensorEventListener sel = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && is_start) {
				float x = event.values[0]; // x方向
				float y = event.values[1]; // y方向
				float z = event.values[2]; // z方向
				// Samples that come less than 80 ms after the last kept one are dropped, so even
				// with SENSOR_DELAY_FASTEST each comparison spans at least that gap.
				curTime = System.currentTimeMillis();
				// 限制每80毫秒探测一次数值
				if ((curTime - lastTime) > 80) {
					// 如果不为0 说明已经进行了一次数据处理
					if (!(last_x == 0.0 && last_y == 0.0 && last_z == 0.0)) {
						// For example, a last sample of (1, 2, 9) and a new one of (20, -15, 30)
						// give 19 + 17 + 21 = 57, which beats the default of 40 and counts one
						// shake.
						shake_strength = Math.abs(x - last_x) + Math.abs(y - last_y)
								+ Math.abs(z - last_z);
					}
					if (shake_strength > shake_level) {
						shake_count++;
					}

					last_x = x;
					last_y = y;
					last_z = z;
					lastTime = curTime;

				}
			}
		}
	};

	public ShakeEventListener(Context c) {
		sm = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);

		sm.registerListener(sel,
				sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_FASTEST);
	}

	// 设置震动因子
	public void setshake_leve(int level) {
		shake_level = level;
	}

	public void count_start() {
		is_start = true;
	}

	/**
	 * Stopping does not reset shake_count. It unregisters the sensor, so the owner calls it when
	 * it is done with this object.
	 */
	public void count_stop() {
		is_start = false;
		sm.unregisterListener(sel);
	}

	public int get_shake_count() {
		return shake_count;
	}
}
