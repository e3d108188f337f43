package com.meltezo.base.sdk.util;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }
}
