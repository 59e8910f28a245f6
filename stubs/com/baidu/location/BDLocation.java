package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;

    public int getLocType() {
        return 0;
    }

    public String getCity() {
        return null;
    }
}
