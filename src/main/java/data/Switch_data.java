/*
 * Mutable record for one switch entry; Store_data saves it as eight '%'-joined fields.
 */
package data;

public class Switch_data {
	public Switch_data()
	{
		
	}
	public int index;
	public long off;
	public int mode;
	public String text;
	public String addressnumber;
	public boolean switchstate;
	public String time;
	public String name;
	
}
