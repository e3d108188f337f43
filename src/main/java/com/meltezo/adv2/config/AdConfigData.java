package com.meltezo.adv2.config;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.meltezo.adbase.helper.Pref;
import com.meltezo.adv2.AdSdkV2;
import com.meltezo.adv2.glob.GlobalParamsManager;
import com.meltezo.adv2.helper.ALog;
import com.meltezo.adv2.helper.RAMModels;
import com.meltezo.adv2.loader.ResponseObserver;
import com.meltezo.adv2.loader.api.ApiSdkLoaderAd;
import com.meltezo.adv2.loader.convert.BaseResponse;
import com.meltezo.adv2.mid.MidHitService;
import com.meltezo.adv2.model.cache.AdCacheManagerV2;
import com.meltezo.adv2.model.cache.FullScreenAdCacheManager;
import com.meltezo.adv2.model.cache.IstImageAdCacheManager;
import com.meltezo.adv2.model.cache.SplashAdCacheManager;
import com.meltezo.adv2.model.task.AdConfig;
import com.meltezo.adv2.sdkinit.AliSdkInit;
import com.meltezo.adv2.sdkinit.BaiduSdkInit;
import com.meltezo.adv2.sdkinit.GdtGyInit;
import com.meltezo.adv2.sdkinit.JuliangInit;
import com.meltezo.adv2.sdkinit.SegmobInit;
import com.meltezo.adv2.utils.BStr;
import com.meltezo.adv2.utils.DesUtils;
import com.meltezo.adv2.utils.RSAUtils;
import com.meltezo.adv2.utils.TimeUtils;
import com.meltezo.base.sdk.ad.coef.CoefTool;
import com.meltezo.base.sdk.log.DLog;
import com.meltezo.base.sdk.util.GsonUtils;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Process-wide holder of the current ad config. `config` is volatile because setCache replaces the
 * whole object from a response callback while other threads read it through getConfig.
 */
public class AdConfigData {

    private volatile AdConfig config;

    /**
     * Holder idiom: the instance is created on first getInstance call, and class initialization
     * makes that thread-safe without locking.
     */
    private static final class InstanceHolder {
        static final AdConfigData instance = new AdConfigData();
    }

    public static AdConfigData getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Starts with an empty AdConfig so getConfig is non-null before the first load;
     * MidHitService.getFilterIdStr reads fields from it without a null check.
     */
    private AdConfigData() {
        config = new AdConfig();
    }

