package com.meltezo.adv2.service;

import com.meltezo.adv2.model.cache.AdCacheManagerV2;
import com.meltezo.adv2.model.cache.FullScreenAdCacheManager;
import com.meltezo.adv2.model.cache.IstImageAdCacheManager;
import com.meltezo.adv2.model.cache.SplashAdCacheManager;
import com.meltezo.base.sdk.util.GsonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/** Describes what the ad cache managers hold, for the ad event reports. */
public class DebugHitReportService {

    /** @param cache "third", "splash", "fullScreen" or "istImage" for that manager alone, or null for all */
    public static String getCacheInfos(String cache) {
        Map<String, Object> infos = new LinkedHashMap<>();
        infos.put("third", AdCacheManagerV2.getInstance().getCacheConfig());
        infos.put("splash", SplashAdCacheManager.getInstance().getCacheConfig());
        infos.put("fullScreen", FullScreenAdCacheManager.getInstance().getCacheConfig());
        infos.put("istImage", IstImageAdCacheManager.getInstance().getCacheConfig());
        if (cache != null) {
            infos.keySet().removeIf(key -> !key.equals(cache));
        }
        return GsonUtils.toJSONString(infos);
    }

    /** The reward videos are third-party ads. */
    public static String getAllRewardVideoCacheInfo() {
        return getCacheInfos("third");
    }
}
