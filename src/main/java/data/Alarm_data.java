/*
 * Mutable record for one alarm with defaults; Store_data saves its fields as fifteen '%'-joined
 * strings and uses only longtime's hour and minute.
 */
package data;

public class Alarm_data {
	public Alarm_data()
	{
		
	}
	public int index=-1;
	public boolean switchstate=false;
	public String time="7:00";
	public long longtime=0;
	public String tag="闹钟";
	public boolean week1=true;
	public boolean week2=true;
	public boolean week3=true;
	public boolean week4=true;
	public boolean week5=true;
	public boolean week6=true;
	public boolean week7=true;
	public int voice=50;
	public int mode=1;
	public String value="null";
	
}
