package com.meltezo.adbase.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltezo.adv2.AdSdkV2;

/** The ad SDK's SharedPreferences. */
public class Pref {
    private static SharedPreferences prefs() {
        return AdSdkV2.instance().getApplication().getSharedPreferences("ad_sdk", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static SharedPreferences.Editor edit() {
        return prefs().edit();
    }
}
