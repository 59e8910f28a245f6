/*
 * Keeps alarm records, switch records, one weather snapshot and their counters in the private
 * SharedPreferences files "SP" and "SPSP". Each record is one string of '%'-joined fields stored
 * under a key equal to its index, and the AlarmManager is armed from these records. Callers store
 * records at indices 0 to count-1 and then the count itself before calling setNextAlarm or
 * setNextSwitch. Those methods read both back, pick the nearest enabled entry and arm a single
 * RTC_WAKEUP broadcast, to AlarmReceiver or ServiceReceiver. setNextAlarm also saves a label that
 * getnextalarm returns, and gettime_remain repeats its search to describe one alarm.
 */
package data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.minezo.locationdemo.Weather;
import com.rl.mainview.AlarmReceiver;
import com.rl.secondactivity.ServiceReceiver;

import java.util.Calendar;


public class Store_data {
	/**
	 * Shared handle, fetched again from the context by every method that schedules or cancels, so
	 * it is always set before use.
	 */
	static AlarmManager alarmManager;
	
	
	
	/**
	 * Hold the last counts returned by getClocknumber, getSwitchnumber and getClockHistoryNumber;
	 * each getter overwrites its field from storage and never reads it first.
	 */
	static int clock_number=0;
	static int switch_number=0;
	static int clock_history_number=0;
	static int counter=0;
	/**
	 * Writes the record under the string of its index, replacing any earlier record with that
	 * index; a null record writes nothing. The field order must match data_takeout's positions 0
	 * to 14, and time, tag and value must not contain '%'. A default record with index set to 0
	 * becomes "0%false%7:00%闹钟%true%true%true%true%true%true%true%50%1%null%0"; left at -1 it
	 * lands under key "-1", which no loop over 0..count-1 reads.
	 */
	public static void data_putin(Alarm_data data,Context context)
	{
		SharedPreferences preferences=context.getSharedPreferences("SP",context.MODE_PRIVATE);
		if(data!=null){
			SharedPreferences.Editor editor=preferences.edit();
			String id=""+data.index;
			String state=""+data.index+"%"+data.switchstate+"%"+data.time+"%"+data.tag+"%"+data.week1
					+"%"+data.week2+"%"+data.week3+"%"+data.week4+"%"+data.week5+"%"+data.week6+"%"+data.week7
					+"%"+data.voice+"%"+data.mode+"%"+data.value+"%"+data.longtime;
			editor.putString(id,state);
			// commit writes synchronously; its boolean result is not checked.
			editor.commit();
		}
		
	}
	/**
	 * The snapshot is always stored under the key "weather", so each call replaces the last one;
	 * its twenty fields must keep the order weatherdata_takeout reads and must not contain '%'.
	 */
	public static void weatherdata_putin(Weather weatherdata,Context context)
	{
		SharedPreferences preferences=context.getSharedPreferences("SP",context.MODE_PRIVATE);
		if(weatherdata!=null){
			SharedPreferences.Editor editor=preferences.edit();
			String id="weather";
			String state=""+weatherdata.cityname+"%"+weatherdata.data_date+"%"+weatherdata.date1+"%"
					+weatherdata.date2+"%"+weatherdata.date3+"%"+weatherdata.date4+"%"+weatherdata.pm25
					+"%"+weatherdata.temperature1+"%"+weatherdata.temperature2+"%"+weatherdata.temperature3
					+"%"+weatherdata.temperature4+"%"+weatherdata.temperature_now+"%"+weatherdata.weather1+"%"
					+weatherdata.weather2+"%"+weatherdata.weather3+"%"+weatherdata.weather4+"%"
					+weatherdata.wind1+"%"+weatherdata.wind2+"%"+weatherdata.wind3+"%"+weatherdata.wind4;
			editor.putString(id,state);
			editor.commit();
		}
	}
	/**
	 * Rebuilds a record by splitting the stored string on '%' and parsing the fields by position.
	 * A record must exist at index, since a missing key yields null and the split then throws; a
	 * non-numeric index, voice, mode or longtime field throws NumberFormatException.
	 */
	public static Alarm_data data_takeout(int index,Context context)
	{
		Alarm_data data=new Alarm_data();
		SharedPreferences preferences=context.getSharedPreferences("SP",context.MODE_PRIVATE);
		String id=""+index;
		String state=preferences.getString(id, null);
		
		String[] dataa=state.split("%");
		data.index=Integer.parseInt(dataa[0]);
		data.switchstate=Boolean.parseBoolean(dataa[1]);
		data.time=dataa[2];
		data.tag=dataa[3];
		data.week1=Boolean.parseBoolean(dataa[4]);
		data.week2=Boolean.parseBoolean(dataa[5]);
		data.week3=Boolean.parseBoolean(dataa[6]);
		data.week4=Boolean.parseBoolean(dataa[7]);
		data.week5=Boolean.parseBoolean(dataa[8]);
		data.week6=Boolean.parseBoolean(dataa[9]);
		data.week7=Boolean.parseBoolean(dataa[10]);
		data.voice=Integer.parseInt(dataa[11]);
		data.mode=Integer.parseInt(dataa[12]);
		data.value=dataa[13];
		data.longtime=Long.parseLong(dataa[14]);
		return data;
	}
		/**
		 * weatherdata_putin must have run first, or state is null. split without a limit drops
		 * trailing empty strings, so the stored string must end in a non-empty wind4 field for
		 * position 19 to exist.
		 */
		public static Weather weatherdata_takeout(Context context)
		{
			Weather data=new Weather();
			SharedPreferences preferences=context.getSharedPreferences("SP",context.MODE_PRIVATE);
			String id="weather";
			String state=preferences.getString(id, null);
			
			String[] dataa=state.split("%");
			data.cityname=dataa[0];
			data.data_date=dataa[1];
			data.date1=dataa[2];
			data.date2=dataa[3];
			data.date3=dataa[4];
			data.date4=dataa[5];
			data.pm25=dataa[6];
			data.temperature1=dataa[7];
			data.temperature2=dataa[8];
			data.temperature3=dataa[9];
			data.temperature4=dataa[10];
			data.temperature_now=dataa[11];
			data.weather1=dataa[12];
			data.weather2=dataa[13];
			data.weather3=dataa[14];
			data.weather4=dataa[15];
			data.wind1=dataa[16];
			data.wind2=dataa[17];
			data.wind3=dataa[18];
			data.wind4=dataa[19];
			
			return data;
		}
	/**
	 * Returns 0 when no count was ever stored; otherwise it parses the string that
	 * storeClocknumber wrote.
	 */
	public static int getClocknumber(Context context)
	{
		SharedPreferences preferences=context.getSharedPreferences("SP",context.MODE_PRIVATE);
		String id="clock_number";
		String state=preferences.getString(id, null);
		if(state==null){
			clock_number=0;
		}
		else {
			clock_number=Integer.parseInt(state);
			
		}
		return clock_number;
		
	}
	/**
	 * Stores the count as a string under "clock_number", the key getClocknumber parses.
	 */
	public static void storeClocknumber(int a,Context context)
	{
		SharedPreferences preferences=context.getSharedPreferences("SP",context.MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		String id="clock_number";
		String state=""+a;	
		editor.putString(id,state);
		editor.commit();
	}
	/**
	 * Same scheme as getClocknumber under the key "clock_history_number", returning 0 when absent.
	 */
	public static int getClockHistoryNumber(Context context)
	{
		SharedPreferences preferences=context.getSharedPreferences("SP",context.MODE_PRIVATE);
		String id="clock_history_number";
		String state=preferences.getString(id, null);
		if(state==null){
			clock_history_number=0;
		}
		else {
			clock_history_number=Integer.parseInt(state);
		}
		return clock_history_number;
	}
	/**
	 * Writes the history count as a string for getClockHistoryNumber.
	 */
	public static void storeClockHistoryNumber(int num,Context context)
	{
		SharedPreferences preferences=context.getSharedPreferences("SP",context.MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		String id="clock_history_number";
		String state=""+num;
		editor.putString(id,state);
		editor.commit();
	}
	/**
	 * Scans every enabled alarm over today and the next seven days, so a time already passed today
	 * is found again a week later, picks the smallest positive distance in minutes, and schedules
	 * only that one alarm.
	 */
	@SuppressWarnings("deprecation")
	public static void setNextAlarm(Context context)
	{
		Calendar c=Calendar.getInstance();
		int index=-1;
		// -100000 marks that no candidate has been found yet; the first positive b replaces it.
		int a=-100000;
		// Counts days ahead of today; each case raises it by one before testing, so it equals j
		// inside the day loop.
		int offset=-1;
		int day=c.get(Calendar.DAY_OF_WEEK);
		
		Calendar data_c=Calendar.getInstance();
		int alarmcount=getClocknumber(context);
		
		// have ends the day scan for the current alarm; clockon records that some alarm qualified,
		// which decides whether anything is scheduled.
		boolean have=false;
		boolean clockon=false;
		
		for(int i=0;i<alarmcount;i++){
			offset=-1;
			// Reset for each alarm because the day loop advances day; otherwise the next alarm
			// would start its scan on the weekday where the previous scan stopped.
			c=Calendar.getInstance();
			day=c.get(Calendar.DAY_OF_WEEK);
				// Disabled alarms are skipped whole; every data_takeout call re-reads and
				// re-parses the stored string.
				if(data_takeout(i, context).switchstate==true){
					// Eight passes cover today and the next seven days, so today's weekday is
					// tested twice, at offset 0 and at offset 7.
					for(int j=0;j<8;j++)
					{
						// DAY_OF_WEEK starts at Sunday (1); week1..week7 are Monday..Sunday
						switch(day)
						{
						case 1:
							offset++;
							
							
							if(data_takeout(i, context).week7==true)
							{
								// Only the hour and minute of longtime count; its date part is
								// ignored.
								data_c.setTimeInMillis(data_takeout(i, context).longtime);
								c=Calendar.getInstance();
								// Minutes from now until the alarm time on that day. On Wednesday
								// at 22:30 (day 4), a Thursday alarm at 07:00 gets offset 1, so
								// 1440 + (7 - 22) * 60 + 0 - 30 = 510, which is 8 h 30 min.
								int b=offset*24*60+(data_c.get(Calendar.HOUR_OF_DAY)-c.get(Calendar.HOUR_OF_DAY))*60+data_c.get(Calendar.MINUTE)-c.get(Calendar.MINUTE);
								// b > 0 rejects times already passed and the current minute; b < a
								// keeps the earliest result across all alarms.
								if((b<a||a==-100000)&&b>0){
									a=b;
									index=i;
									clockon=true;
									have=true;
								}
							}
							break;
						case 2:
							offset++;
							
							if(data_takeout(i, context).week1==true)
							{
								data_c.setTimeInMillis(data_takeout(i, context).longtime);
								c=Calendar.getInstance();
								int b=offset*24*60+(data_c.get(Calendar.HOUR_OF_DAY)-c.get(Calendar.HOUR_OF_DAY))*60+data_c.get(Calendar.MINUTE)-c.get(Calendar.MINUTE);
								if((b<a||a==-100000)&&b>0){
									a=b;
									index=i;
									clockon=true;
									have=true;
								}
							}
							break;
						case 3:
							offset++;
							
							if(data_takeout(i, context).week2==true)
							{
								data_c.setTimeInMillis(data_takeout(i, context).longtime);
								c=Calendar.getInstance();
								int b=offset*24*60+(data_c.get(Calendar.HOUR_OF_DAY)-c.get(Calendar.HOUR_OF_DAY))*60+data_c.get(Calendar.MINUTE)-c.get(Calendar.MINUTE);
								if((b<a||a==-100000)&&b>0){
									a=b;
									index=i;
									clockon=true;
									have=true;
								}
							}
							break;
						case 4:
							offset++;
							
							if(data_takeout(i, context).week3==true)
							{
								data_c.setTimeInMillis(data_takeout(i, context).longtime);
								c=Calendar.getInstance();
								int b=offset*24*60+(data_c.get(Calendar.HOUR_OF_DAY)-c.get(Calendar.HOUR_OF_DAY))*60+data_c.get(Calendar.MINUTE)-c.get(Calendar.MINUTE);
								if((b<a||a==-100000)&&b>0){
									a=b;
									index=i;
									clockon=true;
									have=true;
								}
							}
							break;
						case 5:
							offset++;
							
							if(data_takeout(i, context).week4==true)
							{
								data_c.setTimeInMillis(data_takeout(i, context).longtime);
								c=Calendar.getInstance();
								int b=offset*24*60+(data_c.get(Calendar.HOUR_OF_DAY)-c.get(Calendar.HOUR_OF_DAY))*60+data_c.get(Calendar.MINUTE)-c.get(Calendar.MINUTE);
								if((b<a||a==-100000)&&b>0){
									a=b;
									index=i;
									clockon=true;
									have=true;
								}
							}
							break;
						case 6:
							offset++;
							
							if(data_takeout(i, context).week5==true)
							{
								data_c.setTimeInMillis(data_takeout(i, context).longtime);
								c=Calendar.getInstance();
								int b=offset*24*60+(data_c.get(Calendar.HOUR_OF_DAY)-c.get(Calendar.HOUR_OF_DAY))*60+data_c.get(Calendar.MINUTE)-c.get(Calendar.MINUTE);
								if((b<a||a==-100000)&&b>0){
									a=b;
									index=i;
									clockon=true;
									have=true;
								}
							}
							break;
						case 7:
							offset++;
							
							if(data_takeout(i, context).week6==true)
							{
								data_c.setTimeInMillis(data_takeout(i, context).longtime);
								c=Calendar.getInstance();
								int b=offset*24*60+(data_c.get(Calendar.HOUR_OF_DAY)-c.get(Calendar.HOUR_OF_DAY))*60+data_c.get(Calendar.MINUTE)-c.get(Calendar.MINUTE);
								if((b<a||a==-100000)&&b>0){
									a=b;
									index=i;
									clockon=true;
									have=true;
								}
							}
							break;
							
						default:
							break;
						}
					// Each later day for the same alarm only adds 1440 minutes, so the scan stops
					// at the first accepted day; otherwise it wraps from Saturday (7) to Sunday
					// (1).
					if(have==true)
						{
						break;
						}
						else if(day==7)
						{
							day=1;
						}
						else {
							day++;
						}
				}
				have=false;
			 }
		 }
		// The trigger is now plus a minutes with seconds cleared: at 22:30:40 with a = 510 it
		// fires at 07:00:00, matching b, which ignored seconds.
		if(clockon==true){
			c=Calendar.getInstance();
			c.add(Calendar.MINUTE, a);
			c.set(Calendar.SECOND,0);
			alarmManager=(AlarmManager)context.getSystemService(context.ALARM_SERVICE);
			Intent intent=new Intent(context,AlarmReceiver.class);
			// mode and index travel as string extras to AlarmReceiver.
			intent.putExtra("mode", ""+data_takeout(index, context).mode);
			intent.putExtra("index", ""+data_takeout(index, context).index);
			// Request code 0 and an Intent that differs only in extras match the earlier
			// PendingIntent, so FLAG_UPDATE_CURRENT refreshes the extras and set replaces the
			// alarm already pending; only one alarm is armed at a time.
			PendingIntent pendingintent=PendingIntent.getBroadcast(context, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.set(AlarmManager.RTC_WAKEUP,c.getTimeInMillis(), pendingintent);
			// The label is a fixed prefix plus the chosen alarm's time text; with no candidate a
			// single space is stored.
			storenextalarm("下一闹钟："+data_takeout(index, context).time,context);
			
		}
		else {
			storenextalarm(" ",context);
		}
	}
	/**
	 * Runs setNextAlarm's eight-day search for alarm i alone and turns the minutes into a
	 * sentence, leaving out a zero day or hour part. For a = 1590 the result reads
	 * "将在1天2小时30分钟后提醒。". If the alarm is off or no enabled day lies ahead, it returns the fixed
	 * "暂不提醒。" text.
	 */
	public static String gettime_remain(int i,Context context){
		int day=Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// In each case c is overwritten with the alarm's stored time, while c1 holds the current
		// time.
		Calendar c=Calendar.getInstance();
		String notification="暂不提醒。";
		
		int offset=-1;
		int a=-100000;
		boolean have=false;
		
		// A disabled alarm leaves a at its sentinel, which selects the fixed text.
		if(data_takeout(i, context).switchstate==true){
			for(int j=0;j<8;j++)
			{
				switch(day)
				{
				case 1:
					offset++;
					if(data_takeout(i, context).week7==true)
					{
						c.setTimeInMillis(data_takeout(i, context).longtime);
						Calendar c1=Calendar.getInstance();
						int b=offset*24*60+(c.get(Calendar.HOUR_OF_DAY)-c1.get(Calendar.HOUR_OF_DAY))*60+c.get(Calendar.MINUTE)-c1.get(Calendar.MINUTE);
						if((b<a||a==-100000)&&b>0){
							a=b;
							have=true;
						}
					}
					break;
				case 2:
					offset++;
					if(data_takeout(i, context).week1==true)
					{
						c.setTimeInMillis(data_takeout(i, context).longtime);
						Calendar c1=Calendar.getInstance();
						int b=offset*24*60+(c.get(Calendar.HOUR_OF_DAY)-c1.get(Calendar.HOUR_OF_DAY))*60+c.get(Calendar.MINUTE)-c1.get(Calendar.MINUTE);
						if((b<a||a==-100000)&&b>0){
							a=b;
							have=true;
						}
					}
					break;
				case 3:
					offset++;
					if(data_takeout(i, context).week2==true)
					{
						c.setTimeInMillis(data_takeout(i, context).longtime);
						Calendar c1=Calendar.getInstance();
						int b=offset*24*60+(c.get(Calendar.HOUR_OF_DAY)-c1.get(Calendar.HOUR_OF_DAY))*60+c.get(Calendar.MINUTE)-c1.get(Calendar.MINUTE);
						if((b<a||a==-100000)&&b>0){
							a=b;
							have=true;
						}
					}
					break;
				case 4:
					offset++;
					if(data_takeout(i, context).week3==true)
					{
						c.setTimeInMillis(data_takeout(i, context).longtime);
						Calendar c1=Calendar.getInstance();
						int b=offset*24*60+(c.get(Calendar.HOUR_OF_DAY)-c1.get(Calendar.HOUR_OF_DAY))*60+c.get(Calendar.MINUTE)-c1.get(Calendar.MINUTE);
						if((b<a||a==-100000)&&b>0){
							a=b;
							have=true;
						}
					}
					break;
				case 5:
					offset++;
					if(data_takeout(i, context).week4==true)
					{
						c.setTimeInMillis(data_takeout(i, context).longtime);
						Calendar c1=Calendar.getInstance();
						int b=offset*24*60+(c.get(Calendar.HOUR_OF_DAY)-c1.get(Calendar.HOUR_OF_DAY))*60+c.get(Calendar.MINUTE)-c1.get(Calendar.MINUTE);
						if((b<a||a==-100000)&&b>0){
							a=b;
							have=true;
						}
					}
					break;
				case 6:
					offset++;
					if(data_takeout(i, context).week5==true)
					{
						c.setTimeInMillis(data_takeout(i, context).longtime);
						Calendar c1=Calendar.getInstance();
						int b=offset*24*60+(c.get(Calendar.HOUR_OF_DAY)-c1.get(Calendar.HOUR_OF_DAY))*60+c.get(Calendar.MINUTE)-c1.get(Calendar.MINUTE);
						if((b<a||a==-100000)&&b>0){
							a=b;
							have=true;
						}
					}
					break;
				case 7:
					offset++;
					if(data_takeout(i, context).week6==true)
					{
						c.setTimeInMillis(data_takeout(i, context).longtime);
						Calendar c1=Calendar.getInstance();
						int b=offset*24*60+(c.get(Calendar.HOUR_OF_DAY)-c1.get(Calendar.HOUR_OF_DAY))*60+c.get(Calendar.MINUTE)-c1.get(Calendar.MINUTE);
						if((b<a||a==-100000)&&b>0){
							a=b;
							have=true;
						}
					}
					break;
					
				default:
					break;
				}
			if(have==true)
				{
				break;
				}
				else if(day==7)
				{
					day=1;
				}
				else {
					day++;
				}
		}
		}
		if(a!=-100000){
			// a / 1440 gives whole days; for 510 it is 0, so the sentence starts without a day
			// part.
			if(a/1440==0)
			{
				notification="将在";
			}
			else {
				notification="将在"+a/1440+"天";	
				}
			// Remainder after the days: 1590 % 1440 = 150, then 150 / 60 = 2 hours and 150 % 60 =
			// 30 minutes.
			a=a%1440;
			if(a/60!=0)
			{
				notification=notification+a/60+"小时";
			}
			a=a%60;
			// A zero minute part is left out, so 120 gives "将在2小时后提醒。".
			if(a==0)
			{
				notification=notification+"后提醒。";
			}
			else {
				notification=notification+a+"分钟后提醒。";
				}
		}
		else {
			notification="暂不提醒。";
			}
		return notification;
	}
	/**
	 * Reads mode only to put it in the extra. Intent matching ignores extras, so this
	 * PendingIntent (request code 0, AlarmReceiver) equals the one setNextAlarm armed, and cancel
	 * removes that pending alarm. The record at index must still exist, or data_takeout throws.
	 */
	public static void cancleAlarm(int index,Context context)
	{
		Intent alarmIntent = new Intent(context, AlarmReceiver.class);
		alarmIntent.putExtra("mode",data_takeout(index, context).mode);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
		alarmManager=(AlarmManager)context.getSystemService(context.ALARM_SERVICE);
		alarmManager.cancel(sender);
		
	}
	/**
	 * Saved under "nextalarm" for getnextalarm.
	 */
	private static void storenextalarm(String str,Context context)
	{
		SharedPreferences preferences=context.getSharedPreferences("SP",context.MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		String id="nextalarm";
		String state=str;	
		editor.putString(id,state);
		editor.commit();
	}
	/**
	 * Returns an empty string until setNextAlarm has stored a label.
	 */
	public static String getnextalarm(Context context)
	{
		SharedPreferences preferences=context.getSharedPreferences("SP",context.MODE_PRIVATE);
		String id="nextalarm";
		String str=preferences.getString(id, null);
		if(str==null){
			str="";
		}
		return str;
	}
	
	
	
	
		/**
		 * Switch records live in the separate file "SPSP", so their index keys never clash with
		 * alarm keys in "SP". The eight fields follow the order switchdata_takeout reads, and a
		 * null String field is written and later read back as the text "null". A null record
		 * writes nothing.
		 */
		public static void switchdata_putin(Switch_data switchdata,Context context)
		{
			SharedPreferences preferences=context.getSharedPreferences("SPSP",context.MODE_PRIVATE);
			if(switchdata!=null){
				SharedPreferences.Editor editor=preferences.edit();
				String id=""+switchdata.index;
				String state=""+switchdata.index+"%"+switchdata.off+"%"+switchdata.mode+"%"+switchdata.text
						+"%"+switchdata.addressnumber+"%"+switchdata.switchstate+"%"
						+switchdata.time+"%"+switchdata.name;
				editor.putString(id,state);
				editor.commit();
			}
		}
		/**
		 * The -1 limit keeps trailing empty fields, so "0%5000%1%%%true%%" still yields eight
		 * parts, with empty text, addressnumber, time and name. A missing key makes state null and
		 * the split throws.
		 */
		public static Switch_data switchdata_takeout(int index,Context context)
		{
			Switch_data data=new Switch_data();
			SharedPreferences preferences=context.getSharedPreferences("SPSP",context.MODE_PRIVATE);
			String id=""+index;
			String state=preferences.getString(id, null);
			
			String[]dataa=state.split("%",-1);
			data.index=Integer.parseInt(dataa[0]);
			data.off=Long.parseLong(dataa[1]);
			data.mode=Integer.parseInt(dataa[2]);
			data.text=dataa[3];
			data.addressnumber=dataa[4];
			data.switchstate=Boolean.parseBoolean(dataa[5]);
			data.time=dataa[6];
			data.name=dataa[7];
			
						
			return data;
		}
		/**
		 * Returns 0 when no count is stored in "SPSP".
		 */
		public static int getSwitchnumber(Context context)
		{
			SharedPreferences preferences=context.getSharedPreferences("SPSP",context.MODE_PRIVATE);
			String id="switch_number";
			String state=preferences.getString(id, null);
			if(state==null){
				switch_number=0;
			}
			else {
				switch_number=Integer.parseInt(state);
			}
			return switch_number;
			
		}
		/**
		 * Stores the count as a string under "switch_number" in "SPSP".
		 */
		public static void storeSwitchnumber(int a,Context context)
		{
			SharedPreferences preferences=context.getSharedPreferences("SPSP",context.MODE_PRIVATE);
			SharedPreferences.Editor editor=preferences.edit();
			String id="switch_number";
			String state=""+a;	
			editor.putString(id,state);
			editor.commit();
		}
		
		/**
		 * Picks the enabled switch with the smallest off value and arms a broadcast at that time.
		 * With enabled values 9000, 5000 and 7000 at indices 0 to 2, it chooses 5000 at index 1.
		 */
		public static void setNextSwitch(Context context)
		{
			int index=-1;
			long date;
			// 0 means no candidate yet, so an off value of 0 is replaced by any later enabled
			// entry.
			long a=0;
			
			int switchcount=getSwitchnumber(context);
			
			boolean clockon=false;
			
			for(int i=0;i<switchcount;i++){
					
					if(switchdata_takeout(i, context).switchstate==true){
						date=switchdata_takeout(i, context).off;
						if(a==0||a>date)
						{
							a=date;
							index=i;
							clockon=true;
						}
					}
				 }
			if(clockon){
				alarmManager=(AlarmManager)context.getSystemService(context.ALARM_SERVICE);
				Intent intent=new Intent(context,ServiceReceiver.class);
				intent.putExtra("index", ""+switchdata_takeout(index, context).index);
				// The target component differs from the alarm's PendingIntent, so both can stay
				// pending, but each call here replaces the previous switch broadcast.
				PendingIntent pendingintent=PendingIntent.getBroadcast(context, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
				// a is used directly as wall-clock milliseconds for RTC_WAKEUP, so off must hold
				// an absolute time.
				alarmManager.set(AlarmManager.RTC_WAKEUP,a, pendingintent);
			}
			
		}
		/**
		 * Cancels the single switch broadcast armed by setNextSwitch, matched by its
		 * ServiceReceiver component and request code 0.
		 */
		public static void cancleswitch(int index,Context context)
		{
			Intent alarmIntent = new Intent(context, ServiceReceiver.class);
			PendingIntent sender = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
			alarmManager=(AlarmManager)context.getSystemService(context.ALARM_SERVICE);
			alarmManager.cancel(sender);
		}
		
		
	
		
}
