/*
 * Runs the timed-task screen: a list of stored Switch_data records inside a ViewFlipper, plus
 * forms that create a record (opened from the ray menu) or edit one (opened by tapping a row),
 * with mode 1 to 4 marking which form made it. Each form is inflated, inserted at flipper position
 * 1 and slid in. Its save handler turns the picked clock time into the next matching epoch time,
 * writes the record into adapter.arr and Store_data, then calls Store_data.setNextSwitch and
 * slides back to the list. The fields backFlag and backFlagFromClickItem tell the back key and the
 * ray menu which screen is showing, hourOfDay and minute carry the picker result into every save,
 * and index names the row being edited. Rows are removed through the delete dialog path or a
 * broadcast.
 */
package com.rl.secondactivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.rl.componentview.ListViewAdapterForSecondActivity;
import com.rl.componentview.RayMenu;
import com.rl.componentview.SlidingMenuCallback;
import com.rl.componentview.SlidingMenuView;
import com.rl.mainview.R;
import com.rl.thirdactivity.ThirdActivity;
import com.rl.timepickerdialog.RadialPickerLayout;
import com.rl.timepickerdialog.TimePickerDialog;

import data.Store_data;
import data.Switch_data;

import dialog.DeleteItemDialog;

import java.util.Calendar;

/**
 * 二级菜单进入的状态设置界面
 * */
public class SecondActivity extends Activity implements SlidingMenuCallback,TimePickerDialog.OnTimeSetListener,ScrollListForSecondActivity.OnScrollStartListener,DeleteItemDialog.DeleteItemListener{

	/**
	 * showshow is the title whose text switches between the list heading and each form's heading;
	 * shutdown_time_set always points at the time label of the form inflated last, because every
	 * form rebinds it and onTimeSet writes into it.
	 */
	private TextView showshow,shutdown_time_set;
	private SlidingMenuView slidingMenu;
	private RelativeLayout shadow_layout_second;
	private Button menu_btn,save_btn_of_slient,cancle_btn_of_slient;
	private Button save_btn_of_wifi,cancle_btn_of_wifi;
	private Button save_btn_of_gprs,cancle_btn_of_gprs;
	private Button save_btn_of_msn,cancle_btn_of_msn,get_contacts_btn_msn;
	private EditText input_contact_number;
	private TextView msn_context;
	/**
	 * color_hint holds the recipient field's hint colors, captured just before a failed message
	 * save paints the hint red, so a later tap can restore them; color holds the time label's
	 * normal text color for the same purpose.
	 */
	private ColorStateList color_hint;
	private int color;
	/**
	 * Child 0 of this flipper holds the list; forms are inserted at position 1 and reached with
	 * showNext, then left again with showPrevious.
	 */
	private ViewFlipper v1;
	
	/**
	 * adapter.arr is the in-memory record list; a record's position in it is the index written
	 * into the record and used for Store_data.
	 */
	private ListViewAdapterForSecondActivity adapter;
	
	/**
	 * Holds the record built by the latest save; each save makes a fresh instance before filling
	 * it, so an earlier record in adapter.arr is never changed through this field.
	 */
	private	Switch_data switch_data;
	
	private ScrollListForSecondActivity listview_second;
	
	private boolean isinit=true;
	/**
	 * True while the list shows and false while a form shows; onBackPressed and the shadow tap
	 * both branch on it.
	 */
	private boolean backFlag = true;//判断返回键应该做什么样的响应
	/**
	 * True when the open form came from a row tap, which makes back use setBackOnClickItem instead
	 * of setBtnBackAnimation.
	 */
	private boolean backFlagFromClickItem=false;
	/**
	 * Set by onActivityResult after a contact pick so the message save stores name and number
	 * instead of the field text; each message form clears it on opening and the save clears it
	 * once used.
	 */
	private boolean getExistNumber = false;
	/**
	 * Set when a save is rejected for a missing time and the label turns red; the next tap on the
	 * label restores its color.
	 */
	private boolean noTime = false;
	
	private MyBroadCastReceiver receiver;
	//设置环形菜单的子菜单的图标
	private static final int[] ITEM_DRAWABLES = { R.drawable.silent,R.drawable.wifi,R.drawable.gprs, R.drawable.msn};
	/**
	 * Fragment tag for the time picker, also used in onCreate to find a picker the FragmentManager
	 * restored.
	 */
	public static final String TIMEPICKER_TAG = "timepicker";
	/**
	 * Clock time from the last picker result, or seeded from the stored record by keepStoredTime
	 * when editing; every save handler reads it.
	 */
	private int hourOfDay,minute;
	/**
	 * Row position of the record an edit form is changing.
	 */
	private int index;
	/**
	 * Absolute trigger time in epoch milliseconds computed by the latest save.
	 */
	private long off_time;
	/**
	 * Display name and phone number from the last contact pick, reset to empty on each create.
	 */
	private String name;
	private String number;
	
