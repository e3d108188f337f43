package com.velvidex.base.library.tool.log

import android.util.Log
import com.velvidex.base.business.base.BaseApp

object MLog {

    private const val TAG = "MLog"

    @JvmStatic
    fun isLogEnable() = BaseApp.isDebug

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (isLogEnable()) Log.d(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (isLogEnable()) Log.e(tag, msg)
    }

    @JvmStatic
    fun e(msg: String) = e(TAG, msg)
}
