/*
 * Asks for an unlock word in an edit field prefilled from the "word" argument. Confirming with
 * text sends the word to the host activity through LoginInputListener with isYesBtn true, then
 * closes. Cancel closes the dialog, and only when the field is empty does it also notify the host,
 * with isYesBtn false.
 */
package dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.rl.mainview.R;

public class WordDialog extends DialogFragment {
	private Button yes_btn;
	private Button cancle_btn;
	private EditText input_word;
	private String hint;
	private String word;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.word_pattern_layout, container);
		this.setCancelable(false);

		yes_btn = (Button) view.findViewById(R.id.word_yes);
		cancle_btn = (Button) view.findViewById(R.id.word_cancle);
		input_word = (EditText) view.findViewById(R.id.input_word);
		hint = getArguments().getString("word");
		// The three shake-strength strings are not treated as a word, so the field stays empty for
		// them. Any other value is shown for editing.
		if (hint.equals("30") || hint.equals("50") || hint.equals("100")) {
		} else {
			input_word.setText(hint);
		}

		input_word.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				System.out.println("fadfasfdas");
				// Clears any hint, including the red error text that the confirm button sets.
				input_word.setHint("");
			}

		});
		yes_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty field keeps the dialog open and shows a red hint instead of reporting
				// to the host.
				if (input_word.getText().toString().equals("")) {
					input_word.setHintTextColor(Color.RED);
					input_word.setHint("\u89e3\u9501\u8bcd\u6c47\u4e0d\u80fd\u4e3a\u7a7a  \u00d7");
				} else {
					word = input_word.getText().toString();
					LoginInputListener loginInputListener = (LoginInputListener) WordDialog.this
							.getActivity();
					loginInputListener.onLoginInputComplete(word, true);
					dismiss();
				}
			}

		});

		cancle_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (input_word.getText().toString().equals("")) {
					LoginInputListener loginInputListener = (LoginInputListener) WordDialog.this
							.getActivity();
					// word is assigned only on the confirm path, so it carries no typed text here.
					loginInputListener.onLoginInputComplete(word, false);
				}
				dismiss();
			}
		});

		return view;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle);
	}

	public interface LoginInputListener {
		public void onLoginInputComplete(String value, boolean isYesBtn); // 创建回调函数
	}

}
