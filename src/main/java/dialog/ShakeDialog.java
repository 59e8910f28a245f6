/*
 * Lets the user pick one of three shake strengths, carried as the strings "30", "50" or "100". The
 * current choice arrives in the arguments under "shakeValume", and the radio group keeps
 * shakeValume in step with the checked button. OK reports the choice to the host activity through
 * SelectedListener, while Cancel reports nothing.
 */
package dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rl.mainview.R;

public class ShakeDialog extends DialogFragment {
	private Button ok_btn;
	private Button no_btn;
	private RadioButton small_btn;
	private RadioButton middle_btn;
	private RadioButton strong_btn;
	private RadioGroup group_btn;
	private String shakeValume = "30";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shake_pattern_layout, container);
		this.setCancelable(false);

		ok_btn = (Button) view.findViewById(R.id.shake_yes);
		no_btn = (Button) view.findViewById(R.id.shake_cancle);
		small_btn = (RadioButton) view.findViewById(R.id.radioButton1);
		middle_btn = (RadioButton) view.findViewById(R.id.radioButton2);
		strong_btn = (RadioButton) view.findViewById(R.id.radioButton3);
		group_btn = (RadioGroup) view.findViewById(R.id.radioGroup);
		shakeValume = getArguments().getString("shakeValume");
		// A known value pre-checks its button. Any other value falls back to "30" without checking
		// a button, so pressing OK without a change returns "30".
		if (shakeValume.equals("30") || shakeValume.equals("50")
				|| shakeValume.equals("100")) {
			if (shakeValume.equals("30"))
				small_btn.setChecked(true);
			if (shakeValume.equals("50"))
				middle_btn.setChecked(true);
			if (shakeValume.equals("100"))
				strong_btn.setChecked(true);
		} else {
			shakeValume = "30";
		}

		group_btn
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						if (arg1 == R.id.radioButton1) {
							shakeValume = "30";
						}
						if (arg1 == R.id.radioButton2) {
							shakeValume = "50";
						}
						if (arg1 == R.id.radioButton3) {
							shakeValume = "100";
						}
					}
				});

		ok_btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The host activity must implement SelectedListener, or this cast throws
				// ClassCastException.
				SelectedListener selectedListener = (SelectedListener) ShakeDialog.this
						.getActivity();
				selectedListener.onSelectedComplete(shakeValume);
				dismiss();
			}
		});

		no_btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dismiss();
			}
		});

		return view;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run here, before the dialog is built, for the frameless DialogStyle
		// theme to take effect.
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle);
	}

	public interface SelectedListener {
		public void onSelectedComplete(String value); // 创建回调函数

	}
}
