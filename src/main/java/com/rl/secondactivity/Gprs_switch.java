package com.rl.secondactivity;

import android.content.Context;

public class Gprs_switch {
    public void init(Context context) {
    }
}
