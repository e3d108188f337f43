package com.velvidex.base.business.utlis

import com.velvidex.base.business.base.BaseApp

object ShellConfigUtils {

    /** The shell config chooses the splash background when it has FORCE_USE_GAME_BG. */
    fun configSplashBg() = BaseApp.appInfo.getAppShellConfig().has("FORCE_USE_GAME_BG")

    /**
     * False when the key is missing or its value cannot be read as a boolean.
     */
    fun forceUseGameBg() = BaseApp.appInfo.getAppShellConfig().optBoolean("FORCE_USE_GAME_BG")
}
