package com.meltezo.adv2.model.cache;

import java.util.List;
import java.util.Map;

/** Keeps the splash ads' cache config; the ads it would cache are the ad networks'. */
public class SplashAdCacheManager {
    private static final SplashAdCacheManager INSTANCE = new SplashAdCacheManager();

    private volatile List<Map<String, Object>> config;

    public static SplashAdCacheManager getInstance() {
        return INSTANCE;
    }

    public void setCacheConfig(List<Map<String, Object>> config) {
        this.config = config;
    }

    public List<Map<String, Object>> getCacheConfig() {
        return config;
    }
}
