/*
 * Shows the shared alarm screen in its normal layout; a tap on the stop button calls unlock(),
 * which releases the sound, calls Store_data.setNextAlarm and finishes.
 */
package alarmlock;

import android.os.Bundle;
import android.view.View;

import com.rl.mainview.R;

/**
 * Mode 1: the stop button unlocks.
 */
public class NormalToUnlock extends UnlockActivity {
	public NormalToUnlock() {
		super(R.layout.normal_to_unlock_layout, R.id.textView3_normal, R.id.normal_showtag);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.normal_to_end_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				unlock();
			}
		});
	}
}
