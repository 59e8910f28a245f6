package com.minezo.locationdemo;

/**
 * Holds one parsed weather response; Getweatherdata.getweather fills it and the display methods
 * read it.
 */
public class Weather {
     /**
      * Each string starts null and stays null for any entry that is missing from the response or
      * not reached before parsing stopped.
      */
     public String cityname=null;
     public String data_date=null;
     public String date1=null;
     public String date2=null;
     public String date3=null;
     public String date4=null;
     public String weather1=null;
     public String weather2=null;
     public String weather3=null;
     public String weather4=null;
     public String wind1=null;
     public String wind2=null;
     public String wind3=null;
     public String wind4=null;
     public String temperature_now=null;
     public String temperature1=null;
     public String temperature2=null;
     public String temperature3=null;
     public String temperature4=null;
     public String pm25;
     /**
      * These start at -1, outside the 0 to 23 range that getimageindex returns.
      */
     public int imageindex1=-1;
     public int imageindex2=-1;
     public int imageindex3=-1;
     public int imageindex4=-1;
}
