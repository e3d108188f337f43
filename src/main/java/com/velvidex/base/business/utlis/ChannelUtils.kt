package com.velvidex.base.business.utlis

import android.content.pm.PackageManager
import com.velvidex.base.business.base.BaseApp

object ChannelUtils {

    /** A value of the manifest's application meta-data, or "" when it has none. */
    fun metaData(key: String): String {
        val app = BaseApp.getInstance()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        // metaData is null when the manifest declares none; a null Bundle and a missing key both
        // give "".
        return info.metaData?.getString(key) ?: ""
    }

    /**
     * Reads the manifest on every call, and the market checks below compare case-sensitively.
     */
    fun getChannel(): String = metaData("CHANNEL")

    fun isMarketHuaWei() = getChannel() == "huawei"

    fun isMarketHonor() = getChannel() == "honor"

    fun isMarketXiaomi() = getChannel() == "xiaomi"

    fun isMarketOppo() = getChannel() == "oppo"

    fun isMarketViVo() = getChannel() == "vivo"
}
