/*
 * Shows a confirm/cancel dialog for deleting one item. The item's position comes in through the
 * arguments Bundle under "position", and confirming hands it back to the host activity, which must
 * implement DeleteItemListener.
 */
package dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rl.mainview.R;

public class DeleteItemDialog extends DialogFragment {
	private Button ok_btn;
	private Button cancle_btn;
	private int position;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.delete_dialog, container);
		// Back presses and outside taps can't dismiss it, so the two buttons are the only way to
		// close it.
		this.setCancelable(false);

		ok_btn = (Button) view.findViewById(R.id.delete_yes);
		cancle_btn = (Button) view.findViewById(R.id.delete_cancle);
		position = getArguments().getInt("position");

		ok_btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Throws ClassCastException if the host activity doesn't implement
				// DeleteItemListener.
				DeleteItemListener deleteItem = (DeleteItemListener) DeleteItemDialog.this
						.getActivity();
				deleteItem.onClickOk_btn(position);
				dismiss();
			}
		});

		cancle_btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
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

	public interface DeleteItemListener {
		public void onClickOk_btn(int position); // 创建回调函数
	}

}
