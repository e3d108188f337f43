package com.meltezo.adv2.model.task;

import com.meltezo.adv2.helper.ALog;
import com.meltezo.base.sdk.util.GsonUtils;

import java.util.List;
import java.util.Map;

/** The ad config that the ad configuration service answers. */
public class AdConfig {
    public int reportNum;
    public boolean canExposure;
    public boolean refreshConfig;
    public List<String> filterIdList;

    public List<String> gdtBidPos;
    public List<String> istBidPos;
    public Map<String, Double> userDiscountMap;

    public String oppoAppId;
    public String vivoMediaId;
    public String bdAppid;
    public String juliangAppid;
    public String gdtDataNexusActionSetId;
    public String gdtDataNexusAppSecretKey;
    public String simobAppId;
    public String simobKey;
    public String aliAppkey;
    public String takuAppId;
    public String takuAppKey;
    public String tanxAppId;
    public String tanxAppKey;

    public List<Map<String, Object>> thirdAdCacheConfig;
    public List<Map<String, Object>> splashAdCacheConfig;
    public List<Map<String, Object>> allScreenAdCacheConfig;
    public Map<String, Object> staticSubAdCacheConfig;

    public void printFilterId() {
        ALog.d("adSdk filterIdList: " + filterIdList);
    }

    /** Logs the switches; the keys stay out of the log. */
    public void dump() {
        ALog.d("adSdk AdConfig reportNum:" + reportNum + ", canExposure:" + canExposure
                + ", refreshConfig:" + refreshConfig);
    }

    /** Its JSON, which the SDK keeps and parses back. */
    @Override
    public String toString() {
        return GsonUtils.toJSONString(this);
    }
}
