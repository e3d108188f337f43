package com.meltezo.adv2.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad SDK's in-memory store. */
public class RAMModels {
    private static final RAMModels INSTANCE = new RAMModels();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static RAMModels getInstance() {
        return INSTANCE;
    }

    public void putValue(String key, Object value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }
}
