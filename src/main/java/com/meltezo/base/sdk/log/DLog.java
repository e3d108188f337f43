package com.meltezo.base.sdk.log;

import android.util.Log;

public class DLog {
    public static void d(String msg) {
        Log.d("DLog", msg);
    }
}
