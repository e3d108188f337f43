package com.meltezo.adv2.mid;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meltezo.adv2.AdSdkV2;
import com.meltezo.adv2.config.AdConfigData;
import com.meltezo.adv2.glob.PickAdManager;
import com.meltezo.adv2.helper.ALog;
import com.meltezo.adv2.hit.HitProperty;
import com.meltezo.adv2.mid.hit.MidHitProperty;
import com.meltezo.adv2.service.DebugHitReportService;
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig;
import com.meltezo.base.sdk.ad.model.AdInfoEntity;
import com.meltezo.base.sdk.util.GsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static reporting helpers. All counters and flags live for the process only.
 */
public class MidHitService {
    //当次启动，广告请求情况统计
    private static final AtomicInteger lastExposureReqFailCount = new AtomicInteger(0);
    /**
     * Both counters count requests made since the last exposure hit; v2HitExposure resets them.
     */
    private static final AtomicInteger lastExposureReqSuccessCount = new AtomicInteger(0);


    @Retention(RetentionPolicy.SOURCE)
    @interface MidHitActions {
        String appLoading = "app_loading";
        String appUseTm = "appUseTm";
    }

    /**
     * Once set, hitLoading sends nothing more for the rest of the process.
     */
    private static boolean isLoadingHit;


    public static void hitLoading(String t) {
        if (!isLoadingHit) {
            long startTm = ApiMidServiceV2.getInstance().getStartTime();
            long stayMillis = System.currentTimeMillis() - startTm;
            MidHitProperty.hit("AdData")
                    .put("ad_action", MidHitActions.appLoading)
                    //停留时间
                    .put("minus", stayMillis)
                    .put("extend1", System.currentTimeMillis())

                    .put("extend2", t)
                    .send();
            isLoadingHit = true;
        }
    }

    private static String filterIdStr = "";
    private static List<String> filterIdList;

    /**
     * The cached JSON is rebuilt only when the config holds a different list object (reference
     * comparison). A new config from setCache triggers the rebuild, and a null list gives "".
     */
    private static String getFilterIdStr() {
        if (filterIdList != AdConfigData.getInstance().getConfig().filterIdList) {
            filterIdList = AdConfigData.getInstance().getConfig().filterIdList;
            filterIdStr = filterIdList == null ? "" : GsonUtils.toJSONString(filterIdList);
        }
        return filterIdStr;
    }


    /**
     * 广告请求成功计数
     */
    public static void onExposureReqOk() {
        lastExposureReqSuccessCount.incrementAndGet();
    }

    /**
     * 广告请求失败计数
     */
    public static void onExposureReqFail() {
        lastExposureReqFailCount.incrementAndGet();
    }


    /**
     * With 2 failed and 3 successful requests this gives {"req_count":5,"req_ok_count":3}.
     */
    private static String getLastExposureReqInfo() {
        return "{\"req_count\":" + (lastExposureReqFailCount.get() + lastExposureReqSuccessCount.get()) + "," +
                "\"req_ok_count\":" + lastExposureReqSuccessCount.get() + "}";
    }

    /**
     * 视频请求
     *
     * @param rqId   请求ID
     * @param posNum 广告模板标识
     */
    public static void v2HitRequestVideo(String rqId, int posNum) {
        HitProperty.hitAdDataWithAdAction("cocos_video_request")
                .put("pos_id", posNum)
                .put("page_name", getFilterIdStr())
                .put("extend1", rqId)
                .send();
    }

