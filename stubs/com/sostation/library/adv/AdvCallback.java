package com.sostation.library.adv;

import org.json.JSONObject;

/**
 * Stand-in for the ad library's callback: the interface a caller of GDTHelper implements to hear
 * whether an ad call succeeded, with any data it passes.
 */
public interface AdvCallback {
    void result(boolean success, JSONObject data);
}
