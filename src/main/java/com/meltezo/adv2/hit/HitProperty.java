package com.meltezo.adv2.hit;

import com.meltezo.adv2.glob.GlobalParamsManager;
import com.meltezo.adv2.helper.ALog;
import com.meltezo.adv2.loader.api.ApiSdkLoaderAd;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import io.reactivex.rxjava3.schedulers.Schedulers;

/** One ad event for the statistics collector. */
public class HitProperty {
    private final JSONObject properties = new JSONObject();

    private HitProperty(String event) {
        put("event", event);
    }

    public static HitProperty hit(String event) {
        return new HitProperty(event);
    }

    public static HitProperty hitAdDataWithAdAction(String action) {
        return hit("AdData").put("ad_action", action);
    }

    public HitProperty put(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            ALog.e("adSdk hit " + key + ": " + e.getMessage());
        }
        return this;
    }

    /** Sends the event, with the values every event carries, off the main thread. */
    public void send() {
        for (Map.Entry<String, Object> param : GlobalParamsManager.getInstance().getParams().entrySet()) {
            put(param.getKey(), param.getValue());
        }
        String body = properties.toString();
        Schedulers.io().scheduleDirect(() -> {
            try {
                ApiSdkLoaderAd.getInstance().post("stat", body);
            } catch (Exception e) {
                ALog.d("adSdk hit failed " + body, e);
            }
        });
    }
}
