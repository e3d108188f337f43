package com.meltezo.adv2.model.cache;

import java.util.Map;

/** Keeps the static image ads' cache config; the ads it would cache are the ad networks'. */
public class IstImageAdCacheManager {
    private static final IstImageAdCacheManager INSTANCE = new IstImageAdCacheManager();

    private volatile Map<String, Object> config;

    public static IstImageAdCacheManager getInstance() {
        return INSTANCE;
    }

    public void setCacheConfig(Map<String, Object> config) {
        this.config = config;
    }

    public Map<String, Object> getCacheConfig() {
        return config;
    }
}
