package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the location SDK's client (com.baidu.location, not served here, and a device's
 * location besides). Here the network places the device in the city named by the system property
 * "location.city": start() and requestLocation() post, on the main thread, one network fix
 * (TypeNetWorkLocation) with that city to the registered listener while the client is started.
 * With no city set there is no network location, so no fix comes; a city set empty gives a fix
 * whose address has no city name. Options change nothing.
 */
public class LocationClient {
    public static final String CITY_PROPERTY = "location.city";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BDLocationListener listener;
    private boolean started;
    private boolean pending;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        locate();
    }

    /** Returns 0 when the request is taken, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        locate();
        return 0;
    }

    public void stop() {
        started = false;
    }

    // A request made while a fix is on its way is answered by that fix.
    private void locate() {
        final String city = System.getProperty(CITY_PROPERTY);
        if (city == null || pending) {
            return;
        }
        pending = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                pending = false;
                if (started && listener != null) {
                    listener.onReceiveLocation(new BDLocation(BDLocation.TypeNetWorkLocation, city));
                }
            }
        });
    }
}
