package alarmlock;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.rl.mainview.R;

import shake.ShakeEventListener;

/**
 * Mode 2: the alarm's value ("30", "50" or "100") is how many shakes unlock it.
 */
public class ShakeToUnLock extends UnlockActivity {
	ShakeEventListener shake;
	private TextView num;
	private Handler handler = new Handler();

	// The listener only counts, so its count is read every 100 ms: the shakes left are shown,
	// and none left unlocks.
	private Runnable poll = new Runnable() {
		@Override
		public void run() {
			int left = Integer.parseInt(data.value) - shake.get_shake_count();
			if (left > 0) {
				num.setText("" + left);
				handler.postDelayed(this, 100);
			} else {
				unlock();
			}
		}
	};

	public ShakeToUnLock() {
		super(R.layout.shake_to_unlock_layout, R.id.textView3_shake, R.id.textView5_shake);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		num = (TextView) findViewById(R.id.num);
		shake = new ShakeEventListener(this);
		shake.count_start();
		poll.run();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(poll);
		shake.count_stop();
		super.onDestroy();
	}
}
