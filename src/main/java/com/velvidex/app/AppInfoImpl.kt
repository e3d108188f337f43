/*
 * Supplies app identity, version, device identifiers, login and lock state, and shell
 * configuration through IAppInfo. Most members return fixed constants. The version getters read
 * MStore with a fallback, so a value stored under the debug keys replaces the built-in one. The
 * state getters delegate to AppCache, ShellConfig, ChannelUtils, MDevice and MParams on every
 * call, so they reflect current cached values rather than anything held in this class.
 */
package com.velvidex.app

import com.velvidex.b.base.MParams
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.info.IAppInfo
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.business.utlis.FlavorUtils
import com.velvidex.base.business.utlis.GroupUtils
import com.velvidex.base.library.tool.MDevice
import com.velvidex.base.library.tool.MStore
import com.velvidex.config.ShellConfig

import org.json.JSONObject

class AppInfoImpl: IAppInfo {
    override fun appName(): String {
        return "怀旧小农院"
    }

    override fun product(): String {
        return "hjxny2"
    }
    override fun applicationId(): String {
        return "com.whyd.hjxny"
    }
    override fun appVersion(): String {
        // The second argument is the fallback passed to MStore, here 1.1.3. appVersionCode follows
        // the same pattern with 1130.
        return MStore.getString("key_debug_app_version_name", "1.1.3")
    }
    override fun appVersionCode(): Int {
        return MStore.getInt("key_debug_app_version_code", 1130)
    }
    override fun adSdkVersion(): String {
        return "20.0.0.0.2.1"
    }

    override fun companyName(): String {
        return "示例工作室"
    }
    override fun appId(): String {
        return "1805"
    }
    override fun pkgId(): String {
        return "1410"
    }
    override fun wxAppId(): String {
        return "YOUR_WX_APP_ID"
    }
    override fun buglyId(): String {
        return "YOUR_BUGLY_APP_ID"
    }
    override fun publicKeyG1(): String {
        return ""
    }
    override fun jsKeyG10(): String {
        return ""
    }
    override fun containA(): Boolean {
        return false
    }
    override fun isDebug(): Boolean {
        return false
    }
    override fun showPrivacyConfirm(): Boolean {
        return false
    }
    override fun group(): String {
        return "g5"
    }
    override fun marketChannelUi(): String {
        return "default"
    }
    override fun channel(): String {
        return ChannelUtils.getChannel()
    }
    override fun showGuestLoginButton(): Boolean {
        // 调试包、审核包以及 G5 剪辑包始终显示游客登录按钮, 其余看壳配置
        if (BaseApp.isDebug || FlavorUtils.isShenHeApp() || (GroupUtils.isG5() && FlavorUtils.isClipApp())) {
            return true
        }
        // For every other build the shell config JSON decides. optBoolean returns false when
        // showGuestBtn is absent.
        return BaseApp.appInfo.getAppShellConfig().optBoolean("showGuestBtn", false)
    }

    override fun os(): String {
        return "android"
    }
    override fun oaid(): String {
        return MDevice.getOaid()
    }
    override fun deviceId(): String {
        // Returns the same OAID as oaid(), not a separate identifier.
        return MDevice.getOaid()
    }
    override fun androidId(): String {
        return MDevice.getAndroidId()
    }

    override fun keFuId(): String {
        // ifBlank substitutes 123456789 when customerId is empty or only whitespace.
        return AppCache.Group.data.customerId.ifBlank { "123456789" }
    }

    override fun getAppShellConfig(): JSONObject {
        return ShellConfig.shellInfo()
    }

    override fun isLogin(): Boolean {
        return AppCache.User.isLogin
    }

    override fun isLockOne(): Boolean {
        return AppCache.Lock.getLockOne()
    }

    override fun isLockTwo(): Boolean {
        return AppCache.Lock.getLockTwo()
    }
    override fun isLock(): Boolean {
        // Delegates to AppCache.Lock.isLock, which is queried separately from the lockOne and
        // lockTwo getters.
        return AppCache.Lock.isLock()
    }

    override fun getJsParams(): JSONObject {
        // Creates a new MParams builder on each call, applies putDefault, and returns the
        // resulting params JSONObject.
        return MParams.with().putDefault().params
    }

    override fun flavor(): String {
        return "toufang"
    }
    override fun gameType(): String {
        return "cocos"
    }
    override fun getOppoKey(): String {
        // Both the OPPO key and the OPPO secret are the string 0.
        return "0"
    }
    override fun getOppoSecret(): String {
        return "0"
    }
}
