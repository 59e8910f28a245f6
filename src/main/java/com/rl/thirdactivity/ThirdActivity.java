/*
 * About screen that shows how many alarms the user has set in total. It uses the history count
 * kept by Store_data, placed inside a fixed Chinese sentence.
 */
package com.rl.thirdactivity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.rl.mainview.R;

import data.Store_data;

public class ThirdActivity extends Activity {

	private TextView show_history_clock_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);

		show_history_clock_number = (TextView) findViewById(R.id.show_history_clock_number_about);
		show_history_clock_number.setText("自从使用CrazyClock   你已经设置了"
				+ Store_data.getClockHistoryNumber(this.getApplicationContext())
				+ "个闹钟");

	}

}
