/*
 * Exercises the timed-task screen through its views. Tasks of four kinds are either stored
 * directly or added through each kind's page, then checked in the list rows, in the stored records
 * and in the next alarm the AlarmManager shadow holds. Times come from hour slots counted from the
 * hour the class loaded, so expected row text and trigger times are computed without freezing the
 * clock. The static helpers are imported by ServiceReceiverTest. add() drives a page, saves and
 * checks the stored count against the list's count; store() writes a record and sets the count to
 * its index plus one.
 */
package com.rl.secondactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rl.mainview.R;

import contacts.ContactsProvider;
import data.Store_data;
import data.Switch_data;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
	/**
	 * Indexed by kind 0..3, the same position page() uses for the child of item_layout; LABEL
	 * holds each kind's row text in the same order.
	 */
	static final int[] SAVE = { R.id.save_btn_of_slient, R.id.save_btn_of_wifi, R.id.save_btn_of_gprs, R.id.save_btn_of_msn };
	static final String[] LABEL = { "将手机调成静音模式", "将关闭手机 WIFI", "将关闭手机 流量", "将发送该条短信" };
	/**
	 * Read once when the class loads, so every test in the run counts slots from the same hour.
	 */
	static final int H = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

	// Slot k (1..4) is k+1 hours on from the hour the run began: later slots come later, all within a day.
	static int hour(int k) {
		// For example, with H = 22, slot 1 is hour 0 and slot 4 is hour 3, because the modulo
		// wraps past midnight.
		return (H + k + 1) % 24;
	}

	static long at(int k) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour(k));
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// A slot hour already past today moves to tomorrow by adding 86,400,000 ms. For example,
		// at 23:10 with H = 23, slot 1 is hour 1; 01:00 today is past, so the next day's 01:00 is
		// returned.
		return c.getTimeInMillis() + (c.getTimeInMillis() < System.currentTimeMillis() ? 86400000L : 0);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SecondActivity open() {
		return Robolectric.buildActivity(SecondActivity.class).setup().get();
	}

	static void page(SecondActivity a, int kind) {
		// kind is the child position in item_layout and follows SAVE's order.
		a.findViewById(R.id.control_layout).performClick();
		((ViewGroup) a.findViewById(R.id.item_layout)).getChildAt(kind).performClick();
		idle();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static TextView text(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	static void add(SecondActivity a, int kind, int k, String to, String msg) {
		page(a, kind);
		// Sets the page's time to slot k's hour at minute 0 without opening a picker; null is
		// passed for the picker view.
		a.onTimeSet(null, hour(k), 0);
		if (kind == 3) {
			text(a, R.id.input_contact_number).setText(to);
			text(a, R.id.msn_context).setText(msg);
		}
		// The save button is taken from SAVE by kind, so kind 3 also saves the number and message
		// typed just above.
		a.findViewById(SAVE[kind]).performClick();
		// told at once, not only at the list's next measure
		assertEquals(Store_data.getSwitchnumber(a), list(a).getCount());
		idle();
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.listview_second);
	}

	static String row(Activity a, int i) {
		// Reads the list's laid-out child, so row i must already be on screen; callers idle first.
		return ((TextView) list(a).getChildAt(i).findViewById(R.id.show_shuttime)).getText().toString();
	}

	static ScheduledAlarm due(Context c) {
		return shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	static String dueIndex(Context c) {
		// due() peeks without removing, so the same alarm can be read again; both throw if nothing
		// is scheduled.
		return shadowOf(due(c).operation).getSavedIntent().getStringExtra("index");
	}

	static void store(Context c, int i, int mode, String time, long off) {
		Switch_data d = new Switch_data();
		d.index = i;
		d.mode = mode;
		d.time = time;
		d.off = off;
		d.switchstate = true;
		// Text, number and name share one non-empty value so the record has every field filled.
		d.text = d.addressnumber = d.name = "l";
		Store_data.switchdata_putin(d, c);
		// The count written is i + 1, so records must be stored in index order for the count to
		// end at the total.
		Store_data.storeSwitchnumber(i + 1, c);
	}

	@Test
	public void opensWithStoredTasksListed() {
		Context c = RuntimeEnvironment.getApplication();
		store(c, 0, 3, "7:05", at(1));
		store(c, 1, 4, "21:30", at(2));
		SecondActivity a = open();
		// getChildCount counts laid-out rows; both rows fit, so it matches the stored count.
		assertEquals(2, list(a).getChildCount());
		// A row joins the stored time string with its kind's label. Mode 3 shows the third label
		// and mode 4 the fourth, so mode runs 1..4 against LABEL's 0..3.
		assertEquals("7:05将关闭手机 流量", row(a, 0));
		assertEquals("21:30将发送该条短信", row(a, 1));
		TextView icon = (TextView) list(a).getChildAt(1).findViewById(R.id.icon_second);
		// A mode-4 row gets R.drawable.msn as its icon background.
		assertEquals(R.drawable.msn, shadowOf(icon.getBackground()).getCreatedFromResId());
	}

	@Test
	public void addsEachKindAndRefusesNoTimeOrNoRecipient() {
		SecondActivity a = open();
		page(a, 0);
		// Saving with no time set turns the time field red and stores nothing.
		click(a, SAVE[0]);
		assertEquals(Color.RED, text(a, R.id.shutdown_time_set).getCurrentTextColor());
		a.onBackPressed();
		page(a, 3);
		a.onTimeSet(null, hour(1), 0);
		click(a, SAVE[3]);
		TextView to = text(a, R.id.input_contact_number);
		// With a time but no recipient, the number field's hint becomes the warning in red.
		assertEquals("联系人不能为空", to.getHint().toString());
		assertEquals(Color.RED, to.getCurrentHintTextColor());
		a.onBackPressed();
		idle();
		// Neither refused save stored a task or added a row.
		assertEquals(0, Store_data.getSwitchnumber(a));
		assertEquals(0, list(a).getChildCount());

		// Slots are added as 2, 1, 3, 4, so rows follow insertion order while the alarm goes to
		// the earliest slot.
		add(a, 0, 2, null, null);
		add(a, 1, 1, null, null);
		add(a, 2, 3, null, null);
		add(a, 3, 4, "13800000000", "hi");
		int[] slot = { 2, 1, 3, 4 };
		for (int k = 0; k < 4; k++) {
			assertEquals(hour(slot[k]) + ":00" + LABEL[k], row(a, k));
			// The stored mode is kind + 1.
			assertEquals(k + 1, Store_data.switchdata_takeout(k, a).mode);
		}
		assertEquals(4, Store_data.getSwitchnumber(a));
		Switch_data msn = Store_data.switchdata_takeout(3, a);
		// A typed number with no picked contact stores the name "0".
		assertEquals("13800000000 hi 0", msn.addressnumber + " " + msn.text + " " + msn.name);
		// The earliest slot, slot 1, belongs to the second task added, whose index is 1.
		assertEquals("1", dueIndex(a));
		assertEquals(at(1), due(a).triggerAtTime);
	}

	@Test
	public void recipientPickedFromContacts() {
		// Registers the test's contacts provider under the contacts authority so the picked Uri
		// can be resolved.
		ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		contacts.add("李华", "10086");
		Uri wang = contacts.add("王明", "13800000000");
		Uri unnamed = contacts.add("", "10010");
		SecondActivity a = open();
		page(a, 3);
		click(a, R.id.get_contacts);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(wang));
		// A picked contact fills the number field with two leading spaces, the name, a colon and
		// the number. The stored record keeps number and name apart.
		assertEquals("  王明: 13800000000", text(a, R.id.input_contact_number).getText().toString());
		a.onTimeSet(null, hour(1), 0);
		click(a, SAVE[3]);
		Switch_data d = Store_data.switchdata_takeout(0, a);
		assertEquals("13800000000 王明", d.addressnumber + " " + d.name);

		// A pick left on a cancelled page is not sent to a number typed later.
		page(a, 3);
		click(a, R.id.get_contacts);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(wang));
		click(a, R.id.cancle_btn_of_msn);
		// add() types the number into the field after the cancelled pick, so the stored name falls
		// back to "0" and the earlier pick is not used.
		add(a, 3, 2, "10000", "typed");
		d = Store_data.switchdata_takeout(1, a);
		assertEquals("10000 0", d.addressnumber + " " + d.name);

		// A contact without a name is kept, and the task still loads.
		page(a, 3);
		click(a, R.id.get_contacts);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(unnamed));
		a.onTimeSet(null, hour(3), 0);
		click(a, SAVE[3]);
		d = Store_data.switchdata_takeout(2, a);
		// A contact with an empty name stores an empty name, not "0".
		assertEquals("10010 ", d.addressnumber + " " + d.name);
	}

	@Test
	public void editReplacesTheTappedTask() {
		Uri li = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).add("李四", "10086");
		SecondActivity a = open();
		add(a, 2, 1, null, null);
		page(a, 3);
		click(a, R.id.get_contacts);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(li));
		a.onTimeSet(null, hour(2), 0);
		text(a, R.id.msn_context).setText("hi");
		click(a, SAVE[3]);
		// Tapping row 1 opens the text-message task's page filled from its record: the time,
		// "(name)number" and the message.
		list(a).performItemClick(list(a).getChildAt(1), 1, 0);
		idle();
		assertEquals(hour(2) + ":00", text(a, R.id.shutdown_time_set).getText().toString());
		assertEquals("(李四)10086", text(a, R.id.input_contact_number).getText().toString());
		assertEquals("hi", text(a, R.id.msn_context).getText().toString());
		// Saving from an edit overwrites record 1 in place: the count stays 2 and row 0 is
		// unchanged.
		a.onTimeSet(null, hour(3), 30);
		text(a, R.id.msn_context).setText("bye");
		click(a, SAVE[3]);
		assertEquals(hour(3) + ":30" + LABEL[3], row(a, 1));
		assertEquals(hour(1) + ":00" + LABEL[2], row(a, 0));
		Switch_data d = Store_data.switchdata_takeout(1, a);
		assertEquals("bye 10086 李四", d.text + " " + d.addressnumber + " " + d.name);
		assertEquals(2, Store_data.getSwitchnumber(a));
	}

	@Test
	public void deleteShiftsLaterTasksAndReschedules() {
		SecondActivity a = open();
		add(a, 0, 1, null, null);
		add(a, 1, 2, null, null);
		add(a, 2, 3, null, null);
		// Calls the long-click listener directly for row 0; it shows the delete dialog, which is
		// then found by its tag.
		list(a).getOnItemLongClickListener().onItemLongClick(list(a), list(a).getChildAt(0), 0, 0);
		idle();
		DialogFragment dialog = (DialogFragment) a.getFragmentManager().findFragmentByTag("是否删除？");
		dialog.getView().findViewById(R.id.delete_yes).performClick();
		idle();
		// Records after the deleted one move down. Old records 1 and 2 become 0 and 1 with their
		// index rewritten, so mode i + 2 sits at index i.
		assertEquals(2, list(a).getChildCount());
		assertEquals(hour(2) + ":00" + LABEL[1], row(a, 0));
		assertEquals(2, Store_data.getSwitchnumber(a));
		for (int i = 0; i < 2; i++) {
			assertEquals(i + 2, Store_data.switchdata_takeout(i, a).mode);
			assertEquals(i, Store_data.switchdata_takeout(i, a).index);
		}
		// The alarm moves to the new earliest task, slot 2, which is now index 0.
		assertEquals("0", dueIndex(a));
		assertEquals(at(2), due(a).triggerAtTime);
	}
}
