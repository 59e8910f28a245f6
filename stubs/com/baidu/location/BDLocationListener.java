package com.baidu.location;

/** Stand-in for the location SDK's listener (com.baidu.location): LocationClient hands it each fix. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
