/*
 * Fetches a city's weather as XML over HTTP, parses it into a Weather object and shows it in
 * Android TextViews. Each getwebweather overload starts a worker thread that URL-encodes the city,
 * opens a connection to weatherUrl + encodedCityName + urlSuffix, and hands the stream to
 * getweather, which fills a fresh Weather. The thread then posts a Runnable to the first TextView
 * so the show and icon methods run on the UI thread. The icon methods turn a condition string into
 * a picture through getimageindex. The encodedCityName field is shared: each worker thread writes
 * it just before building its URL.
 */
package com.minezo.locationdemo;

import android.widget.TextView;

import com.rl.mainview.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Getweatherdata {
	String stra=null;
	/**
	 * Base of the request; the encoded city goes directly after "location=", followed by
	 * urlSuffix.
	 */
	String weatherUrl = "http://api.map.baidu.com/telematics/v3/weather?location=";
	String encodedCityName = null; // 被encode的城市名。如“杭州”被转换后就是%E6%9D%AD%E5%B7%9E
	
	/**
	 * Appended after the city; output=xml matches the DOM parsing done in getweather.
	 */
	String urlSuffix =  "&output=xml&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE";

	/**
	 * Package-private, so instances are created from inside this package, as MyWeather does.
	 */
	Getweatherdata() {
	}
	
	/**
	 * Parses the response stream into weather, reading entries by tag name in document order. It
	 * needs a status element, at least four date entries, at least three weather, wind and
	 * temperature entries, and one pm25 and one currentCity entry. If one is missing, item()
	 * returns null and the resulting exception is caught and printed, and fields set before that
	 * point stay filled. The cityname argument is not read here; weather.cityname comes from
	 * currentCity in the response.
	 */
	public void getweather (InputStream inStream,String cityname,Weather weather)
	{
		 DocumentBuilderFactory factory =DocumentBuilderFactory.newInstance();
		 try {
			 // 禁止DOCTYPE，防止外部实体注入
			 factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		 } catch (ParserConfigurationException e) {
			 // 解析器不支持该特性时按原方式解析
		 }
		    
		    try  
		    { 
		    	DocumentBuilder builder =factory.newDocumentBuilder();
				Document dom =builder.parse(inStream);
				Element root =dom.getDocumentElement();
				// Only the first status element is read; if there is none, item(0) is null,
				// getTextContent throws, and control lands in the catch below.
				Element results =(Element)root.getElementsByTagName("status").item(0);
				String nodeValue =results.getTextContent();
				// Fields are filled only when status is exactly "success". Any other status leaves
				// the object all null; the stream is closed either way.
				if(nodeValue.equals("success")){
					// The first date entry becomes data_date, shown later as the update time; the
					// second entry holds parts separated by single spaces.
					NodeList items=root.getElementsByTagName("date");
					 weather.data_date=items.item(0).getTextContent();
					 	String[] date1temper=items.item(1).getTextContent().split(" ");
					 	weather.date1=date1temper[0];
					 	// A third part loses 4 characters at the front and 1 at the end; for a
					 	// 9-character part, the characters at indices 4 to 7 remain. A part
					 	// shorter than 5 characters makes substring throw, which stops parsing.
					 	if(date1temper.length==3)
					 	{
					 	weather.temperature_now=date1temper[2].substring(4, date1temper[2].length()-1);
					 	}
					 	weather.date2=items.item(2).getTextContent();
					 	weather.date3=items.item(3).getTextContent();
					 	// date4 is set only when there are exactly five date entries; otherwise it
					 	// stays null.
					 	if(items.getLength()==5){
					 		weather.date4=items.item(4).getTextContent();
					 	}

					 	items=root.getElementsByTagName("weather");
					 	weather.weather1=items.item(0).getTextContent();
					 	weather.weather2=items.item(1).getTextContent();
					 	weather.weather3=items.item(2).getTextContent();
					 	// weather4, and likewise wind4 and temperature4, are set only when exactly
					 	// four entries exist; with more than four, the fourth is ignored.
					 	if(items.getLength()==4){
					 		weather.weather4=items.item(3).getTextContent();
					 	}
					 	items=root.getElementsByTagName("wind");
					 	weather.wind1=items.item(0).getTextContent();
					 	weather.wind2=items.item(1).getTextContent();
					 	weather.wind3=items.item(2).getTextContent();
					 	if(items.getLength()==4){
					 		weather.wind4=items.item(3).getTextContent();
					 	}
					 	items=root.getElementsByTagName("temperature");
					 	weather.temperature1=items.item(0).getTextContent();
					 	// Falls back to the last two characters of the first temperature when the
					 	// date line had no third part; a 6-character value yields its characters
					 	// at indices 4 and 5. A value shorter than 2 characters throws.
					 	if(weather.temperature_now==null)
					 	{
					 		weather.temperature_now=weather.temperature1.substring(weather.temperature1.length()-2, weather.temperature1.length());
					 	}
					 		
					 	weather.temperature2=items.item(1).getTextContent();
					 	weather.temperature3=items.item(2).getTextContent();
					 	if(items.getLength()==4){
					 		weather.temperature4=items.item(3).getTextContent();
					 	}
					 	// Only the first pm25 entry and the first currentCity entry are used.
					 	items=root.getElementsByTagName("pm25");
					 	weather.pm25=items.item(0).getTextContent();
					 	items=root.getElementsByTagName("currentCity");
					 	weather.cityname=items.item(0).getTextContent();     	
				}
		    }   
		    catch(Exception e)  
		    {    
		    	// Any failure, including a null item or a bad substring, is only printed; the
		    	// method returns normally, so the callers go on to display whatever weather holds.
		    	e.printStackTrace();
		    }  
		    finally
		    {
		    	try { inStream.close(); } catch (IOException e) { e.printStackTrace(); }
		    }
	}

	/**
	 * 用于城市天气的重载函数，网络获取      天气数据
	 * @param cityname
	 * @param tv
	 * @param t1_weatherIcon
	 * @param t1_temperature
	 * @param t2_weatherIcon
	 * @param t2_temperature
	 * @param t3_weatherIcon
	 * @param t3_temperature
	 */
	public void getwebweather(final String cityname, final TextView tv,
			final TextView weatherText, final TextView weatherIcon,
			final TextView t1_weatherIcon, final TextView t1_temperature,
			final TextView t2_weatherIcon, final TextView t2_temperature,
			final TextView t3_weatherIcon, final TextView t3_temperature,
			final TextView locationCity, final TextView updateTime) {
		// A new Weather for each call, so every request fills and shows its own object; it is
		// final so both the worker and the posted Runnable can reach it.
		final Weather weather = new Weather();
		 // Network work has to stay off the Android UI thread, so the fetch runs on a new thread
		 // and this method returns at once.
		 new Thread(new Runnable() {
		       @Override
		       public void run() {
		              try {
		                  // If encoding throws, encodedCityName keeps whatever an earlier call
		                  // left in it, or null, and that value goes into the URL.
		                  encodedCityName = URLEncoder.encode(cityname,"UTF-8");
		              } catch (UnsupportedEncodingException e) {
		                  e.printStackTrace();
		              }
		              
		              // 2.完整的URL
		              try {
		                  URL url = new URL(weatherUrl +encodedCityName+urlSuffix);

		                  System.out.println(url);
		                  
		              
		                  try {
		                      // 创建一个Http连接
		                      URLConnection urlConn =  url.openConnection();
		                  	// The 1000 ms limit covers only connecting; reading uses the
		                  	// connection's default.
		                  	urlConn.setConnectTimeout (1000);
		                  	InputStream inStream = urlConn.getInputStream();
		                  	getweather(inStream,cityname,weather);
		                  }catch (IOException e) {
		                      e.printStackTrace();
		                  }
		              } catch (MalformedURLException e) {
		                  e.printStackTrace();
		              }

		           // Posting to tv runs the display on the UI thread after the fetch, whether it
		           // succeeded or not; after a failure weather still holds nulls, and those are
		           // what the views get.
		           tv.post(new Runnable() {
		               @Override
		               public void run() {
		                		// The forecast views receive entries 2 to 4: t1 gets weather2 and
		                		// temperature2, t2 the third entry, t3 the fourth, while tv,
		                		// weatherIcon and weatherText show the current entry.
		                		showweather(weather,tv, t1_temperature,t2_temperature,t3_temperature,locationCity,updateTime);
		                		setbackground(weather,weatherIcon);
		                		setWeatherText(weather,weatherText);
		                		setbackground1(weather,t1_weatherIcon);
		                		setbackground2(weather,t2_weatherIcon);
		                		setbackground3(weather,t3_weatherIcon);
		                  }
		              });
		          }
		       }).start();
	}


	/**
	 * 用于本地城市天气的重载，网络获取   天气数据 
	 * @param cityname
	 * @param tv
	 * @param weatherText
	 * @param weatherIcon
	 */
	public void getwebweather(final String cityname, final TextView tv,
			final TextView weatherText, final TextView weatherIcon) {
		// Same fetch as the overload above, but only tv, one text view and the icon are updated.
		final Weather weather = new Weather();
		 new Thread(new Runnable() {
		       @Override
		       public void run() {
		              try {
		                  encodedCityName = URLEncoder.encode(cityname,"UTF-8");
		              } catch (UnsupportedEncodingException e) {
		                  e.printStackTrace();
		              }
		              
		              // 2.完整的URL
		              try {
		                  URL url = new URL(weatherUrl +encodedCityName+urlSuffix);

		                  System.out.println(url);
		                  
		              
		                  try {
		                      // 创建一个Http连接
		                      URLConnection urlConn =  url.openConnection();
		                  	urlConn.setConnectTimeout (1000);
		                  	InputStream inStream = urlConn.getInputStream();
		                  	getweather(inStream,cityname,weather);
		                  }catch (IOException e) {
		                      e.printStackTrace();
		                  }
		              } catch (MalformedURLException e) {
		                  e.printStackTrace();
		              }

		           tv.post(new Runnable() {
		               @Override
		               public void run() {
		                  		// The view passed as weatherText arrives in showweather's wind
		                  		// parameter, so it shows wind1.
		                  		showweather(weather,tv,weatherText);
		                  		setbackground(weather,weatherIcon);
		                  }
		              });
		          }
		       }).start();
	}
	


	/**
	 * 显示城市天气的信息
	 * @param weather
	 * @param tv
	 * @param t1_temperature
	 * @param t2_temperature
	 * @param t3_temperature
	 */
	public void showweather(Weather weather, TextView tv,
			 TextView t1_temperature,
			 TextView t2_temperature,
			 TextView t3_temperature,
			 TextView locationCity,
			 TextView updateTime){
		// Clearing first makes a null temperature_now leave tv blank instead of keeping older
		// text.
		tv.setText("");
		 if(weather.temperature_now!=null) tv.append(weather.temperature_now);
		 locationCity.setText(weather.cityname);
		 // String concatenation writes "null" for a null field, so an unparsed data_date gives
		 // "null更新".
		 updateTime.setText(weather.data_date+"更新");
		 t1_temperature.setText(""+weather.temperature2);
		 t2_temperature.setText(""+weather.temperature3);
		 t3_temperature.setText(""+weather.temperature4);
	}
	/**
	 * 显示本地天气的信息
	 * @param weather
	 * @param tv
	 * @param wind
	 */
	public void showweather(Weather weather, TextView tv, TextView wind) {
		// Shows the first temperature entry in tv and the first wind entry in the second view.
		tv.setText("");
		if(weather.temperature1!=null) tv.append(weather.temperature1);
		wind.setText(weather.wind1);
	} 
	/**
	 * 显示天气概况，如阴转晴
	 * @param weather
	 * @param weatherText
	 */
	public void setWeatherText(Weather weather, TextView weatherText) {
		weatherText.setText(weather.weather1);
	}
	/**
	 * 显示天气天气图标，以及设置背景 
	 * @param weather
	 * @param weatherIcon
	 */
	public void setbackground(Weather weather, TextView weatherIcon) {
		// Maps the current condition weather1 to drawables w0 to w11 by index. Indices 12 to 19
		// leave the existing background untouched. Indices 20 to 23, which getimageindex can also
		// return, fall through to default and show w0.
		int imageindex1=getimageindex(weather.weather1);
		switch (imageindex1) {
		case 0:
			weatherIcon.setBackgroundResource(R.drawable.w0);
			break;
		case 1:
			weatherIcon.setBackgroundResource(R.drawable.w1);
			break;
		case 2:
			weatherIcon.setBackgroundResource(R.drawable.w2);
			break;
		case 3:
			weatherIcon.setBackgroundResource(R.drawable.w3);
			break;
		case 4:
			weatherIcon.setBackgroundResource(R.drawable.w4);
			break;
		case 5:
			weatherIcon.setBackgroundResource(R.drawable.w5);
			break;
		case 6:
			weatherIcon.setBackgroundResource(R.drawable.w6);
			break;
		case 7:
			weatherIcon.setBackgroundResource(R.drawable.w7);
			break;
		case 8:
			weatherIcon.setBackgroundResource(R.drawable.w8);
			break;
		case 9:
			weatherIcon.setBackgroundResource(R.drawable.w9);
			break;
		case 10:
			weatherIcon.setBackgroundResource(R.drawable.w10);
			break;
		case 11:
			weatherIcon.setBackgroundResource(R.drawable.w11);
			break;
		case 12://特大暴雨
			break;
		case 13:
			break;
		case 14:
			break;	
		case 15:
			break;
		case 16:
			break;
		case 17:
			break;
		case 18://雾
			break;
		case 19://冻雨
			break;
		default:
			weatherIcon.setBackgroundResource(R.drawable.w0);
			break;
		}
	}
	/**
	 * Same mapping as setbackground, applied to weather2 for the first forecast view; a null
	 * weather2 gives index 0 and therefore w0.
	 */
	public void setbackground1(Weather weather, TextView weatherIcon) {
		int imageindex1=getimageindex(weather.weather2);
		switch (imageindex1) {
		case 0:
			weatherIcon.setBackgroundResource(R.drawable.w0);
			break;
		case 1:
			weatherIcon.setBackgroundResource(R.drawable.w1);
			break;
		case 2:
			weatherIcon.setBackgroundResource(R.drawable.w2);
			break;
		case 3:
			weatherIcon.setBackgroundResource(R.drawable.w3);
			break;
		case 4:
			weatherIcon.setBackgroundResource(R.drawable.w4);
			break;
		case 5:
			weatherIcon.setBackgroundResource(R.drawable.w5);
			break;
		case 6:
			weatherIcon.setBackgroundResource(R.drawable.w6);
			break;
		case 7:
			weatherIcon.setBackgroundResource(R.drawable.w7);
			break;
		case 8:
			weatherIcon.setBackgroundResource(R.drawable.w8);
			break;
		case 9:
			weatherIcon.setBackgroundResource(R.drawable.w9);
			break;
		case 10:
			weatherIcon.setBackgroundResource(R.drawable.w10);
			break;
		case 11:
			weatherIcon.setBackgroundResource(R.drawable.w11);
			break;
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			break;
		default:
			weatherIcon.setBackgroundResource(R.drawable.w0);
			break;
		}
	}
	/**
	 * Same mapping, applied to weather3 for the second forecast view.
	 */
	public void setbackground2(Weather weather, TextView weatherIcon) {
		int imageindex1=getimageindex(weather.weather3);
		switch (imageindex1) {
		case 0:
			weatherIcon.setBackgroundResource(R.drawable.w0);
			break;
		case 1:
			weatherIcon.setBackgroundResource(R.drawable.w1);
			break;
		case 2:
			weatherIcon.setBackgroundResource(R.drawable.w2);
			break;
		case 3:
			weatherIcon.setBackgroundResource(R.drawable.w3);
			break;
		case 4:
			weatherIcon.setBackgroundResource(R.drawable.w4);
			break;
		case 5:
			weatherIcon.setBackgroundResource(R.drawable.w5);
			break;
		case 6:
			weatherIcon.setBackgroundResource(R.drawable.w6);
			break;
		case 7:
			weatherIcon.setBackgroundResource(R.drawable.w7);
			break;
		case 8:
			weatherIcon.setBackgroundResource(R.drawable.w8);
			break;
		case 9:
			weatherIcon.setBackgroundResource(R.drawable.w9);
			break;
		case 10:
			weatherIcon.setBackgroundResource(R.drawable.w10);
			break;
		case 11:
			weatherIcon.setBackgroundResource(R.drawable.w11);
			break;
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			break;
		default:
			weatherIcon.setBackgroundResource(R.drawable.w0);
			break;
		}
	}
	/**
	 * Same mapping, applied to weather4, which stays null when fewer or more than four weather
	 * entries came back, so those cases show w0.
	 */
	public void setbackground3(Weather weather, TextView weatherIcon) {
		int imageindex1=getimageindex(weather.weather4);
		switch (imageindex1) {
		case 0:
			weatherIcon.setBackgroundResource(R.drawable.w0);
			break;
		case 1:
			weatherIcon.setBackgroundResource(R.drawable.w1);
			break;
		case 2:
			weatherIcon.setBackgroundResource(R.drawable.w2);
			break;
		case 3:
			weatherIcon.setBackgroundResource(R.drawable.w3);
			break;
		case 4:
			weatherIcon.setBackgroundResource(R.drawable.w4);
			break;
		case 5:
			weatherIcon.setBackgroundResource(R.drawable.w5);
			break;
		case 6:
			weatherIcon.setBackgroundResource(R.drawable.w6);
			break;
		case 7:
			weatherIcon.setBackgroundResource(R.drawable.w7);
			break;
		case 8:
			weatherIcon.setBackgroundResource(R.drawable.w8);
			break;
		case 9:
			weatherIcon.setBackgroundResource(R.drawable.w9);
			break;
		case 10:
			weatherIcon.setBackgroundResource(R.drawable.w10);
			break;
		case 11:
			weatherIcon.setBackgroundResource(R.drawable.w11);
			break;
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			break;
		default:
			weatherIcon.setBackgroundResource(R.drawable.w0);
			break;
		}
	}
	/**
	 * 获取天气状况图标
	 * @param str
	 * @return
	 */
	public int getimageindex(String str){
	      // Classifies a condition by its first character, and for some conditions by the second,
	      // into an index from 0 to 23; an unmatched first character keeps the default 0.
	      int imageindex=0;
	      // 没有天气数据时使用默认图标
	      if(str==null||str.isEmpty()){
	     	 return imageindex;
	      }
	      if(str.charAt(0)=='晴'){
	     	 imageindex=0;//晴
	      }
	      else if(str.charAt(0)=='多'){//多云
	     	 imageindex=1;
	      }
	      else if(str.charAt(0)=='阴'){//阴
	     	 imageindex=2;
	      }
	      else if(str.charAt(0)=='阵')
	      {
	     	 // Branches that read charAt(1) need at least two characters; a one-character string
	     	 // such as "阵" throws StringIndexOutOfBoundsException.
	     	 if(str.charAt(1)=='雨')
	     		 {imageindex=3;}//阵雨
	     	 else
	     		 imageindex=13;
	      }
	     else if(str.charAt(0)=='雷')
	     {
	     	 // Only a length of exactly 3, as in 雷阵雨, gives 4; any other length starting with 雷
	     	 // gives 5.
	     	 if(str.length()==3)
	     		 imageindex=4;//雷阵雨
	     	 else
	     		 imageindex=5;//雷电
	     }
	      else if(str.charAt(0)=='雨')//雨
	     	 imageindex=6;
	      else if(str.charAt(0)=='小')
	      { 
	     	if(str.charAt(1)=='雨')
	     		 imageindex=7;//小雨
	     	else
	     		 imageindex=14;
	      }
	      else if(str.charAt(0)=='中')
	      {
	     	if(str.charAt(1)=='雨')
	     		 imageindex=8;//中雨
	     	else
	     		 imageindex=15;
	      }
	      else if(str.charAt(0)=='大')
	      {
	     	// 大雨 gives 9, 大暴雨 gives 11, and any other string starting with 大 gives 16.
	     	if(str.charAt(1)=='雨')
	     		 imageindex=9;//大雨
	     	else if(str.charAt(1)=='暴')
	     		 imageindex=11;//大暴雨
	     	else
	     		 imageindex=16;
	      }
	      else if(str.charAt(0)=='暴')
	      {
	     	 if(str.charAt(1)=='雨')
	     		 imageindex=10;//暴雨
	     	 else
	     		 imageindex=17;
	      }
	      else if(str.charAt(0)=='特')//特大暴雨
	     	 imageindex=12;
	      else if(str.charAt(0)=='雾')//雾
	     	 imageindex=18;
	     else if(str.charAt(0)=='冻')//冻雨
	     	 imageindex=19;
	     else if(str.charAt(0)=='沙')//沙尘暴
	     	 imageindex=20;
	     else if(str.charAt(0)=='浮')//浮尘
	     	 imageindex=21;
	     else if(str.charAt(0)=='扬')//扬沙
	     	 imageindex=22;
	     else if(str.charAt(0)=='强')//强沙尘暴
	     	 imageindex=20;
	     else if(str.charAt(0)=='霾')//霾
	        	 imageindex=23;
	     // Indices 20 to 23 come from the dust and haze branches; 沙 and 强 share 20.
	     return imageindex;     
	}
}
