package com.velvidex.base.business.info

import org.json.JSONObject

interface IAppInfo {
    fun appName(): String
    fun product(): String
    fun applicationId(): String
    fun appVersion(): String
    fun appVersionCode(): Int
    fun adSdkVersion(): String
    fun companyName(): String
    fun appId(): String
    fun pkgId(): String
    fun wxAppId(): String
    fun buglyId(): String
    fun publicKeyG1(): String
    fun jsKeyG10(): String
    fun containA(): Boolean
    fun isDebug(): Boolean
    fun showPrivacyConfirm(): Boolean
    fun group(): String
    fun marketChannelUi(): String
    fun channel(): String
    fun showGuestLoginButton(): Boolean
    fun os(): String
    fun oaid(): String
    fun deviceId(): String
    fun androidId(): String
    fun keFuId(): String
    fun getAppShellConfig(): JSONObject
    fun isLogin(): Boolean
    fun isLockOne(): Boolean
    fun isLockTwo(): Boolean
    fun isLock(): Boolean
    fun getJsParams(): JSONObject
    fun flavor(): String
    fun gameType(): String
    fun getOppoKey(): String
    fun getOppoSecret(): String
}