	private RayMenu rayMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_activity);
		name="";
		number="";
		System.out.println("create");
		//注册广播，以应对listview删除
		receiver = new MyBroadCastReceiver();
		// The receiver listens for one custom action and removes a row when it fires; onDestroy
		// unregisters it, so the two calls must stay paired.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("we make it");
		registerReceiver(receiver,intentFilter);
		
		
		 if (savedInstanceState != null) {//如果有保存的状态，重新绑定时间选择对话框的监听
	            System.out.println("时间选择对话框");
	            TimePickerDialog tpd = (TimePickerDialog) getFragmentManager()
	                    .findFragmentByTag(TIMEPICKER_TAG);
	            if (tpd != null) {
	                // Points the restored picker's callback at this new activity instance, so a
	                // time chosen after recreation still reaches onTimeSet.
	                tpd.setOnTimeSetListener(this);
	            }
	        }
		//实例化各个视图
		v1=(ViewFlipper)findViewById(R.id.v1);
		listview_second=(ScrollListForSecondActivity)findViewById(R.id.listview_second);
		// The adapter is attached before initListData fills adapter.arr, so the stored records
		// show on the first layout pass without a notify call.
		adapter=new ListViewAdapterForSecondActivity(this);
		listview_second.setAdapter(adapter);
		// A long press opens the delete dialog; a plain tap opens the edit form that matches the
		// record's mode.
		listview_second.setOnItemLongClickListener(new touchLong());
		listview_second.setOnItemClickListener(new clickitem());
		initListData(this);
		
		showshow=(TextView)findViewById(R.id.showshow);
		//初始化侧滑菜单
		slidingMenu=(SlidingMenuView)findViewById(R.id.r_second);
		slidingMenu.setMenuClickCallback(this);
		slidingMenu.setMenuItems(R.menu.sliding_menu);
		
		shadow_layout_second=(RelativeLayout)findViewById(R.id.shadow_layout_second);
		// The same shadow layout also collapses the ray menu when tapped, set up further below.
		slidingMenu.setShadowLayout(shadow_layout_second);
		menu_btn=(Button)findViewById(R.id.menu_second);
		menu_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				slidingMenu.toggleMenu();
			}
		});
		
		rayMenu = (RayMenu) findViewById(R.id.ray_menu);
		int itemCount = ITEM_DRAWABLES.length;
		
		// Each drawable becomes one ray menu item; the final copy of the loop index lets each
		// listener open its own form, so item i creates a record with mode i+1 (item 0 gives mode
		// 1, item 3 gives mode 4).
		for (int i = 0; i < itemCount; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(ITEM_DRAWABLES[i]);
			
			final int position = i;
			rayMenu.addItem(item, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (position) {		
					case 0:  initSlientLayout();break;
					case 1:  initWIFILayout();break;
					case 2:  initGPRSLayout();break;
					case 3:  initMSNLayout();break;
					
					}
				}
			});
		}
		
		// Collapses the ray menu only while the list shows; while a form is open, taps on the
		// shadow do nothing.
		shadow_layout_second.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(backFlag){
					rayMenu.collapse();
				}
			}
		});
		
	
	}
	
	//返回键的监听时间，控制各个界面的显示
	@Override
	public void onBackPressed() {
		// Order matters: an open sliding menu is closed first; with it closed, the list view gets
		// the default back, and a form slides back to the list.
		if (slidingMenu.isMenuVisible()) {
			slidingMenu.hideMenu();
		} 
		else{
			if(backFlag)
			super.onBackPressed();
			else{
				// Chooses the ray menu call that matches how the form was opened, then clears the
				// row flag so a later new-record form falls back to setBtnBackAnimation.
				if(backFlagFromClickItem){
					rayMenu.setBackOnClickItem();
					backFlagFromClickItem=false;
				}
				else
				rayMenu.setBtnBackAnimation();
				backFlag=true;
				// The slide direction is the reverse of the push_right_in/push_left_out pair the
				// forms use to open.
				Animation rInAnim = AnimationUtils.loadAnimation(this,R.anim.push_left_in);
				Animation rOutAnim = AnimationUtils.loadAnimation(this,R.anim.push_right_out);       
				v1.setInAnimation(rInAnim);
				v1.setOutAnimation(rOutAnim);
				v1.showPrevious();
				showshow.setText("定时任务");
				
			}
		}
		
	   
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false shows no options menu; the menu key only toggles the sliding menu.
		slidingMenu.toggleMenu();
		return false;
	}
	
	/**
	 * Opens the new-record form for mode 1. The time label starts with placeholder text, and save
	 * refuses to store anything until the picker has replaced it.
	 */
	public void initSlientLayout(){
		
		backFlag=false;
		showshow.setText("定时静音");
		View header=LayoutInflater.from(this).inflate(R.layout.wifi_pattern_data, null);	
		
		// Inserting at position 1 puts the form right after the list, so showNext reaches it and
		// showPrevious returns to the list.
		v1.addView(header,1);
		
		Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_in);
		Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_out);       
		v1.setInAnimation(rInAnim);
		v1.setOutAnimation(rOutAnim);
		v1.showNext();

		
		//获得布局文件上的控件
		save_btn_of_slient=(Button)header.findViewById(R.id.save_btn_of_slient);
		cancle_btn_of_slient=(Button)header.findViewById(R.id.cancle_btn_of_slient);
		shutdown_time_set=(TextView)header.findViewById(R.id.shutdown_time_set);
		// Captured before any red warning, so it holds the label's normal color.
		color=shutdown_time_set.getCurrentTextColor();
		shutdown_time_set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(noTime){
					shutdown_time_set.setTextColor(color);
				}
				Calendar calendar = Calendar.getInstance();
				// The picker opens at the current hour and minute; its result arrives in
				// onTimeSet, which sets hourOfDay, minute and the label text.
				TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(SecondActivity.this,calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),false, false);
				timePickerDialog.show(getFragmentManager(), TIMEPICKER_TAG);
				timePickerDialog.setVibrate(isVibrate());
				timePickerDialog.setCloseOnSingleTapMinute(isCloseOnSingleTapMinute());
				noTime = false;
			}
		});
		
		save_btn_of_slient.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// If the label still shows its placeholder, no time was picked: the label turns
				// red, noTime is set, and the form stays open.
				if(shutdown_time_set.getText().equals("点击添加时间")){
					shutdown_time_set.setTextColor(Color.RED);
					noTime = true;
				}
				else{
					// Builds today's date at the picked hour and minute with seconds and
					// milliseconds zeroed, then compares it with the moment of saving.
					Calendar c1 = Calendar.getInstance();
					c1.setTimeInMillis(System.currentTimeMillis());
					long curTime = c1.getTimeInMillis();
					c1.set(Calendar.HOUR_OF_DAY, hourOfDay);
					c1.set(Calendar.MINUTE, minute);
					c1.set(Calendar.SECOND, 0);
					c1.set(Calendar.MILLISECOND, 0);
					off_time=c1.getTimeInMillis();
					System.out.println(curTime+"fsdafdas"+off_time);
					// A time already passed today moves to tomorrow. Example: saving at 22:30:15
					// with 22:30 picked gives today 22:30:00.000, which is earlier, so 86,400,000
					// ms are added; picking 23:00 keeps today.
					if(curTime>off_time){
						off_time=off_time+24*3600*1000;
					}
					backFlag=true;
					// Pairs with opening the form from the ray menu; forms opened from a row use
					// setBackOnClickItem instead.
					rayMenu.setBtnBackAnimation();
					
					switch_data = new Switch_data();
					switch_data.switchstate=true;
					switch_data.time=shutdown_time_set.getText().toString();
					// The index equals the count before the add, so it matches the record's new
					// list position: with 3 records the new one gets index 3 and the count stored
					// below is 4.
					switch_data.index=adapter.getCount();
					switch_data.mode=1;
					switch_data.off=off_time;
					
					// The non-message modes fill recipient, text and name with fixed strings; only
					// the message form takes these fields from user input.
					switch_data.addressnumber="王明and李华";
					switch_data.text="王明and李华";
					switch_data.name="l";
					
	
					// Added to adapter.arr before storing, so adapter.getCount() in
					// storeSwitchnumber already includes the new record.
					adapter.arr.add(switch_data);

					Store_data.switchdata_putin(switch_data, getApplicationContext());
					Store_data.storeSwitchnumber(adapter.getCount(), getApplicationContext());
					// Called after the record and the count are stored, so it sees the updated
					// set.
					Store_data.setNextSwitch(getApplicationContext());
					adapter.notifyDataSetChanged();
					
					Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
					Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
					v1.setInAnimation(rInAnim);
					v1.setOutAnimation(rOutAnim);
					v1.showPrevious();
					showshow.setText("定时任务");
				}
					
						
			}	
		});
		// Cancel leaves adapter.arr and Store_data untouched and only returns to the list.
		cancle_btn_of_slient.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					backFlag=true;
					rayMenu.setBtnBackAnimation();
					Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
					Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
					v1.setInAnimation(rInAnim);
					v1.setOutAnimation(rOutAnim);
					v1.showPrevious();
					showshow.setText("定时任务");
				}		
		});
		
	}

	/**
	 * Same flow as the mode 1 form, using the wifi_layout form and its buttons and saving mode 2.
	 */
	public void initWIFILayout(){
		
		backFlag=false;
		showshow.setText("定时关闭 wifi");
		View header=LayoutInflater.from(this).inflate(R.layout.wifi_layout, null);	
		
		v1.addView(header,1);
		
		Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_in);
		Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_out);       
		v1.setInAnimation(rInAnim);
		v1.setOutAnimation(rOutAnim);
		v1.showNext();

		
		//获得布局文件上的控件
		save_btn_of_wifi=(Button)header.findViewById(R.id.save_btn_of_wifi);
		cancle_btn_of_wifi=(Button)header.findViewById(R.id.cancle_btn_of_wifi);
		shutdown_time_set=(TextView)header.findViewById(R.id.shutdown_time_set);
		color=shutdown_time_set.getCurrentTextColor();
		shutdown_time_set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(noTime){
					shutdown_time_set.setTextColor(color);
				}
				Calendar calendar = Calendar.getInstance();
				TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(SecondActivity.this,calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),false, false);
				timePickerDialog.show(getFragmentManager(), TIMEPICKER_TAG);
				timePickerDialog.setVibrate(isVibrate());
				timePickerDialog.setCloseOnSingleTapMinute(isCloseOnSingleTapMinute());
				noTime = false;
			}
		});
		
		save_btn_of_wifi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(shutdown_time_set.getText().equals("点击添加时间")){
					shutdown_time_set.setTextColor(Color.RED);
					noTime = true;
				}
				else{
					Calendar c1 = Calendar.getInstance();
					c1.setTimeInMillis(System.currentTimeMillis());
					long curTime = c1.getTimeInMillis();
					c1.set(Calendar.HOUR_OF_DAY, hourOfDay);
					c1.set(Calendar.MINUTE, minute);
					c1.set(Calendar.SECOND, 0);
					c1.set(Calendar.MILLISECOND, 0);
					off_time=c1.getTimeInMillis();
					System.out.println(curTime+"fsdafdas"+off_time);
					if(curTime>off_time){
						off_time=off_time+24*3600*1000;
					}
					backFlag=true;
					rayMenu.setBtnBackAnimation();
					
					switch_data = new Switch_data();
					switch_data.switchstate=true;
					switch_data.time=shutdown_time_set.getText().toString();
					switch_data.index=adapter.getCount();
					// clickitem reads this mode later to reopen the matching edit form.
					switch_data.mode=2;
					switch_data.off=off_time;
					
					switch_data.addressnumber="王明and李华";
					switch_data.text="李华and王明";
					switch_data.name="l";
					
	
					adapter.arr.add(switch_data);
					Store_data.switchdata_putin(switch_data, SecondActivity.this);
					Store_data.storeSwitchnumber(adapter.getCount(), SecondActivity.this);
					Store_data.setNextSwitch(SecondActivity.this);
					adapter.notifyDataSetChanged();
					
	 				Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
					Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
					v1.setInAnimation(rInAnim);
					v1.setOutAnimation(rOutAnim);
					v1.showPrevious();
					showshow.setText("定时任务");
				}
					
						
			}	
		});
		cancle_btn_of_wifi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					backFlag=true;
					rayMenu.setBtnBackAnimation();
					Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
					Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
					v1.setInAnimation(rInAnim);
					v1.setOutAnimation(rOutAnim);
					v1.showPrevious();
					showshow.setText("定时任务");
				}		
		});
		
		
		
	}
	/**
	 * Same flow again, using the gprs_layout form and saving mode 3.
	 */
	public void initGPRSLayout(){
		
		
		backFlag=false;
		showshow.setText("定时关闭流量");
		View header=LayoutInflater.from(this).inflate(R.layout.gprs_layout, null);	
		
		v1.addView(header,1);
		
		Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_in);
		Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_out);       
		v1.setInAnimation(rInAnim);
		v1.setOutAnimation(rOutAnim);
		v1.showNext();

		
		//获得布局文件上的控件
		save_btn_of_gprs=(Button)header.findViewById(R.id.save_btn_of_gprs);
		cancle_btn_of_gprs=(Button)header.findViewById(R.id.cancle_btn_of_gprs);
		shutdown_time_set=(TextView)header.findViewById(R.id.shutdown_time_set);
		color=shutdown_time_set.getCurrentTextColor();
		shutdown_time_set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(noTime){
					shutdown_time_set.setTextColor(color);
				}
				Calendar calendar = Calendar.getInstance();
				TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(SecondActivity.this,calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),false, false);
				timePickerDialog.show(getFragmentManager(), TIMEPICKER_TAG);
				timePickerDialog.setVibrate(isVibrate());
				timePickerDialog.setCloseOnSingleTapMinute(isCloseOnSingleTapMinute());
				noTime = false;
			}
		});
		
		
		save_btn_of_gprs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(shutdown_time_set.getText().equals("点击添加时间")){
					shutdown_time_set.setTextColor(Color.RED);
					noTime = true;
				}
				else{
					
					Calendar c1 = Calendar.getInstance();
					c1.setTimeInMillis(System.currentTimeMillis());
					long curTime = c1.getTimeInMillis();
					c1.set(Calendar.HOUR_OF_DAY, hourOfDay);
					c1.set(Calendar.MINUTE, minute);
					c1.set(Calendar.SECOND, 0);
					c1.set(Calendar.MILLISECOND, 0);
					off_time=c1.getTimeInMillis();
					System.out.println(curTime+"fsdafdas"+off_time);
					if(curTime>off_time){
						off_time=off_time+24*3600*1000;
					}
					backFlag=true;
					rayMenu.setBtnBackAnimation();
					
					switch_data = new Switch_data();
					switch_data.switchstate=true;
					switch_data.time=shutdown_time_set.getText().toString();
					switch_data.index=adapter.getCount();
					// Mode 3 routes row taps to initGPRSForClickItem.
					switch_data.mode=3;
					switch_data.off=off_time;
					
					switch_data.addressnumber="李华and王明";
					switch_data.text="李华and王明";
					switch_data.name="l";
					
	
					adapter.arr.add(switch_data);
					Store_data.switchdata_putin(switch_data, SecondActivity.this);
					Store_data.storeSwitchnumber(adapter.getCount(), SecondActivity.this);
					Store_data.setNextSwitch(SecondActivity.this);
					adapter.notifyDataSetChanged();
					
					Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
					Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
					v1.setInAnimation(rInAnim);
					v1.setOutAnimation(rOutAnim);
					v1.showPrevious();
					showshow.setText("定时任务");
				}
					
						
			}	
		});
		cancle_btn_of_gprs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					backFlag=true;
					rayMenu.setBtnBackAnimation();
					Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
					Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
					v1.setInAnimation(rInAnim);
					v1.setOutAnimation(rOutAnim);
					v1.showPrevious();
					showshow.setText("定时任务");
				}		
		});
		
	
	}
	/**
	 * Opens the new message form (mode 4). getExistNumber is cleared first so a contact picked on
	 * an earlier form is not reused; save needs both a picked time and non-empty recipient text.
	 */
	public void initMSNLayout(){
		
		backFlag=false;
		getExistNumber=false;
		showshow.setText("定时发送短信");
		View header=LayoutInflater.from(this).inflate(R.layout.msn_send_layout, null);	
		
		v1.addView(header,1);
		
		
		
		
		Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_in);
		Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_out);       
		v1.setInAnimation(rInAnim);
		v1.setOutAnimation(rOutAnim);
		v1.showNext();
		
		
		//获得布局文件上的控件
		save_btn_of_msn=(Button)header.findViewById(R.id.save_btn_of_msn);
		cancle_btn_of_msn=(Button)header.findViewById(R.id.cancle_btn_of_msn);
		shutdown_time_set=(TextView)header.findViewById(R.id.shutdown_time_set);
		color=shutdown_time_set.getCurrentTextColor();
		shutdown_time_set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(noTime){
					shutdown_time_set.setTextColor(color);
				}
				Calendar calendar = Calendar.getInstance();
				TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(SecondActivity.this,calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),false, false);
				timePickerDialog.show(getFragmentManager(), TIMEPICKER_TAG);
				timePickerDialog.setVibrate(isVibrate());
				timePickerDialog.setCloseOnSingleTapMinute(isCloseOnSingleTapMinute());
				noTime = false;
			}
		});
		msn_context=(TextView)header.findViewById(R.id.msn_context);
		input_contact_number=(EditText)header.findViewById(R.id.input_contact_number);
		// After an empty-recipient warning, tapping the field puts back the normal hint text and
		// the colors saved in color_hint.
		input_contact_number.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(input_contact_number.getHint().toString().equals("联系人不能为空")){
					input_contact_number.setHintTextColor(color_hint);
					input_contact_number.setHint("接收人...");

				}
			}
		});
				
		get_contacts_btn_msn=(Button)header.findViewById(R.id.get_contacts);
		// Starts the system contact picker with request code 1; onActivityResult handles code 1 by
		// filling name, number and the field text.
		get_contacts_btn_msn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 Intent intent = new Intent();
				 intent.setAction(Intent.ACTION_PICK);
				 intent.setData(ContactsContract.Contacts.CONTENT_URI);
			     startActivityForResult(intent, 1);
				
			}
		});
		
		
		save_btn_of_msn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Time and recipient are checked separately, so both warnings can show after a
				// single save attempt.
				if(shutdown_time_set.getText().equals("点击添加时间")||input_contact_number.getText().toString().equals("")){
					if(shutdown_time_set.getText().equals("点击添加时间")){
						shutdown_time_set.setTextColor(Color.RED);
						noTime = true;
					}
					if(input_contact_number.getText().toString().equals("")){
						// The current hint colors are saved before the hint turns red so the tap
						// handler can restore them.
						color_hint = input_contact_number.getHintTextColors();
						input_contact_number.setHintTextColor(Color.RED);
						input_contact_number.setHint("联系人不能为空");
					}
				}
				else{
					
					Calendar c1 = Calendar.getInstance();
					c1.setTimeInMillis(System.currentTimeMillis());
					long curTime = c1.getTimeInMillis();
					c1.set(Calendar.HOUR_OF_DAY, hourOfDay);
					c1.set(Calendar.MINUTE, minute);
					c1.set(Calendar.SECOND, 0);
					c1.set(Calendar.MILLISECOND, 0);
					off_time=c1.getTimeInMillis();
					System.out.println(curTime+"fsdafdas"+off_time);
					if(curTime>off_time){
						off_time=off_time+24*3600*1000;
					}
					backFlag=true;
					rayMenu.setBtnBackAnimation();
					
					switch_data = new Switch_data();
					switch_data.switchstate=true;
					switch_data.time=shutdown_time_set.getText().toString();
					switch_data.index=adapter.getCount();
					switch_data.mode=4;
					switch_data.off=off_time;
					
					switch_data.text=msn_context.getText().toString();
					// If a contact was picked since the form opened, the picked number and display
					// name are stored; otherwise the typed text is stored as the number, with name
					// set to "0", which the edit form checks when it refills the recipient field.
					if(getExistNumber){
						switch_data.addressnumber=number;
						switch_data.name=name;
						getExistNumber = false;
					}
					else{
						switch_data.addressnumber=input_contact_number.getText().toString();
						switch_data.name="0";
					}
					System.out.println(name);
					

					adapter.arr.add(switch_data);
					Store_data.switchdata_putin(switch_data, SecondActivity.this);
					Store_data.storeSwitchnumber(adapter.getCount(), SecondActivity.this);
					Store_data.setNextSwitch(SecondActivity.this);
					adapter.notifyDataSetChanged();
					
					Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
					Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
					v1.setInAnimation(rInAnim);
					v1.setOutAnimation(rOutAnim);
					v1.showPrevious();
					showshow.setText("定时任务");
				}
					
						
			}	
		});
		cancle_btn_of_msn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					backFlag=true;
					rayMenu.setBtnBackAnimation();
					Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
					Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
					v1.setInAnimation(rInAnim);
					v1.setOutAnimation(rOutAnim);
					v1.showPrevious();
					showshow.setText("定时任务");
				}		
		});
		
	}
	
    /**
     * Receives the contact picker result; request code 1 is the only code this activity starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         switch(requestCode){
              case 1:
                  if(data!=null){
                      ContentResolver contentResolver = getContentResolver();
                      Uri contactData = data.getData();
                      @SuppressWarnings("deprecation")
                      Cursor cursor = managedQuery(contactData,null, null, null, null);  
                      cursor.moveToFirst();  
                      name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
                      String contactId = cursor.getString(cursor.getColumnIndex(Contacts._ID));
                       // Queries every phone row for that contact id; each row overwrites number
                       // and the field text, so the last row wins. With two numbers, the second
                       // one is shown as "  name: number" and later saved.
                       Cursor phone = contentResolver.query(
                    		   Phone.CONTENT_URI,null, 
                    		   Phone.CONTACT_ID + " = ?",new String[]{contactId},null);  
                       while (phone.moveToNext()) {  
                    	   number = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                    	   input_contact_number.setText("  " + name + ": " + number); 
                       }
                       phone.close();
                       // Tells the message save to use name and number rather than the text in the
                       // field.
                       getExistNumber = true;
                  }
                  break;
             default:
                  break;
         }
    }
	
	/**
	 * Fixed picker options: vibration on, and a tap on the minute does not close the dialog.
	 */
	private boolean isVibrate() {
        return true;
    }


    private boolean isCloseOnSingleTapDay() {
        return false;
    }


    private boolean isCloseOnSingleTapMinute() {
        return false;
    }



	@Override
	public void RibbonMenuItemClick(int itemId) {
		switch (itemId) {
        case R.id.menu_alarm:
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    SecondActivity.super.onBackPressed();
                }
            }, 300);
            break;
        case R.id.menu_about:
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(SecondActivity.this, ThirdActivity.class);
                    startActivity(intent);
                }
            }, 300);
            break;
      
        default:
            break;
    }
		
	}

	
	/**
	 * Reads the stored count and loads records 0 to n-1, in order, into adapter.arr by position; a
	 * count of zero loads nothing. The order matters because list positions act as record indexes.
	 */
	public void initListData(Context context) {
		if(Store_data.getSwitchnumber(context)!=0){
	        int n=Store_data.getSwitchnumber(context);
	        System.out.println("nnn"+n);
	        for(int i=0;i<n;i++){
	        	adapter.arr.add(Store_data.switchdata_takeout(i,context));
	        
	        }
		}
	}
	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay,int minute) {
		this.hourOfDay =hourOfDay;
		this.minute =minute;
		if(minute<10){
		 shutdown_time_set.setText(hourOfDay+":0" + minute);}
		else{
		shutdown_time_set.setText(hourOfDay+":" + minute);}
	}
	
	//编辑时先取出原来的时间，保存时不重新选择也不会改变
	private void keepStoredTime(int inde){
		// Example: a stored off time of tomorrow 07:05 gives hourOfDay 7 and minute 5, so saving
		// without a new pick computes the next 07:05 again.
		Calendar stored=Calendar.getInstance();
		stored.setTimeInMillis(adapter.arr.get(inde).off);
		hourOfDay=stored.get(Calendar.HOUR_OF_DAY);
		minute=stored.get(Calendar.MINUTE);
	}

	/**
	 * Deletes the row at position: cancleswitch runs first, then every other record is written
	 * back with indexes above the removed one shifted down. Example with 4 records, deleting 1:
	 * record 0 is rewritten with index 0, records 2 and 3 get indexes 1 and 2, row 1 leaves the
	 * adapter, the stored count becomes 3, and setNextSwitch runs last.
	 */
	public void onClickOk_btn(int position) {
		
		Store_data.cancleswitch(position, this);
		
		for(int i=0;i<adapter.getCount();i++){
			if(i!=position){
				if(i>position){
					adapter.arr.get(i).index=i-1;
				}
				// Every surviving record is written back so its stored copy carries the shifted
				// index.
				Store_data.switchdata_putin(adapter.arr.get(i),this);}
		}
		adapter.remove(position);
		Store_data.storeSwitchnumber( adapter.arr.size(), this);	
		Toast.makeText(this, "已删除  ",Toast.LENGTH_SHORT).show();
		
		Store_data.setNextSwitch(this);
			}
		
	/**
	 * Opens the edit form for the mode 1 record at inde. keepStoredTime seeds the picker fields so
	 * saving without a new pick keeps the time, and the label is filled with the stored time text,
	 * so this save does no placeholder check.
	 */
	public void initSlientForClickItem(int inde){
		
		
		showshow.setText("定时静音");
		index=inde;
		keepStoredTime(index);
		backFlag=false;
		backFlagFromClickItem=true;
		// Pairs with setBackOnClickItem, which the save, the cancel and the back key use when
		// backFlagFromClickItem is set.
		rayMenu.setScaleSmallAnimation();
		View header=LayoutInflater.from(this).inflate(R.layout.wifi_pattern_data, null);	
		
		v1.addView(header,1);
		
		Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_in);
		Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_out);       
		v1.setInAnimation(rInAnim);
		v1.setOutAnimation(rOutAnim);
		v1.showNext();

		
		//获得布局文件上的控件
		save_btn_of_slient=(Button)header.findViewById(R.id.save_btn_of_slient);
		cancle_btn_of_slient=(Button)header.findViewById(R.id.cancle_btn_of_slient);
		shutdown_time_set=(TextView)header.findViewById(R.id.shutdown_time_set);
		shutdown_time_set.setText(adapter.arr.get(index).time);
		shutdown_time_set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
								
				Calendar calendar = Calendar.getInstance();
				TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(SecondActivity.this,calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),false, false);
				timePickerDialog.show(getFragmentManager(), TIMEPICKER_TAG);
				timePickerDialog.setVibrate(isVibrate());
				timePickerDialog.setCloseOnSingleTapMinute(isCloseOnSingleTapMinute());
			}
		});
		
		save_btn_of_slient.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				Calendar c1 = Calendar.getInstance();
				c1.setTimeInMillis(System.currentTimeMillis());
				long curTime = c1.getTimeInMillis();
				c1.set(Calendar.HOUR_OF_DAY, hourOfDay);
				c1.set(Calendar.MINUTE, minute);
				c1.set(Calendar.SECOND, 0);
				c1.set(Calendar.MILLISECOND, 0);
				off_time=c1.getTimeInMillis();
				System.out.println(curTime+"fsdafdas"+off_time);
				if(curTime>off_time){
					off_time=off_time+24*3600*1000;
				}
				backFlag=true;
				rayMenu.setBackOnClickItem();
				
				switch_data = new Switch_data();
				switch_data.switchstate=true;
				switch_data.time=shutdown_time_set.getText().toString();
				// The row keeps its own index, and set replaces it in place, so the count written
				// below does not change.
				switch_data.index=index;
				switch_data.mode=1;
				switch_data.off=off_time;
				
				switch_data.addressnumber="李华and王明";
				switch_data.text="王明and李华";
				switch_data.name="l";
				

				// adapter.arr is replaced first, then the store is updated and setNextSwitch runs,
				// the same order as a new-record save.
				adapter.arr.set(index,switch_data);
				Store_data.switchdata_putin(switch_data, SecondActivity.this);
				Store_data.storeSwitchnumber(adapter.getCount(), SecondActivity.this);
				Store_data.setNextSwitch(SecondActivity.this);
				adapter.notifyDataSetChanged();
				
				Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
				Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
				v1.setInAnimation(rInAnim);
				v1.setOutAnimation(rOutAnim);
				v1.showPrevious();
				showshow.setText("定时任务");		
			}	
		});
			
		
		cancle_btn_of_slient.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					backFlag=true;
					rayMenu.setBackOnClickItem();
					Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
					Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
					v1.setInAnimation(rInAnim);
					v1.setOutAnimation(rOutAnim);
					v1.showPrevious();
					showshow.setText("定时任务");
				}		
		});
		
		
		
	}
	