    /**
     * 初始化配置
     *
     * @param isReload true表示重新设置配置
     */
    @SuppressLint("CheckResult")
    public void initConfig(boolean isReload) {
        // Runs before the request, whatever its outcome: the first call on a new day stores the
        // date and resets AD_REPORT_COUNT to 0.
        if (!TextUtils.equals(TimeUtils.getTodayDate(),
                Pref.get("LAST_OPEN_DAY", ""))) {
            Pref.edit().putString("LAST_OPEN_DAY", TimeUtils.getTodayDate()).apply();
            Pref.edit().putInt("AD_REPORT_COUNT", 0).apply();
        }

        ApiSdkLoaderAd.getInstance().getConfig()
                .subscribe(new ResponseObserver<BaseResponse>(null) {
                               @Override
                               public void onSuccess(BaseResponse baseResponse) {
                                   // register runs on both the success and failure paths, before
                                   // any parsing.
                                   GlobalParamsManager.getInstance().register();
                                   ALog.d("adSdk **** AdConfigData baseResponse code:" + baseResponse.code
                                           + ", message:" + baseResponse.message + ",isSuccess:" + baseResponse.isSuccess());
                                   AdConfig adConfig = null;
                                   // The code selects the payload format: 0 is an RSA-decrypted
                                   // Base64 string, 1 is a plain object, and 2 is a DES-decrypted
                                   // string. Any other code returns here, so the config,
                                   // INIT_CONFIG and the app-use hit are all left untouched.
                                   if (baseResponse.code == 0) {
                                       try {
                                           String adParams = RSAUtils
                                                   .decryptByPublicKeyFormBase64(String.valueOf(baseResponse.result),
                                                           RSAUtils.DEFAULT_RSA_PUBLIC_KEY_BASE64);
                                           adConfig = GsonUtils.gson().fromJson(adParams, AdConfig.class);
                                           ALog.d("adSdk **** config:" + adParams);
                                       } catch (Exception e) {
                                           // A decrypt or parse failure leaves adConfig null, so
                                           // the cached INIT_CONFIG below is used instead.
                                           ALog.d("adSdk **** AdConfigData failed error:" + e.getMessage());
                                       }
                                   } else if (baseResponse.code == 1) {
                                       try {
                                           // The result is written back to JSON and then read as
                                           // AdConfig.
                                           String json = new Gson().toJson(baseResponse.result);
                                           adConfig = GsonUtils.gson().fromJson(json, AdConfig.class);
                                           ALog.d("adSdk **** config:" + adConfig.toString());
                                       } catch (Exception e) {
                                           ALog.d("adSdk **** AdConfigData failed error:" + e.getMessage());
                                       }
                                   } else if (baseResponse.code == 2) {
                                       String decrypt = null;
                                       try {
                                           decrypt = DesUtils.decrypt(String.valueOf(baseResponse.result));
                                       } catch (Exception e) {
                                           ALog.d("adSdk **** AdConfigData failed error:" + e.getMessage());
                                       }
                                       adConfig = GsonUtils.gson().fromJson(decrypt, AdConfig.class);
                                       ALog.d("adSdk **** config:" + decrypt);
                                   } else {
                                       ALog.d("adSdk **** AdConfigData failed error code:" + baseResponse.code);
                                       return;
                                   }


                                   // 密钥不写入日志
                                   ALog.d("adSdk adConfig: " + ((adConfig != null) ? adConfig.gdtDataNexusActionSetId : "null") + "-" + ((adConfig != null) ? (TextUtils.isEmpty(adConfig.gdtDataNexusAppSecretKey) ? "" : "***") : "null"));

                                   // A fresh config is stored as INIT_CONFIG through toString, and
                                   // setCache parses that string with Gson. AdConfig.toString must
                                   // therefore produce JSON that reads back as an AdConfig.
                                   String adConfigStr = "";
                                   if (adConfig != null) {
                                       adConfigStr = adConfig.toString();
                                       Pref.edit().putString("INIT_CONFIG", adConfig.toString()).apply();
                                   } else if (!TextUtils.isEmpty(Pref.get("INIT_CONFIG"))) {
                                       adConfigStr = Pref.get("INIT_CONFIG");
                                   }
                                   if (!TextUtils.isEmpty(adConfigStr)) {
                                       setCache(adConfigStr, isReload);
                                   }
                                   MidHitService.hitAppUseTm("initConfig");
                               }

                               @Override
                               public void onFailure(Throwable e) {
                                   // Fallback order is INIT_CONFIG first, then AD_PARAMS. No
                                   // app-use hit is sent on this path.
                                   super.onFailure(e);
                                   GlobalParamsManager.getInstance().register();
                                   String cache = Pref.get("INIT_CONFIG");
                                   ALog.d("adSdk **** AdConfigData request failed  cache:" + cache);
                                   if (!TextUtils.isEmpty(cache)) {
                                       setCache(cache, isReload);
                                   } else {
                                       String adParams = Pref.get("AD_PARAMS");
                                       ALog.d("adSdk **** AdConfigData get adParams: " + adParams);
                                       if (TextUtils.isEmpty(adParams)) {
                                           ALog.e("adSdk **** AdConfigData error: adParams is empty!");
                                           return;
                                       }
                                       AdConfig adConfig = null;
                                       try {
                                           // AD_PARAMS holds a whole BaseResponse as Base64 JSON,
                                           // and only code 1 (plain result) is accepted from it.
                                           Base64.Decoder decoder = Base64.getDecoder();
                                           String decode = new String(decoder.decode(adParams), StandardCharsets.UTF_8);
                                           BaseResponse baseResponse = GsonUtils.gson().fromJson(decode, BaseResponse.class);
                                           if (baseResponse.code == 1) {
                                               String json = GsonUtils.gson().toJson(baseResponse.result);
                                               adConfig = GsonUtils.gson().fromJson(json, AdConfig.class);
                                           }
                                       } catch (Exception exception) {
                                           exception.printStackTrace();
                                       }
                                       ALog.d("adSdk **** AdConfigData decode: " + adConfig);
                                       if (adConfig != null) {
                                           setCache(adConfig.toString(), isReload);
                                       } else {
                                           ALog.e("adSdk **** AdConfigData error: adConfig is null");
                                       }
                                   }
                               }
                           }
                );
    }

