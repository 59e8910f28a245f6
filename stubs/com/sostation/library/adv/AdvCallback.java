package com.sostation.library.adv;

import org.json.JSONObject;

public interface AdvCallback {
    void result(boolean success, JSONObject data);
}
