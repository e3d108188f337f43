package com.meltezo.adv2.model.cache;

import java.util.List;
import java.util.Map;

/** Keeps the third-party ads' cache config, which only a reload replaces; the ads it would cache are the ad networks'. */
public class AdCacheManagerV2 {
    private static final AdCacheManagerV2 INSTANCE = new AdCacheManagerV2();

    private volatile List<Map<String, Object>> config;

    public static AdCacheManagerV2 getInstance() {
        return INSTANCE;
    }

    public void setCacheConfig(List<Map<String, Object>> config, Boolean isReload) {
        if (isReload || this.config == null) {
            this.config = config;
        }
    }

    public List<Map<String, Object>> getCacheConfig() {
        return config;
    }
}
