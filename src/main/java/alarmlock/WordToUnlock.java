package alarmlock;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rl.mainview.R;

/**
 * Mode 3: typing the alarm's value, the word set in WordDialog, and OK unlocks.
 */
public class WordToUnlock extends UnlockActivity {
	public WordToUnlock() {
		super(R.layout.word_to_unlock_layout, R.id.textView3_word, R.id.word_showtag);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final EditText ed = (EditText) findViewById(R.id.ed);
		final TextView showword = (TextView) findViewById(R.id.word_showword);
		findViewById(R.id.word_ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ed.getText().toString().equals(data.value)) {
					unlock();
				} else {
					// A wrong or empty word keeps ringing; the field is cleared to show the red hint.
					ed.setText("");
					ed.setHintTextColor(Color.RED);
					ed.setHint("解锁词汇错误  ×");
				}
			}
		});
		findViewById(R.id.word_forget_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showword.setText(data.value);
			}
		});
	}
}
