/*
 * Finds the device's city through the location SDK and then starts a weather lookup that fills the
 * given TextViews. Each constructor stores its views, records in flag which
 * Getweatherdata.getwebweather overload to use, and starts a location request. MyLocationListener
 * takes the first network fix, stops the client, and passes the city name to the chosen overload.
 */
package com.minezo.locationdemo;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

//实现定位和显示天气
public class MyWeather{

    public LocationClient mLocationClient = null;
    /**
     * Created during field initialization, before the constructor registers it; it reads cityname,
     * flag and the views only once a location arrives.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * 1 selects the overload with forecast views and 2 selects the local one; each constructor
     * overwrites this default.
     */
    int flag=1;
    String cityname=null;
    TextView tv,weatherText,weatherIcon,t1_weatherIcon,t1_temperature,t2_weatherIcon,t2_temperature,t3_weatherIcon,t3_temperature,locationCity,updateTime;
    public Getweatherdata getdata;
    Button btn;
    Weather weather;
	/**
	 * Local mode: only tv, weatherText and weatherIcon are stored, so the forecast, city and time
	 * view fields stay null.
	 */
	public MyWeather(Context context,TextView tv,TextView weatherText,TextView weatherIcon) {
		flag=2;
		this.tv=tv;
		this.weatherText=weatherText;
		this.weatherIcon=weatherIcon;
		getdata= new Getweatherdata();
		LocationClientOption option = new LocationClientOption();
	        
	        mLocationClient = new LocationClient(context);     //声明LocationClient类
	        mLocationClient.registerLocationListener(myListener);    //注册监听函数
	        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式 
	        option.setAddrType("all");

	        // The options are applied before start, and requestLocation then asks for a fix.
	        mLocationClient.setLocOption(option);
	        mLocationClient.start();
	        mLocationClient.requestLocation();
	}
	
	public MyWeather(Context context,TextView tv,TextView weatherText,TextView weatherIcon, 
			TextView t1_weatherIcon, TextView t1_temperature,
			TextView t2_weatherIcon, TextView t2_temperature,
			TextView t3_weatherIcon, TextView t3_temperature,
			TextView locationCity, TextView updateTime) {
		flag=1;
		this.tv=tv;
		this.weatherText=weatherText;
		this.weatherIcon=weatherIcon;
		this.locationCity=locationCity;
		this.updateTime=updateTime;
		this.t1_weatherIcon=t1_weatherIcon;
		this.t1_temperature=t1_temperature;
		this.t2_weatherIcon=t2_weatherIcon;
		this.t2_temperature=t2_temperature;
		this.t3_weatherIcon=t3_weatherIcon;
		this.t3_temperature=t3_temperature;
		getdata= new Getweatherdata();
		 LocationClientOption option = new LocationClientOption();
	        
	        mLocationClient = new LocationClient(context);     //声明LocationClient类
	        mLocationClient.registerLocationListener(myListener);    //注册监听函数
	        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式 
	        option.setAddrType("all");

	        mLocationClient.setLocOption(option);
	        mLocationClient.start();
	        mLocationClient.requestLocation();
	}

	    /**
	     * 实现定位回调监听
	     */
	    class MyLocationListener implements BDLocationListener {

	        @Override
	        public void onReceiveLocation(BDLocation location) {
	            //Receive Location 
	        	if (location != null&&location.getLocType()==BDLocation.TypeNetWorkLocation)
	        	{
	        		cityname=location.getCity();
	        		// Stopping at the first accepted fix limits each MyWeather object to one
	        		// weather lookup.
	        		mLocationClient.stop();
	        		// A fix without a city name gives no lookup.
	        		if(cityname==null||cityname.length()==0) return;
	        		
	        		if(flag==1)
	        		{
	        			// The last character of the city name is dropped before the lookup, so a
	        			// 3-character name is sent as 2 characters.
	        			getdata.getwebweather(cityname.substring(0, cityname.length()-1), tv, weatherText, weatherIcon,t1_weatherIcon,t1_temperature,t2_weatherIcon,t2_temperature,t3_weatherIcon,t3_temperature,locationCity,updateTime);
	        		}
	        		if(flag==2)
	        		{
	        			 getdata.getwebweather(cityname.substring(0, cityname.length()-1), tv, weatherText,weatherIcon);
	        		}

	        	}
	        }
	          }
}
