package com.meltezo.adv2.helper;

import android.util.Log;

public class ALog {
    private static final String TAG = "ALog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg, Throwable throwable) {
        Log.d(TAG, msg, throwable);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
