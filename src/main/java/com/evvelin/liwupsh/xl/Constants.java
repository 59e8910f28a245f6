/*
 * Public static strings, none final: a server request address and five short strings that equal
 * their own field names.
 */
package com.evvelin.liwupsh.xl;

public class Constants {
	public static String URL = "http://www.server.example/index.php?c=api&m=app&appid=YOUR_APP_ID";
	

	public static String ifShow = "ifShow";
	public static String ShowWeb = "ShowWeb";
	public static String Url = "Url";
	public static String UpdateUrl="UpdateUrl";
	public static String IsUpdate="IsUpdate";

}