    /**
     * 广告曝光，上报后重置请求统计
     *
     * @param adRequestConfig config
     * @param type            广告类型
     * @param stayMillis      停留时间
     */
    public static void v2HitExposure(BaseAdRequestConfig adRequestConfig, int type, long stayMillis, boolean isCache, String reason, String elementUri, boolean isReward) {
        HitProperty.hitAdDataWithAdAction("exposure")
                .put("ad_type", type)
                .put("minus", stayMillis)
                .put("pos_id", adRequestConfig.getPosId())
                .put("ad_id", adRequestConfig.getAdid())
                .put("ad_page", adRequestConfig.getAdPage())
                .put("ad_position", adRequestConfig.getHitAdPostion())
                .put("element_uri", elementUri)
                .put("page_name", getFilterIdStr())
                .put("extend1", String.valueOf(adRequestConfig.getCoefEcpm()))
                .put("extend2", String.format(Locale.ENGLISH, "Coef:%.2f | OriginalEcpm:%.2f", adRequestConfig.getCoef(), adRequestConfig.getOriginalEcpm()))
                .put("extend3", getSkipStr(adRequestConfig))
                .put("extend4", "isCache:" + isCache + ",reason:" + reason + ",isReward:" + isReward)
                .put("extend5", getLastExposureReqInfo())
                .send();
        // The reset happens after the send, so the next exposure's extend5 counts only requests
        // made after this one.
        lastExposureReqSuccessCount.set(0);
        lastExposureReqFailCount.set(0);
        PackageManager packageManager = AdSdkV2.instance().getApplication().getPackageManager();
        boolean isInstalled = false;
        // getPackageInfo throws when the package is absent; the catch leaves isInstalled false,
        // and an otherAppState hit is still sent.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.hunyuan.app.chat", 0);
            if (packageInfo != null) {
                isInstalled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String appsJson = appListToJson(isInstalled);
        HitProperty.hit("otherAppState")
                .put("extend1", appsJson)
                .send();
    }

    /**
     * Builds {"apps":[{"pkgName":...,"appName":...,"installed":"true"|"false"}]}. installed is
     * sent as a string, and "" is returned if the JSON cannot be built.
     */
    private static String appListToJson(boolean isInstalled) {
        try {
            JSONArray appsArray = new JSONArray();

            // 腾讯元宝
            JSONObject yuanbao = new JSONObject();
            yuanbao.put("pkgName", "com.tencent.hunyuan.app.chat");
            yuanbao.put("appName", "元宝");
            yuanbao.put("installed", String.valueOf(isInstalled));
            appsArray.put(yuanbao);


            JSONObject result = new JSONObject();
            result.put("apps", appsArray);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String getSkipStr(BaseAdRequestConfig adRequestConfig) {
        String skipStr = "";
        // The skip string is attached only to ads picked after a skip; otherwise it is "".
        if (adRequestConfig.isPickAfterSkipAd()) {
            skipStr = PickAdManager.getInstance().getSkipStr();
        }
        return skipStr;
    }

    /**
     * 视频请求广告请求成功
     */
    public static void v2HitVideoLoadSuccess(BaseAdRequestConfig baseAdRequestConfig, int type, long stayMillis) {
        HitProperty.hitAdDataWithAdAction("video_load_finish")
                .put("ad_type", type)
                .put("minus", stayMillis)
                .put("pos_id", baseAdRequestConfig.getPosId())
                .put("ad_id", baseAdRequestConfig.getAdid())
                .put("ad_page", baseAdRequestConfig.getAdPage())
                .put("ad_position", baseAdRequestConfig.getHitAdPostion())
                .put("element_uri", baseAdRequestConfig.getHid())
                .put("page_name", getFilterIdStr())
                .put("extend1", String.valueOf(baseAdRequestConfig.getCoefEcpm()))
                .put("extend2", DebugHitReportService.getCacheInfos(null))
                .put("extend3", "")
                .put("extend5", DebugHitReportService.getAllRewardVideoCacheInfo())
                .send();
    }

    /**
     * 视频请求广告请求失败
     */
    public static void v2HitVideoLoadFail(BaseAdRequestConfig baseAdRequestConfig, String reason, int type, long stayMillis, String posId) {
        HitProperty.hitAdDataWithAdAction("video_load_finish_fail")
                .put("ad_type", type)
                .put("minus", stayMillis)
                .put("pos_id", baseAdRequestConfig.getPosId())
                .put("ad_id", baseAdRequestConfig.getAdid())
                .put("ad_position", baseAdRequestConfig.getHitAdPostion())
                .put("page_name", getFilterIdStr())
                .put("ad_page", posId)
                .put("extend1", reason)
                .send();
    }

    /**
     * Shared body for close, click, skip and reward. element_uri comes from the ad entity's hitID
     * when one is given, otherwise from the request's hid. extend4 is set only for an invalid
     * reward.
     */
    private static void v2HitAdAnyAction(String action, BaseAdRequestConfig baseAdRequestConfig, int type,
                                         long stayMillis, AdInfoEntity adInfoEntity) {
        HitProperty hitProperty = HitProperty.hitAdDataWithAdAction(action);
        if (adInfoEntity != null) {
            hitProperty.put("element_uri", adInfoEntity.hitID);
            if (adInfoEntity.rewardInvalid) {
                hitProperty.put("extend4", adInfoEntity.rewardInvalidMsg);
            }
        } else {
            hitProperty.put("element_uri", baseAdRequestConfig.getHid());
        }
        hitProperty.put("ad_type", type)
                .put("ad_id", baseAdRequestConfig.getAdid())
                .put("pos_id", baseAdRequestConfig.getPosId())
                .put("ad_page", baseAdRequestConfig.getAdPage())
                .put("ad_position", baseAdRequestConfig.getHitAdPostion())
                .put("page_name", getFilterIdStr())
                .put("minus", stayMillis)
                .put("extend1", String.valueOf(baseAdRequestConfig.getCoefEcpm()))
                .put("extend2", String.format(Locale.ENGLISH, "Coef:%.2f | OriginalEcpm:%.2f", baseAdRequestConfig.getCoef(), baseAdRequestConfig.getOriginalEcpm()))
                .send();
    }

    public static void v2HitAdClose(BaseAdRequestConfig baseAdRequestConfig, int type, long stayMillis) {
        v2HitAdAnyAction("close", baseAdRequestConfig, type, stayMillis, null);
    }

    public static void v2HitAdClick(BaseAdRequestConfig baseAdRequestConfig, int type, long stayMillis, AdInfoEntity adInfoEntity) {
        v2HitAdAnyAction("click", baseAdRequestConfig, type, stayMillis, adInfoEntity);
    }

    public static void v2HitAdSkip(BaseAdRequestConfig baseAdRequestConfig, int type, long stayMillis) {
        v2HitAdAnyAction("skip", baseAdRequestConfig, type, stayMillis, null);
    }

    public static void v2HitAdReward(BaseAdRequestConfig baseAdRequestConfig, int type, long stayMillis, AdInfoEntity adInfoEntity) {
        v2HitAdAnyAction("reward", baseAdRequestConfig, type, stayMillis, adInfoEntity);
    }

    //APP在线时长
    public static long startTm = 0;

    /**
     * Each call reports the time since the previous call, then moves startTm forward to now. A
     * startTm of 0 or less means it is unset, so the first call reports minus 0. Calls at 10000
     * and 70000 ms report minus 60000 and log 60 seconds.
     */
    public static void hitAppUseTm(String info) {
        try {
            if (startTm <= 0) {
                startTm = System.currentTimeMillis();
            }
            long endTime = System.currentTimeMillis();
            long minus = endTime - startTm;
            HitProperty.hit("AdData")
                    .put("ad_action", MidHitActions.appUseTm)
                    //开始时间
                    .put("extend1", startTm)
                    .put("extend2", endTime)
                    .put("extend3", info)
                    //停留时间
                    .put("minus", minus)
                    .send();
            startTm = endTime;
            long second = minus / 1000;
            ALog.d("adSdk appuse 埋点 " + second + " 秒");
        } catch (Exception e) {
            ALog.d("adSdk appuse error ", e);
        }
    }

    /**
     * Display labels for request types, kept in source only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqType {
        String insertAd = "插屏";
        String rewardVideo = "激励视频";
        String splash = "闪屏";
    }
}
