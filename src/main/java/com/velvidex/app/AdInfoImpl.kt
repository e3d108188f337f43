/*
 * Supplies the ad SDK app IDs and numeric ad placement IDs through IAdInfo. It also decides
 * whether coming back from the background should open the hot-start splash ad. The placement
 * getters are plain constants. Only showSplashHotActivityAd reads runtime state, from AppCache,
 * MStore, the app info lock flag and MixAdManager.
 */
package com.velvidex.app

import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.b.base.ad.SplashHotActivity
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.info.IAdInfo
import com.velvidex.base.library.tool.MStore

class AdInfoImpl: IAdInfo {
    /* 穿山甲 AppId */
    override fun ttAppId(): String {
        return "YOUR_TT_APP_ID"
    }

    /* 广点通 AppId */
    override fun gdtAppId(): String {
        return "YOUR_GDT_APP_ID"
    }

    // 快手
    override fun initKsAdSdk(): Boolean {
        // Hard-coded false, unlike the other SDK getters, which return IDs.
        return false
    }

    override fun ksAppId(): String {
        return "YOUR_KS_APP_ID"
    }

    override fun adPosBanner(): Int {
        return 1007292
    }

    override fun adPosFixedPosition(): Int {
        return 1007289
    }

    override fun adPosFullscreen(): Int {
        return 0
    }

    override fun adPosInsertScreen(): Int {
        return 1007291
    }

    override fun adPosRewardVideo(): Int {
        return 1007290
    }

    override fun adPosSplash(): Int {
        return 1007287
    }

    override fun adPosStaticImage(): Int {
        return 1007288
    }

    override fun showSplashHotActivityAd(appInBackgroundDuration: Long) {
        // All four checks must pass. Each comparison is strict, so with hotTime 30000 a duration
        // of exactly 30000 starts no ad. The stored open count must likewise exceed isShowAd, not
        // just equal it.
        if (appInBackgroundDuration > AppCache.Group.data.hotTime) {
            if (
                MStore.getInt("key_open_app_times") > AppCache.Group.data.isShowAd
                && !BaseApp.appInfo.isLockTwo()
                && MixAdManager.adSdkIsValid_2()
            ) {
                SplashHotActivity.start(BaseApp.topActivity)
            }
        }
    }
}
