package alarmlock;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.IOException;

import data.Alarm_data;
import data.Store_data;

/**
 * What the three unlock screens share: shown over the lock screen with the screen turned on, the
 * alarm at the "index" extra shows its time and tag and rings the default alarm sound, looping on
 * the alarm stream at the alarm's volume, until unlock() or until the screen closes.
 */
abstract class UnlockActivity extends Activity {
	private int layout;
	private int time_id;
	private int tag_id;
	Alarm_data data;
	MediaPlayer player;

	UnlockActivity(int layout, int time_id, int tag_id) {
		this.layout = layout;
		this.time_id = time_id;
		this.tag_id = tag_id;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(layout);
		data = Store_data.data_takeout(Integer.parseInt(getIntent().getStringExtra("index")), this);
		((TextView) findViewById(time_id)).setText(data.time);
		((TextView) findViewById(tag_id)).setText(data.tag);
		player = new MediaPlayer();
		try {
			player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
			player.setAudioStreamType(AudioManager.STREAM_ALARM);
			player.setLooping(true);
			// voice is a percentage, 0 to 100.
			player.setVolume(data.voice / 100f, data.voice / 100f);
			player.prepare();
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	void unlock() {
		player.release();
		Store_data.setNextAlarm(this);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Releasing again after unlock() does nothing.
		player.release();
		super.onDestroy();
	}
}
