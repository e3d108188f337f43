package com.velvidex.b.base

import com.velvidex.base.business.base.BaseApp
import org.json.JSONObject

class MParams private constructor() {

    val params = JSONObject()

    /** The app's common values, which every request and statistics event carries. */
    fun putDefault(): MParams {
        val info = BaseApp.appInfo
        params.put("app_id", info.appId())
            .put("pkg_id", info.pkgId())
            .put("product", info.product())
            .put("app_version", info.appVersion())
            .put("app_version_code", info.appVersionCode())
            .put("channel", info.channel())
            .put("group", info.group())
            .put("flavor", info.flavor())
            .put("os", info.os())
            .put("device_id", info.deviceId())
            .put("oaid", info.oaid())
            .put("android_id", info.androidId())
        return this
    }

    companion object {
        @JvmStatic
        fun with() = MParams()
    }
}
