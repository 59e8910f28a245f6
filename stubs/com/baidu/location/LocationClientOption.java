package com.baidu.location;

/**
 * Stand-in for the location SDK's options (com.baidu.location, not served here). The stand-in
 * LocationClient has one way to locate (the network, from a setting), so mode and address type are
 * accepted and change nothing.
 */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setAddrType(String addrType) {
    }
}
