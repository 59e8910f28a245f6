package com.rl.mainview;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.minezo.locationdemo.MyWeather;
import com.nineoldandroids.view.ViewHelper;
import com.rl.componentview.SlidingMenuCallback;
import com.rl.componentview.SlidingMenuView;
import com.rl.secondactivity.SecondActivity;
import com.rl.thirdactivity.ThirdActivity;
import com.rl.timepickerdialog.RadialPickerLayout;
import com.rl.timepickerdialog.TimePickerDialog;

import data.Alarm_data;
import data.Store_data;

import dialog.DeleteItemDialog;
import dialog.ShakeDialog;
import dialog.WordDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MainActivity extends Activity implements
DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
ScollListView.RemoveListener, WordDialog.LoginInputListener, ShakeDialog.SelectedListener, DeleteItemDialog.DeleteItemListener, ScollListView.OnScrollStartListener, SlidingMenuCallback {

	ListViewAdapter adapter;

	private String nextToTime;
	public static TextView show_remain_time;

	private ScollListView mListView;

	public static final String TIMEPICKER_TAG = "timepicker";

	private boolean isinit = true;// 用来判断是编辑还是初始化

	private int location;

	private TextView settime;// 显示时分的text

	private TextView timeset;// 设置的大时间。

	private TextView weatherIcon;
	private TextView locationCity;
	private TextView weatherText;
	private TextView t1_weatherIcon, t2_weatherIcon, t3_weatherIcon;
	private TextView t1_temperature, t2_temperature, t3_temperature;
	private TextView currentTemperature;
	private TextView updateTime;
	private TextView mingtian, houtian, dahoutian;

	private ImageView mImageView;

	private android.widget.Button normal_btn;// 一般模式按钮
	private android.widget.Button shake_btn;// 摇一摇模式按钮
	private android.widget.Button word_btn;// 答题模式按钮
	private android.widget.Button save;// 保存
	private android.widget.Button cancle;// 取消

	private android.widget.Button week1;
	private android.widget.Button week2;
	private android.widget.Button week3;
	private android.widget.Button week4;
	private android.widget.Button week5;
	private android.widget.Button week6;
	private android.widget.Button week7;

	private boolean week1Enabled = true;
	private boolean week2Enabled = true;
	private boolean week3Enabled = true;
	private boolean week4Enabled = true;
	private boolean week5Enabled = true;
	private boolean week6Enabled = true;
	private boolean week7Enabled = true;
	private boolean normalFlag = true;
	private boolean shakeFlag = false;
	private boolean wordFlag = false;

	/**
	 * 1 is normal, 2 is shake and 3 is word. value holds the shake strength or the unlock word,
	 * and normal mode always resets it to "30".
	 */
	private int mode = 1;
	private String value = "30";

	private Calendar calendar;
	int hourOfDay;
	int minute;
	Alarm_data data_2;
	ButtonFloat addalarm;
	private ViewFlipper viewFlipper;
	private RelativeLayout clickpanel;

	private android.widget.Button menu_btn;// menu

	Slider slider;

	SimpleDateFormat df;

	private LinearLayout top;

	LayoutRipple layoutRipple;


	private SlidingMenuView slidingMenu;

	EditText input;

	private boolean flag = true;
	private GregorianCalendar gregorianCalendar;

	private RelativeLayout shadow_layout;

	private float x;
	private float y;


	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		

		// Schedules the next alarm before the header reads the text for the next reminder.
		Store_data.setNextAlarm(MainActivity.this);//初始化闹钟
		Store_data.setNextSwitch(MainActivity.this.getApplicationContext());//取出全部开关状态。
		
		mListView = (ScollListView) findViewById(R.id.layout_listview);

		// headerview
		View header = LayoutInflater.from(this).inflate( R.layout.listview_header, null);
		mImageView = (ImageView) header.findViewById(R.id.layout_header_image);//背景图
		addalarm=(ButtonFloat) header.findViewById(R.id.addButton);
		currentTemperature = (TextView) header.findViewById(R.id.currentTemperature);
		weatherText = (TextView) header.findViewById(R.id.weatherText);
		weatherIcon = (TextView) header.findViewById(R.id.weathericonicon);
		locationCity=(TextView)header.findViewById(R.id.locationcity);
		updateTime=(TextView)header.findViewById(R.id.updatetime);

		t1_weatherIcon = (TextView) header.findViewById(R.id.t1_weathericon);
		t1_temperature = (TextView) header.findViewById(R.id.t1_temperature);
		t2_weatherIcon = (TextView) header.findViewById(R.id.t2_weathericon);
		t2_temperature = (TextView) header.findViewById(R.id.t2_temperature);
		t3_weatherIcon = (TextView) header.findViewById(R.id.t3_weathericon);
		t3_temperature = (TextView) header.findViewById(R.id.t3_temperature);

		mingtian=(TextView)header.findViewById(R.id.mingtian);
		houtian=(TextView)header.findViewById(R.id.houtian);
		dahoutian=(TextView)header.findViewById(R.id.dahoutian);

		@SuppressWarnings("unused")
		MyWeather tq=new MyWeather(MainActivity.this, currentTemperature,
				weatherText, weatherIcon, t1_weatherIcon, t1_temperature,
				t2_weatherIcon, t2_temperature, t3_weatherIcon, t3_temperature,locationCity,updateTime);


		Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/simkai.ttf");

		// The day labels are set only when there is an active network. Without one they keep their
		// layout text.
		if (isNetworkAvailable(MainActivity.this)) {
			mingtian.setText("明天");
			houtian.setText("后天");
			dahoutian.setText("大后天");
		}
		else{
			System.out.println("fdsaasf");
		}
		currentTemperature.setTypeface(typeFace);

		viewFlipper = (ViewFlipper) findViewById(R.id.v);
		clickpanel = (RelativeLayout) findViewById(R.id.clickpanel);

		show_remain_time=(TextView)header.findViewById(R.id.show_remain_time);
		show_remain_time.setText(Store_data.getnextalarm(MainActivity.this));//取出最近提醒。
		settime = (TextView) findViewById(R.id.settime);

		timeset = (TextView) findViewById(R.id.timeset);

		settime.setTypeface(typeFace);

		slider = (Slider) findViewById(R.id.sliderNumbern);

		normal_btn = (android.widget.Button) findViewById(R.id.normal);
		shake_btn = (android.widget.Button) findViewById(R.id.shake);
		word_btn = (android.widget.Button) findViewById(R.id.word);


		mListView.setParallaxImageView(mImageView,currentTemperature,weatherText);
		// The header takes list position 0, so adapter positions are list positions minus one.
		mListView.addHeaderView(header, null, false);
		mListView.setRemoveListener(this);
		adapter = new ListViewAdapter(this);
		mListView.setAdapter(adapter);



		menu_btn = (android.widget.Button) findViewById(R.id.menu);
		
		//侧边滑动布局
		slidingMenu = (SlidingMenuView) findViewById(R.id.r);
		slidingMenu.setMenuClickCallback(this);
		slidingMenu.setMenuItems(R.menu.sliding_menu);
		
		//侧边滑动菜单的阴影
		shadow_layout = (RelativeLayout) findViewById(R.id.shadow_layout);
		slidingMenu.setShadowLayout(shadow_layout);
		
		week1 = (android.widget.Button) findViewById(R.id.week1);
		week2 = (android.widget.Button) findViewById(R.id.week2);
		week3 = (android.widget.Button) findViewById(R.id.week3);
		week4 = (android.widget.Button) findViewById(R.id.week4);
		week5 = (android.widget.Button) findViewById(R.id.week5);
		week6 = (android.widget.Button) findViewById(R.id.week6);
		week7 = (android.widget.Button) findViewById(R.id.week7);


		save = (android.widget.Button) findViewById(R.id.save);
		cancle = (android.widget.Button) findViewById(R.id.cancle);
		input = (EditText) findViewById(R.id.input);

		//侧边滑动布局
		menu_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slidingMenu.toggleMenu();
			}
		});
		
		
		df = new SimpleDateFormat("HH:mm");//设置显示时间   小时:分钟
		


		addalarm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				slider.setValue(50);
				// Both time fields start at the current time, matching hourOfDay and minute set
				// just below.
				settime.setText(df.format(System.currentTimeMillis()));
				timeset.setText(df.format(System.currentTimeMillis()));
				input.setText("");
				Calendar cc = Calendar.getInstance();
				hourOfDay = cc.get(Calendar.HOUR_OF_DAY);// 获取时间
				minute = cc.get(Calendar.MINUTE);

				week1.setBackgroundResource(R.drawable.c1);
				week2.setBackgroundResource(R.drawable.c2);
				week3.setBackgroundResource(R.drawable.c3);
				week4.setBackgroundResource(R.drawable.c4);
				week5.setBackgroundResource(R.drawable.c5);
				week6.setBackgroundResource(R.drawable.c6);
				week7.setBackgroundResource(R.drawable.c7);

				normal_btn.setBackgroundResource(R.drawable.mode_10);
				shake_btn.setBackgroundResource(R.drawable.mode_2);
				word_btn.setBackgroundResource(R.drawable.mode_3);

				Animation lInAnim = AnimationUtils.loadAnimation(MainActivity.this,
						R.anim.right_in);
				Animation lOutAnim = AnimationUtils.loadAnimation(MainActivity.this,
						R.anim.left_out);

				viewFlipper.bringChildToFront(clickpanel);
				viewFlipper.setInAnimation(lInAnim);
				viewFlipper.setOutAnimation(lOutAnim);
				viewFlipper.showNext();

				// Shrinks the add button to nothing around its centre. setFillAfter keeps it
				// hidden once the animation ends.
				Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setFillAfter(true);
				animation.setDuration(400);
				addalarm.startAnimation(animation);

				// flag stays false while the editor is shown. Back then closes the editor instead
				// of the activity, and the menu key does nothing.
				flag = false;
				// View animations do not move the hit area. Without this, the scaled-away button
				// would still accept taps while the editor is open.
				addalarm.setClickable(false);// 防止快速点击创建多次输入框

			}
		});


		// Alarms are loaded from storage in index order, 0 to count - 1, so arr index and stored
		// index start out equal.
		if(Store_data.getClocknumber(MainActivity.this)!=0){

			int count = Store_data.getClocknumber(MainActivity.this);
			for (int i = 0; i < count; i++) {
				adapter.arr.add(Store_data.data_takeout(i, MainActivity.this));
			}

		}


		mListView.setOnItemClickListener(new clickitem());

		mListView.setOnItemLongClickListener(new touchLong());

		clickpanel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.clickpanel) {
					InputMethodManager imm = (InputMethodManager) getSystemService(MainActivity.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}

		});

		week1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (week1Enabled) {
					week1.setBackgroundResource(R.drawable.b1);
					week1Enabled = false;
				} else {
					week1.setBackgroundResource(R.drawable.c1);
					week1Enabled = true;
				}
			}
		});
		week2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (week2Enabled) {
					week2.setBackgroundResource(R.drawable.b2);
					week2Enabled = false;
				} else {
					week2.setBackgroundResource(R.drawable.c2);
					week2Enabled = true;
				}

			}
		});
		week3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (week3Enabled) {
					week3.setBackgroundResource(R.drawable.b3);
					week3Enabled = false;
				} else {
					week3.setBackgroundResource(R.drawable.c3);
					week3Enabled = true;
				}
			}
		});
		week4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (week4Enabled) {
					week4.setBackgroundResource(R.drawable.b4);
					week4Enabled = false;
				} else {
					week4.setBackgroundResource(R.drawable.c4);
					week4Enabled = true;
				}
			}
		});
		week5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (week5Enabled) {
					week5.setBackgroundResource(R.drawable.b5);
					week5Enabled = false;
				} else {
					week5.setBackgroundResource(R.drawable.c5);
					week5Enabled = true;
				}
			}
		});
		week6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (week6Enabled) {
					week6.setBackgroundResource(R.drawable.b6);
					week6Enabled = false;
				} else {
					week6.setBackgroundResource(R.drawable.c6);
					week6Enabled = true;
				}
			}
		});
		week7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (week7Enabled) {
					week7.setBackgroundResource(R.drawable.b7);
					week7Enabled = false;
				} else {
					week7.setBackgroundResource(R.drawable.c7);
					week7Enabled = true;
				}
			}
		});
		// 一般模式
		normal_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!normalFlag) {
					normal_btn.setBackgroundResource(R.drawable.mode_10);
					shake_btn.setBackgroundResource(R.drawable.mode_2);
					word_btn.setBackgroundResource(R.drawable.mode_3);
					normalFlag = true;
					shakeFlag = false;
					wordFlag = false;
					mode = 1;
					value = "30";
				}
			}
		});


		shake_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The dialog opens on every tap, even when shake is already selected, and is given
				// the current value.
				showShakeDialog();

				if (!shakeFlag) {
					shake_btn.setBackgroundResource(R.drawable.mode_20);
					normal_btn.setBackgroundResource(R.drawable.mode_1);
					word_btn.setBackgroundResource(R.drawable.mode_3);
					shakeFlag = true;
					normalFlag = false;
					wordFlag = false;
					mode = 2;
				}
			}
		});

		word_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Like shake, this always opens the dialog, passing the current value as the word.
				showWordDialog();
				if (!wordFlag) {
					word_btn.setBackgroundResource(R.drawable.mode_30);
					normal_btn.setBackgroundResource(R.drawable.mode_1);
					shake_btn.setBackgroundResource(R.drawable.mode_2);
					wordFlag = true;
					normalFlag = false;
					shakeFlag = false;
					mode = 3;

				}
			}
		});

		settime.setOnClickListener(new showTimePickerDialogListener());
		timeset.setOnClickListener(new showTimePickerDialogListener());

		// Reattach the listener to a restored time picker
		if (savedInstanceState != null) {

			// A picker recreated by the system after a restore no longer has its listener. It is
			// found again by the tag used when it was shown.
			TimePickerDialog tpd = (TimePickerDialog) getFragmentManager()
					.findFragmentByTag(TIMEPICKER_TAG);
			if (tpd != null) {

				tpd.setOnTimeSetListener(this);
			}

		}
		//保存设置

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stays unclickable until the return animation ends, so a second tap cannot save
				// the same alarm twice.
				save.setClickable(false);

				// Uses today's date with the chosen hour and minute and zeroes the seconds. If
				// that time has already passed today, longtime is earlier than now.
				Calendar c = Calendar.getInstance();//存入long
				c.setTimeInMillis(System.currentTimeMillis());
				c.set(Calendar.HOUR_OF_DAY, hourOfDay);
				c.set(Calendar.MINUTE, minute);
				c.set(Calendar.SECOND, 0);
				c.set(Calendar.MILLISECOND, 0);
				
				
				if (isinit) {
					data_2 = new Alarm_data();
					// The new alarm's index is the count before it is added, so for three alarms
					// it gets index 3, the next free slot.
					data_2.index=adapter.getCount();
					data_2.mode = mode;
					data_2.switchstate = true;
					data_2.tag = input.getText().toString();
					data_2.time = settime.getText().toString();
					data_2.value = value;
					data_2.voice = slider.getValue();
					data_2.week1 = week1Enabled;
					data_2.week2 = week2Enabled;
					data_2.week3 = week3Enabled;
					data_2.week4 = week4Enabled;
					data_2.week5 = week5Enabled;
					data_2.week6 = week6Enabled;
					data_2.week7 = week7Enabled;
					data_2.longtime=c.getTimeInMillis();

					adapter.arr.add(data_2);// adapter才是主体

					System.out.println(data_2.longtime);
					System.out.println(System.currentTimeMillis());
					Store_data.data_putin(data_2,MainActivity.this);
					Store_data.storeClocknumber(adapter.getCount(),MainActivity.this);

					nextToTime=Store_data.gettime_remain(adapter.getCount()-1, MainActivity.this);
					if (null != nextToTime) {
						Toast.makeText(MainActivity.this, nextToTime, Toast.LENGTH_SHORT).show();
					}
					//闹钟历史数量，只有在初始化的时候才会自增
					Store_data.storeClockHistoryNumber(Store_data.getClockHistoryNumber(MainActivity.this)+1, MainActivity.this);

				} else {
					data_2 = new Alarm_data();
					// An edit keeps the alarm's slot and replaces it in place, so the stored count
					// stays the same.
					data_2.index= location-1;
					data_2.mode = mode;
					data_2.switchstate = true;
					data_2.tag = input.getText().toString();
					data_2.time = settime.getText().toString();
					data_2.value = value;
					data_2.voice = slider.getValue();
					data_2.week1 = week1Enabled;
					data_2.week2 = week2Enabled;
					data_2.week3 = week3Enabled;
					data_2.week4 = week4Enabled;
					data_2.week5 = week5Enabled;
					data_2.week6 = week6Enabled;
					data_2.week7 = week7Enabled;
					data_2.longtime=c.getTimeInMillis();
					
					
					Store_data.data_putin(data_2,MainActivity.this);
					Store_data.storeClocknumber(adapter.getCount(),MainActivity.this);

					adapter.arr.set(location - 1, data_2);

						nextToTime=Store_data.gettime_remain(location-1, MainActivity.this );
						if (null != nextToTime) {
							Toast.makeText(MainActivity.this, nextToTime, Toast.LENGTH_SHORT).show();
						}					

					// Returns to add mode, so the next save appends instead of overwriting this
					// slot.
					isinit = true;


				}
				
				
				// Reschedules before reading, so the header shows the alarm that was just saved or
				// edited.
				Store_data.setNextAlarm(MainActivity.this);

				     show_remain_time.setText(Store_data.getnextalarm(MainActivity.this));


				adapter.notifyDataSetChanged();
				Animation rInAnim = AnimationUtils.loadAnimation(MainActivity.this,
						R.anim.left_in);
				Animation rOutAnim = AnimationUtils.loadAnimation(MainActivity.this,
						R.anim.right_out);

				viewFlipper.setInAnimation(rInAnim);
				viewFlipper.setOutAnimation(rOutAnim);
				viewFlipper.showNext();

				Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setFillAfter(true);
				animation.setDuration(400);
				addalarm.startAnimation(animation);

				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						save.setClickable(true);
						// Drops the kept transform. The scale ends at full size, so the button
						// looks the same.
						addalarm.clearAnimation();

					}
				});

				// Every way out of the editor (save, cancel, back) must put flag, the weekday
				// flags, mode and value back to their defaults. The add button does not reset them
				// itself.
				flag = true;
				addalarm.setClickable(true);

				week1Enabled = true;
				week2Enabled = true;
				week3Enabled = true;
				week4Enabled = true;
				week5Enabled = true;
				week6Enabled = true;
				week7Enabled = true;
				value = "30";
				normalFlag = true;
				shakeFlag = false;
				wordFlag = false;
				mode = 1;
			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				cancle.setClickable(false);
				Animation rInAnim = AnimationUtils.loadAnimation(MainActivity.this,
						R.anim.left_in);
				Animation rOutAnim = AnimationUtils.loadAnimation(MainActivity.this,
						R.anim.right_out);

				viewFlipper.setInAnimation(rInAnim);
				viewFlipper.setOutAnimation(rOutAnim);
				viewFlipper.showNext();

				Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setFillAfter(true);
				animation.setDuration(400);
				addalarm.startAnimation(animation);


				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override

					public void onAnimationStart(Animation arg0) {

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						cancle.setClickable(true);
						addalarm.clearAnimation();

					}
				});

				flag = true;
				addalarm.setClickable(true);

				week1Enabled = true;
				week2Enabled = true;
				week3Enabled = true;
				week4Enabled = true;
				week5Enabled = true;
				week6Enabled = true;
				week7Enabled = true;
				isinit = true;
				value = "30";
				normalFlag = true;
				shakeFlag = false;
				wordFlag = false;
				mode = 1;
			}
		});

	}

	private void setOriginRiple(final LayoutRipple layoutRipple) {
		// Posted so the ripple origin is worked out after layout, when the first child has its
		// real position and size. The view must already have at least one child.
		layoutRipple.post(new Runnable() {
			@Override
			public void run() {
				View child = layoutRipple.getChildAt(0);
				layoutRipple.setxRippleOrigin(ViewHelper.getX(child) + child.getWidth() / 2);
				layoutRipple.setyRippleOrigin(ViewHelper.getY(child) + child.getHeight() / 2);
				layoutRipple.setRippleColor(Color.parseColor("#1E88E5"));
				layoutRipple.setRippleSpeed(70);
			}
		});
	}
	

	@Override
	public void onBackPressed() {
	if(slidingMenu.isMenuVisible()){//如果菜单打开
		slidingMenu.hideMenu();//关闭
	}else{
		// With the editor closed, back behaves as usual. Otherwise this repeats cancel's exit
		// steps, except that the cancel button's clickability is left as it is.
		if (flag) {
			super.onBackPressed();
		} else {
			Animation rInAnim = AnimationUtils.loadAnimation(MainActivity.this,
					R.anim.left_in);
			Animation rOutAnim = AnimationUtils.loadAnimation(MainActivity.this,
					R.anim.right_out);

			viewFlipper.setInAnimation(rInAnim);
			viewFlipper.setOutAnimation(rOutAnim);
			viewFlipper.showNext();

			Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setFillAfter(true);
			animation.setDuration(400);
			addalarm.startAnimation(animation);


			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override

				public void onAnimationStart(Animation arg0) {

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					addalarm.clearAnimation();

				}
			});

			flag = true;
			addalarm.setClickable(true);

			week1Enabled = true;
			week2Enabled = true;
			week3Enabled = true;
			week4Enabled = true;
			week5Enabled = true;
			week6Enabled = true;
			week7Enabled = true;
			isinit = true;
			value = "30";
			normalFlag = true;
			shakeFlag = false;
			wordFlag = false;
			mode = 1;

		}
	}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 菜单键切换侧边菜单

		if (flag) {
			slidingMenu.toggleMenu();
		}

		// Returning false means no options menu is shown. The menu key only toggles the sliding
		// menu.
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Bounds are set once the window has focus, after the list has been laid out.
		if (hasFocus) {
			mListView.setViewsBounds(2);
		}
	}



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
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}



	// 得到时分
	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {

		// These fields feed longtime on save. They are set here, by the add button (to now) and
		// by tapping a row (to the stored time), so an edit keeps its time unless one is picked.
		this.hourOfDay = hourOfDay;
		this.minute = minute;
		// Only the minute is zero-padded. Hour 7, minute 5 shows "7:05", while the "HH:mm" format
		// used when adding shows "07:05". This text is saved as the alarm's time.
		if (minute < 10) {
			settime.setText(hourOfDay + ":" + "0" + minute);
			timeset.setText(hourOfDay + ":" + "0" + minute);
		} else {
			settime.setText(hourOfDay + ":" + minute);
			timeset.setText(hourOfDay + ":" + minute);
		}
	}

	@Override
	public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {

	}


	// 左右滑动删除
	@Override
	public void removeItem(ScollListView.RemoveDirection direction, int position) {

	}

	public class showTimePickerDialogListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			Calendar calendar = Calendar.getInstance();
			if (!isinit) {
				// When editing, the picker starts at the stored alarm's time. When adding, it
				// starts at the current time.
				calendar.setTimeInMillis(Store_data.data_takeout(location - 1, MainActivity.this).longtime);

			}

			// The two false arguments select 12-hour display and no vibration, as read by this
			// TimePickerDialog's newInstance.
			TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
					MainActivity.this, calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE),false,false);
			timePickerDialog.show(getFragmentManager(), TIMEPICKER_TAG);
			timePickerDialog.setVibrate(isVibrate());
			timePickerDialog.setCloseOnSingleTapMinute(isCloseOnSingleTapMinute());
		}
	}

	private void showWordDialog() {
		WordDialog wdialog = new WordDialog();
		Bundle bundle = new Bundle();
		bundle.putString("word", value);
		wdialog.setArguments(bundle);
		wdialog.show(getFragmentManager(), "输入解锁词汇");

	}

	private void showShakeDialog(){
		ShakeDialog sdialog = new ShakeDialog();
		Bundle bundle = new Bundle();
		bundle.putString("shakeValume", value);
		sdialog.setArguments(bundle);
		sdialog.show(getFragmentManager(), "选择摇晃强度");

	}

	@Override
	public void onLoginInputComplete(String wordStr,boolean f) {
		// f false means the word was not accepted, so the mode goes back to normal with the
		// default value.
		if (f) {
			value = wordStr;
			System.out.println(value);
		} else {
			normal_btn.setBackgroundResource(R.drawable.mode_10);
			word_btn.setBackgroundResource(R.drawable.mode_3);
			normalFlag = true;
			wordFlag = false;
			mode = 1;
			value = "30";
		}

	}

	@Override
	public void onSelectedComplete(String shakeValume) {
		value=shakeValume;
		System.out.println(shakeValume);
	}

	@Override
	public void onClickOk_btn(int location) {
		
		
		Store_data.cancleAlarm(location - 1, MainActivity.this);//删除系统闹钟
		
		// Runs before adapter.remove, so i still matches the old list order. Every item after the
		// deleted one gets its index lowered by one and is written back. With four alarms and arr
		// index 1 deleted, the items at 2 and 3 are rewritten with index 1 and 2.
		for(int i=0; i<adapter.getCount();i++){//需要将index>location的值全部减一
			if(i!=(location-1)){
			if(i>(location-1)){
				adapter.arr.get(i).index=i-1;
			}
			Store_data.data_putin(adapter.arr.get(i), MainActivity.this);
			}

		}
		// The stored count is written only after this removal, so it reflects the shortened list.
		adapter.remove(location-1);
		
		Store_data.storeClocknumber(adapter.arr.size(),MainActivity.this);
		
		System.out.println(adapter.arr.size());
		Toast.makeText(MainActivity.this, "已删除  ", Toast.LENGTH_SHORT).show();
		
		// The deleted alarm may have been the next one due, so this reschedules and refreshes the
		// header.
		Store_data.setNextAlarm(MainActivity.this);
		show_remain_time.setText(Store_data.getnextalarm(MainActivity.this));

	}

	class clickitem implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> p, View v, int position, long id) {// 点击条目进入编辑界面
			isinit = false;// 声明为修改状态
			// location keeps the header-inclusive position. Every read or write of the edited
			// alarm, here, in save and in the time picker, must subtract one.
			location = position;// 告诉修改过的位置 因为有头部 所以要减一
			// Save builds longtime from these fields, so they start at the stored time.
			Calendar stored = Calendar.getInstance();
			stored.setTimeInMillis(adapter.arr.get(position - 1).longtime);
			hourOfDay = stored.get(Calendar.HOUR_OF_DAY);
			minute = stored.get(Calendar.MINUTE);
			settime.setText(adapter.arr.get(position - 1).time);
			timeset.setText(adapter.arr.get(position - 1).time);
			slider.setValue(adapter.arr.get(position - 1).voice);
			input.setText(adapter.arr.get(position - 1).tag);

			// 星期天数改变
			if (adapter.arr.get(position - 1).week1) {
				week1.setBackgroundResource(R.drawable.c1);
				week1Enabled = true;
			} else {
				week1.setBackgroundResource(R.drawable.b1);
				week1Enabled = false;
			}
			if (adapter.arr.get(position - 1).week2) {
				week2.setBackgroundResource(R.drawable.c2);
				week2Enabled = true;
			} else {
				week2.setBackgroundResource(R.drawable.b2);
				week2Enabled = false;
			}
			if (adapter.arr.get(position - 1).week3) {
				week3.setBackgroundResource(R.drawable.c3);
				week3Enabled = true;
			} else {
				week3.setBackgroundResource(R.drawable.b3);
				week3Enabled = false;
			}
			if (adapter.arr.get(position - 1).week4) {
				week4.setBackgroundResource(R.drawable.c4);
				week4Enabled = true;
			} else {
				week4.setBackgroundResource(R.drawable.b4);
				week4Enabled = false;
			}
			if (adapter.arr.get(position - 1).week5) {
				week5.setBackgroundResource(R.drawable.c5);
				week5Enabled = true;
			} else {
				week5.setBackgroundResource(R.drawable.b5);
				week5Enabled = false;
			}
			if (adapter.arr.get(position - 1).week6) {
				week6.setBackgroundResource(R.drawable.c6);
				week6Enabled = true;
			} else {
				week6.setBackgroundResource(R.drawable.b6);
				week6Enabled = false;
			}
			if (adapter.arr.get(position - 1).week7) {
				week7.setBackgroundResource(R.drawable.c7);
				week7Enabled = true;
			} else {
				week7.setBackgroundResource(R.drawable.b7);
				week7Enabled = false;
			}

			// 模式改变
			if (adapter.arr.get(position - 1).mode == 1) {
				normal_btn.setBackgroundResource(R.drawable.mode_10);
				shake_btn.setBackgroundResource(R.drawable.mode_2);
				word_btn.setBackgroundResource(R.drawable.mode_3);
				normalFlag = true;
				shakeFlag = false;
				wordFlag = false;
				mode = 1;

			}
			if (adapter.arr.get(position - 1).mode == 2) {
				shake_btn.setBackgroundResource(R.drawable.mode_20);
				normal_btn.setBackgroundResource(R.drawable.mode_1);
				word_btn.setBackgroundResource(R.drawable.mode_3);
				shakeFlag = true;
				normalFlag = false;
				wordFlag = false;
				mode = 2;
				// Only shake and word alarms carry a stored value. A normal alarm leaves value as
				// it already was.
				value=adapter.arr.get(position - 1).value;
			}
			if (adapter.arr.get(position - 1).mode == 3) {
				word_btn.setBackgroundResource(R.drawable.mode_30);
				normal_btn.setBackgroundResource(R.drawable.mode_1);
				shake_btn.setBackgroundResource(R.drawable.mode_2);
				wordFlag = true;
				normalFlag = false;
				shakeFlag = false;
				mode = 3;
				value=adapter.arr.get(position - 1).value;

			}

			Animation lInAnim = AnimationUtils.loadAnimation(MainActivity.this,
					R.anim.right_in);
			Animation lOutAnim = AnimationUtils.loadAnimation(MainActivity.this,
					R.anim.left_out);

			viewFlipper.setInAnimation(lInAnim);
			viewFlipper.setOutAnimation(lOutAnim);
			viewFlipper.showNext();

			Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setFillAfter(true);
			animation.setDuration(400);
			addalarm.startAnimation(animation);

			addalarm.setClickable(false);// 防止快速点击创建多次输入框
			flag = false;

		}

	}

	class touchLong implements AdapterView.OnItemLongClickListener {// 长按显示Dialog

		@Override
		public boolean onItemLongClick(AdapterView<?> p, View v, int position, long id) {

			DeleteItemDialog deletedialog = new DeleteItemDialog();
			Bundle bundle = new Bundle();
			// The position includes the header row. onClickOk_btn gets it back and subtracts one.
			bundle.putInt("position", position);
			deletedialog.setArguments(bundle);
			deletedialog.show(getFragmentManager(), "是否删除？");
			return true;
		}
		
	}

	@Override
	public void onScrollStart() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void RibbonMenuItemClick(int itemId) {
		switch (itemId) {
		case R.id.menu_switch:
	        // The Handler is created on the main thread, so the activity starts there 300 ms after
	        // the tap.
	        new Handler().postDelayed(new Runnable(){    
	            public void run() {
	                Intent intent=new Intent();
	                intent.setClass(MainActivity.this, SecondActivity.class);    
	                startActivity(intent);
	                }    
	        }, 300);
			break;
		case R.id.menu_about:
	        new Handler().postDelayed(new Runnable(){    
	            public void run() {
	                Intent intent=new Intent();
	                intent.setClass(MainActivity.this, ThirdActivity.class);    
	                startActivity(intent);
	                }    
	        }, 300);
			break;
		default:
			break;
		}
	}
	public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network at all.
        return cm.getActiveNetworkInfo() != null
                        && cm.getActiveNetworkInfo().isAvailable();
}
}
