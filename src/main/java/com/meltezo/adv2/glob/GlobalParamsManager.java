package com.meltezo.adv2.glob;

import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.meltezo.adv2.AdSdkV2;

/** The values every ad event carries, collected once. */
public class GlobalParamsManager {
    private static final GlobalParamsManager INSTANCE = new GlobalParamsManager();

    private volatile Map<String, Object> params = Collections.emptyMap();

    public static GlobalParamsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register() {
        if (!params.isEmpty()) {
            return;
        }
        Application app = AdSdkV2.instance().getApplication();
        Map<String, Object> collected = new HashMap<>();
        collected.put("pkg", app.getPackageName());
        try {
            collected.put("app_version", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        collected.put("device_id", Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));
        params = Collections.unmodifiableMap(collected);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
