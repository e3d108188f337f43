package com.velvidex.base.library.tool

import android.provider.Settings
import com.velvidex.base.business.base.BaseApp

object MDevice {

    /**
     * Gives "" rather than null when the system has no ANDROID_ID.
     */
    fun getAndroidId(): String =
        Settings.Secure.getString(BaseApp.getInstance().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Stand-in: the OAID comes from a phone maker's device-ID service that is not on these machines. */
    fun getOaid(): String = ""
}
