package com.baidu.location;

/**
 * Stand-in for the location SDK's fix (com.baidu.location, not served here): a fix carries its type
 * and the city it was located in. LocationClient makes them.
 */
public class BDLocation {
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final String city;

    BDLocation(int locType, String city) {
        this.locType = locType;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }
}