    /**
     * Parses the config string, makes it current, then configures each ad SDK whose ids are
     * present. isReload reaches only AdCacheManagerV2.
     */
    private void setCache(String adConfigStr, boolean isReload) {
        if (TextUtils.isEmpty(adConfigStr)) {
            DLog.d("[setCache]adSdk **** AdConfigData adConfigStr is empty, return");
            return;
        }
        ALog.d("adSdk **** AdConfigData start load cache");
        AdConfig adConfig = GsonUtils.gson().fromJson(adConfigStr, AdConfig.class);
        // If the string cannot be parsed, or parses to null, the previous config stays and no SDK
        // is touched.
        if (adConfig == null) return;

        adConfig.printFilterId();
        adConfig.dump();

        // Swapped in before the SDK and cache-manager steps; the later `this.config` reads refer
        // to this same object.
        this.config = adConfig;

        // Without a discount map, CoefTool keeps whatever state it already had.
        if (adConfig.userDiscountMap != null) {
            CoefTool.init(adConfig.gdtBidPos, adConfig.istBidPos, adConfig.userDiscountMap);
        }

        RAMModels.getInstance().putValue("REPORT_NUM", adConfig.reportNum);
        AdSdkV2.instance().setCanExposure(adConfig.canExposure);

        Pref.edit().putString("IST_IMG", GsonUtils.toJSONString(adConfig.istBidPos)).apply();

        if (!TextUtils.isEmpty(adConfig.oppoAppId)) {
            AdSdkV2.instance().initOppo(adConfig.oppoAppId);
        }
        if (!TextUtils.isEmpty(adConfig.vivoMediaId)) {
            AdSdkV2.instance().initVivo(AdSdkV2.instance().getApplication(), adConfig.vivoMediaId);
        }

        if (!TextUtils.isEmpty(adConfig.bdAppid)) {
            BaiduSdkInit.initBaidu(AdSdkV2.instance().getApplication(), adConfig.bdAppid);
        }

        //初始化巨量引擎
        JuliangInit.initJl(AdSdkV2.instance().getApplication(), adConfig.juliangAppid);

        // 密钥不写入日志
        ALog.d("adSdk check: " + adConfig.gdtDataNexusActionSetId + "-" + (TextUtils.isEmpty(adConfig.gdtDataNexusAppSecretKey) ? "" : "***"));

        // Needs both the action set id and the secret key; with only one of them, this init is
        // skipped.
        if (!TextUtils.isEmpty(adConfig.gdtDataNexusActionSetId) && !TextUtils.isEmpty(adConfig.gdtDataNexusAppSecretKey)) {

            GdtGyInit.init(AdSdkV2.instance().getApplication(), adConfig.gdtDataNexusActionSetId, adConfig.gdtDataNexusAppSecretKey);

        }

        if (!TextUtils.isEmpty(adConfig.simobAppId) && !TextUtils.isEmpty(adConfig.simobKey)) {
            SegmobInit.initSeg(AdSdkV2.instance().getApplication(), adConfig.simobAppId, adConfig.simobKey);
        }

        if (!TextUtils.isEmpty(adConfig.aliAppkey)) {
            AliSdkInit.initAliSdk(AdSdkV2.instance().getApplication(), adConfig.aliAppkey);
        }
        if (!TextUtils.isEmpty(adConfig.takuAppId) && !TextUtils.isEmpty(adConfig.takuAppKey)) {
            AdSdkV2.instance().initTaku(adConfig.takuAppId, adConfig.takuAppKey, adConfig.gdtBidPos);
        }
        if (!TextUtils.isEmpty(adConfig.tanxAppId) && !TextUtils.isEmpty(adConfig.tanxAppKey)) {
            AdSdkV2.instance().initTanx(adConfig.tanxAppId, adConfig.tanxAppKey);
        }

        // Null or empty cache lists leave each manager's earlier settings in place. The static-sub
        // config is checked only for null.
        if (this.config.thirdAdCacheConfig != null && !this.config.thirdAdCacheConfig.isEmpty()) {
            AdCacheManagerV2.getInstance().setCacheConfig(this.config.thirdAdCacheConfig, isReload);
        }

        if (this.config.splashAdCacheConfig != null && !this.config.splashAdCacheConfig.isEmpty()) {
            SplashAdCacheManager.getInstance().setCacheConfig(this.config.splashAdCacheConfig);
        }

        if (this.config.allScreenAdCacheConfig != null && !this.config.allScreenAdCacheConfig.isEmpty()) {
            FullScreenAdCacheManager.getInstance().setCacheConfig(this.config.allScreenAdCacheConfig);
        }

        if (this.config.staticSubAdCacheConfig != null) {
            IstImageAdCacheManager.getInstance().setCacheConfig(this.config.staticSubAdCacheConfig);
        }

        // refreshConfig clears every stored video plan. With VIDEO_PLAN_ALL_POS "3,7", VIDEO_PLAN3
        // and VIDEO_PLAN7 are set to "", and then the index itself is emptied.
        if (adConfig.refreshConfig) {
            String allPos = Pref.get("VIDEO_PLAN_ALL_POS", "");
            if (BStr.notEmpty(allPos)) {
                String[] allPoss = allPos.split(",");
                if (allPoss.length > 0) {
                    for (String pos : allPoss) {
                        Pref.edit().putString("VIDEO_PLAN" + pos, "").apply();
                    }
                    Pref.edit().putString("VIDEO_PLAN_ALL_POS", "").apply();
                }
            }
        }
    }

    public AdConfig getConfig() {
        return config;
    }
}