/**
 * Edit form for a mode 2 record; it follows the mode 1 edit flow with the wifi_layout form.
 */
public void initWIFIForClickItem(int inde){
		
		
		showshow.setText("定时关闭 wifi");
		index=inde;
		keepStoredTime(index);
		backFlag=false;
		backFlagFromClickItem=true;
		rayMenu.setScaleSmallAnimation();
		View header=LayoutInflater.from(this).inflate(R.layout.wifi_layout, null);	
		v1.addView(header,1);
		
		Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_in);
		Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_out);       
		v1.setInAnimation(rInAnim);
		v1.setOutAnimation(rOutAnim);
		v1.showNext();

		
		//获得布局文件上的控件
		save_btn_of_wifi=(Button)header.findViewById(R.id.save_btn_of_wifi);
		
		cancle_btn_of_wifi=(Button)header.findViewById(R.id.cancle_btn_of_wifi);
		shutdown_time_set=(TextView)header.findViewById(R.id.shutdown_time_set);
		shutdown_time_set.setText(adapter.arr.get(index).time);
		shutdown_time_set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				Calendar calendar = Calendar.getInstance();
				TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(SecondActivity.this,calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),false, false);
				timePickerDialog.show(getFragmentManager(), TIMEPICKER_TAG);
				timePickerDialog.setVibrate(isVibrate());
				timePickerDialog.setCloseOnSingleTapMinute(isCloseOnSingleTapMinute());
			}
		});
		
		
		save_btn_of_wifi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Calendar c1 = Calendar.getInstance();
				c1.setTimeInMillis(System.currentTimeMillis());
				long curTime = c1.getTimeInMillis();
				c1.set(Calendar.HOUR_OF_DAY, hourOfDay);
				c1.set(Calendar.MINUTE, minute);
				c1.set(Calendar.SECOND, 0);
				c1.set(Calendar.MILLISECOND, 0);
				off_time=c1.getTimeInMillis();
				System.out.println(curTime+"fsdafdas"+off_time);
				if(curTime>off_time){
					off_time=off_time+24*3600*1000;
				}
				backFlag=true;
				rayMenu.setBackOnClickItem();
				
				switch_data = new Switch_data();
				switch_data.switchstate=true;
				switch_data.time=shutdown_time_set.getText().toString();
				switch_data.index=index;
				switch_data.mode=2;
				switch_data.off=off_time;
				
				switch_data.addressnumber="李华and王明";
				switch_data.text="王明and李华";
				switch_data.name="l";
				

				adapter.arr.set(index,switch_data);
				Store_data.switchdata_putin(switch_data, SecondActivity.this);
				Store_data.storeSwitchnumber(adapter.getCount(), SecondActivity.this);
				Store_data.setNextSwitch(SecondActivity.this);
				adapter.notifyDataSetChanged();
				
				Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
				Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
				v1.setInAnimation(rInAnim);
				v1.setOutAnimation(rOutAnim);
				v1.showPrevious();
				showshow.setText("定时任务");
										
			}	
		});
		
			
		
		cancle_btn_of_wifi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					backFlag=true;
					rayMenu.setBackOnClickItem();
					Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
					Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
					v1.setInAnimation(rInAnim);
					v1.setOutAnimation(rOutAnim);
					v1.showPrevious();
					showshow.setText("定时任务");
				}		
		});
		
		
		
	}
	
