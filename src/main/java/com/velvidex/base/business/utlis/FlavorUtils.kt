package com.velvidex.base.business.utlis

import com.velvidex.base.business.base.BaseApp

object FlavorUtils {

    fun isTouFangApp() = BaseApp.appInfo.flavor() == "toufang"

    fun isShenHeApp() = BaseApp.appInfo.flavor() == "shenhe"

    fun isClipApp() = BaseApp.appInfo.flavor() == "clip"

    /**
     * True only for the "market" flavor when the channel is not exactly "oppo".
     */
    fun isMarketAppNonOppo() = BaseApp.appInfo.flavor() == "market" && !ChannelUtils.isMarketOppo()
}
