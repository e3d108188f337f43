/*
 * Builds a fresh JSONObject of shell settings from the app's group and its distribution market
 * channel. Only the first matching channel branch adds privacy and agreement entries, and channels
 * matching no check get neither key.
 */
package com.velvidex.config

import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.business.utlis.GroupUtils

import org.json.JSONObject

object ShellConfig {

    fun shellInfo(): JSONObject {
        val shellInfo = JSONObject()
        // Both path segments use the product name; some channel branches append a suffix and
        // ".html" to form their document addresses.
        val urlBase = "https://privacy-files.example/app/privacy/${BaseApp.appInfo.product()}/${BaseApp.appInfo.product()}"
        //是否跳过G5回调,
        if (GroupUtils.isG5()) {
            shellInfo.put("IS_NEED_SKIP_CALLBACK_G5", true)
        }
        // The checks run in order, so a channel matching several checks gets only the first
        // branch's values.
        if (ChannelUtils.isMarketHuaWei()) {
            shellInfo.put("custom_privacy", "")
            shellInfo.put("custom_agreement", "")
        } else if (ChannelUtils.isMarketHonor()) {
            shellInfo.put("custom_privacy", "")
            shellInfo.put("custom_agreement", "")
        } else if (ChannelUtils.isMarketXiaomi()) {
            shellInfo.put("custom_privacy", "https://docs.qq.com/doc/DExamplePrivacy01")
            shellInfo.put("custom_agreement", "https://docs.qq.com/doc/DExampleAgreement01")
        } else if (ChannelUtils.isMarketOppo()) {
            shellInfo.put("custom_privacy", "$urlBase-oppo-a-privacy.html")
            shellInfo.put("custom_agreement", "$urlBase-oppo-a-agreement.html")
            shellInfo.put("OPPO_ENTER_A", true)
            // The game-background flag is written as false only while the lock cache reports
            // locked; otherwise the key is left out.
            if(AppCache.Lock.isLock()){
                shellInfo.put("FORCE_USE_GAME_BG", false)
            }
        } else if (ChannelUtils.isMarketViVo()) {
            shellInfo.put("custom_privacy", "$urlBase-vivo-a-privacy.html")
            shellInfo.put("custom_agreement", "$urlBase-vivo-a-agreement.html")
        }
        return shellInfo
    }
}