/**
 * Edit form for a mode 3 record; it follows the mode 1 edit flow with the gprs_layout form.
 */
public void initGPRSForClickItem(int inde){
	
	
	showshow.setText("定时关闭流量");
	index=inde;
	keepStoredTime(index);
	backFlag=false;
	backFlagFromClickItem=true;
	rayMenu.setScaleSmallAnimation();
	View header=LayoutInflater.from(this).inflate(R.layout.gprs_layout, null);	
	v1.addView(header,1);
	
	Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_in);
	Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_out);       
	v1.setInAnimation(rInAnim);
	v1.setOutAnimation(rOutAnim);
	v1.showNext();

	
	//获得布局文件上的控件
	save_btn_of_gprs=(Button)header.findViewById(R.id.save_btn_of_gprs);
	
	cancle_btn_of_gprs=(Button)header.findViewById(R.id.cancle_btn_of_gprs);
	shutdown_time_set=(TextView)header.findViewById(R.id.shutdown_time_set);
	shutdown_time_set.setText(adapter.arr.get(index).time);
	shutdown_time_set.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			
			Calendar calendar = Calendar.getInstance();
			TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(SecondActivity.this,calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),false, false);
			timePickerDialog.show(getFragmentManager(), TIMEPICKER_TAG);
			timePickerDialog.setVibrate(isVibrate());
			timePickerDialog.setCloseOnSingleTapMinute(isCloseOnSingleTapMinute());
		}
	});
	
	
	save_btn_of_gprs.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			
			
			Calendar c1 = Calendar.getInstance();
			c1.setTimeInMillis(System.currentTimeMillis());
			long curTime = c1.getTimeInMillis();
			c1.set(Calendar.HOUR_OF_DAY, hourOfDay);
			c1.set(Calendar.MINUTE, minute);
			c1.set(Calendar.SECOND, 0);
			c1.set(Calendar.MILLISECOND, 0);
			off_time=c1.getTimeInMillis();
			System.out.println(curTime+"fsdafdas"+off_time);
			if(curTime>off_time){
				off_time=off_time+24*3600*1000;
			}
			backFlag=true;
			rayMenu.setBackOnClickItem();
			
			switch_data = new Switch_data();
			switch_data.switchstate=true;
			switch_data.time=shutdown_time_set.getText().toString();
			switch_data.index=index;
			switch_data.mode=3;
			switch_data.off=off_time;
			
			switch_data.addressnumber="李华and王明";
			switch_data.text="王明and李华";
			switch_data.name="l";
			

			adapter.arr.set(index,switch_data);
			Store_data.switchdata_putin(switch_data, SecondActivity.this);
			Store_data.storeSwitchnumber(adapter.getCount(), SecondActivity.this);
			Store_data.setNextSwitch(SecondActivity.this);
			adapter.notifyDataSetChanged();
			
			Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
			Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
			v1.setInAnimation(rInAnim);
			v1.setOutAnimation(rOutAnim);
			v1.showPrevious();
			showshow.setText("定时任务");
				
		}	
	});
	
		
	
	cancle_btn_of_gprs.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
				backFlag=true;
				rayMenu.setBackOnClickItem();
				Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
				Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
				v1.setInAnimation(rInAnim);
				v1.setOutAnimation(rOutAnim);
				v1.showPrevious();
				showshow.setText("定时任务");
			}		
	});
	
	
	
}
/**
 * Edit form for a mode 4 record. It refills the time, the message body and the recipient, and
 * unlike the other edit forms its save still checks the placeholder time and an empty recipient.
 */
public void initMSNForClickItem(int inde){
	
	
	showshow.setText("定时发送短信");
	index=inde;
	keepStoredTime(index);
	backFlag=false;
	getExistNumber=false;
	backFlagFromClickItem=true;
	rayMenu.setScaleSmallAnimation();
	
	View header=LayoutInflater.from(this).inflate(R.layout.msn_send_layout, null);	
	v1.addView(header,1);
	Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_in);
	Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_out);       
	v1.setInAnimation(rInAnim);
	v1.setOutAnimation(rOutAnim);
	v1.showNext();
	
	
	save_btn_of_msn=(Button)header.findViewById(R.id.save_btn_of_msn);
	cancle_btn_of_msn=(Button)header.findViewById(R.id.cancle_btn_of_msn);
	shutdown_time_set=(TextView)header.findViewById(R.id.shutdown_time_set);
	color=shutdown_time_set.getCurrentTextColor();
	shutdown_time_set.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			
			Calendar calendar = Calendar.getInstance();
			TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(SecondActivity.this,calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),false, false);
			timePickerDialog.show(getFragmentManager(), TIMEPICKER_TAG);
			timePickerDialog.setVibrate(isVibrate());
			timePickerDialog.setCloseOnSingleTapMinute(isCloseOnSingleTapMinute());
		}
	});
	msn_context=(TextView)header.findViewById(R.id.msn_context);
	input_contact_number=(EditText)header.findViewById(R.id.input_contact_number);
	input_contact_number.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			if(input_contact_number.getHint().toString().equals("联系人不能为空")){
				input_contact_number.setHintTextColor(color_hint);
				input_contact_number.setHint("接收人...");
			}
		}
	});
	
	shutdown_time_set.setText(adapter.arr.get(index).time);
	msn_context.setText(adapter.arr.get(index).text);
	// Name "0" marks a typed number, which is shown as is; a picked contact is shown as
	// "(name)number".
	if(adapter.arr.get(index).name.equals("0")){
		input_contact_number.setText(adapter.arr.get(index).addressnumber);
	}
	else{
		input_contact_number.setText("("+adapter.arr.get(index).name+")"+adapter.arr.get(index).addressnumber);
	}
	
	get_contacts_btn_msn=(Button)header.findViewById(R.id.get_contacts);
	get_contacts_btn_msn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			 Intent intent = new Intent();
			 intent.setAction(Intent.ACTION_PICK);
			 intent.setData(ContactsContract.Contacts.CONTENT_URI);
		     startActivityForResult(intent, 1);
			
		}
	});
	save_btn_of_msn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if(shutdown_time_set.getText().equals("点击添加时间")||input_contact_number.getText().toString().equals("")){
				if(shutdown_time_set.getText().equals("点击添加时间")){
					shutdown_time_set.setTextColor(Color.RED);
					noTime = true;
				}
				if(input_contact_number.getText().toString().equals("")){
					color_hint = input_contact_number.getHintTextColors();
					input_contact_number.setHintTextColor(Color.RED);
					input_contact_number.setHint("联系人不能为空");
				}
			}
			else{
				
				Calendar c1 = Calendar.getInstance();
				c1.setTimeInMillis(System.currentTimeMillis());
				long curTime = c1.getTimeInMillis();
				c1.set(Calendar.HOUR_OF_DAY, hourOfDay);
				c1.set(Calendar.MINUTE, minute);
				c1.set(Calendar.SECOND, 0);
				c1.set(Calendar.MILLISECOND, 0);
				off_time=c1.getTimeInMillis();
				System.out.println(curTime+"fsdafdas"+off_time);
				if(curTime>off_time){
					off_time=off_time+24*3600*1000;
				}
				backFlag=true;
				rayMenu.setBackOnClickItem();
				
				switch_data = new Switch_data();
				switch_data.switchstate=true;
				switch_data.time=shutdown_time_set.getText().toString();
				switch_data.index=index;
				switch_data.mode=4;
				switch_data.off=off_time;
				
				switch_data.text=msn_context.getText().toString();
				// Three sources for the recipient. A contact picked in this form wins. Otherwise,
				// text left exactly as prefilled, for example "(N)555" for name N and number 555,
				// keeps the stored name and number. Any other text is stored raw with name "0".
				if(getExistNumber){
					switch_data.addressnumber=number;
					switch_data.name=name;
					getExistNumber=false;
				}
				else if(input_contact_number.getText().toString().equals("("+adapter.arr.get(index).name+")"+adapter.arr.get(index).addressnumber)){
					switch_data.addressnumber=adapter.arr.get(index).addressnumber;
					switch_data.name=adapter.arr.get(index).name;
				}
				else{
					switch_data.addressnumber=input_contact_number.getText().toString();
					switch_data.name="0";
				}

				adapter.arr.set(index,switch_data);
				Store_data.switchdata_putin(switch_data, SecondActivity.this);
				Store_data.storeSwitchnumber(adapter.getCount(), SecondActivity.this);
				Store_data.setNextSwitch(SecondActivity.this);
				adapter.notifyDataSetChanged();
				
				Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
				Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
				v1.setInAnimation(rInAnim);
				v1.setOutAnimation(rOutAnim);
				v1.showPrevious();
				showshow.setText("定时任务");
			}
				
					
		}	
	});
	cancle_btn_of_msn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
				backFlag=true;
				rayMenu.setBackOnClickItem();
				Animation rInAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_left_in);
				Animation rOutAnim = AnimationUtils.loadAnimation(SecondActivity.this,R.anim.push_right_out);       
				v1.setInAnimation(rInAnim);
				v1.setOutAnimation(rOutAnim);
				v1.showPrevious();
				showshow.setText("定时任务");
			}		
	});
	
	
}
	
	
	/**
	 * A long press opens DeleteItemDialog with the row position in its arguments under "position";
	 * returning true consumes the event so the tap handler does not also fire.
	 */
	class  touchLong implements AdapterView.OnItemLongClickListener
	{

		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
			DeleteItemDialog deletedialog=new DeleteItemDialog();
			Bundle b=new Bundle();
			b.putInt("position", arg2);
			deletedialog.setArguments(b);
			deletedialog.show(getFragmentManager(), "是否删除？");
			return true;
		}
	
	}
	@Override
	public void onScrollStart() {	}
	
	/**
	 * Sends a tap to the edit form for the record's mode; a mode outside 1 to 4 opens nothing.
	 */
	class clickitem implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
	switch(adapter.arr.get(arg2).mode){
			
			case 1:  initSlientForClickItem(arg2);break;
			case 2:  initWIFIForClickItem(arg2);break;
			case 3:  initGPRSForClickItem(arg2);break;
			case 4: initMSNForClickItem(arg2);break;
			
		}
		
		}
		
	}

	
	
	/**
	 * Removes the row named by the broadcast's "position" extra, which is read as a string and
	 * trimmed before parsing. A missing extra, a non-numeric value or an out-of-range value is
	 * ignored; otherwise the row leaves the adapter and the new count is stored.
	 */
	class  MyBroadCastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) 
		{
			String positionExtra=intent.getStringExtra("position");
			if(positionExtra==null){
				return;
			}
			int position;
			try{
				position=Integer.parseInt(positionExtra.trim());
			}catch(NumberFormatException e){
				return;
			}
			// Checks the index against adapter.arr so remove gets a valid position; with 3
			// records, "3" or "-1" is ignored.
			if(position<0||position>=adapter.arr.size()){
				return;
			}
			adapter.remove(position);
			Store_data.storeSwitchnumber( adapter.arr.size(), SecondActivity.this);	
		}
	
	}
	
	@Override
	protected void onResume() {

		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		
		// Undoes the registerReceiver in onCreate before the activity goes away.
		unregisterReceiver(receiver);//注销广播
		
		super.onDestroy();
	}
	
	//标题渐隐动画
	public void showAlphaAnimation(TextView showshow) {
		// Fades the given text from fully opaque to transparent over 200 ms; fillAfter keeps it
		// transparent after the animation ends.
		Animation alphaAnimation = new AlphaAnimation(1.00f, 0.00f);
		alphaAnimation.setDuration(200);
		alphaAnimation.setFillAfter(true);
		showshow.startAnimation(alphaAnimation);
	}

}
