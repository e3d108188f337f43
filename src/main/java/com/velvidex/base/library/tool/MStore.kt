package com.velvidex.base.library.tool

import android.content.Context
import com.velvidex.base.business.base.BaseApp

object MStore {

    /**
     * Looked up on each access, so BaseApp's instance must exist before first use.
     */
    private val prefs
        get() = BaseApp.getInstance().getSharedPreferences("m_store", Context.MODE_PRIVATE)

    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    /**
     * apply writes to disk in the background, but reads in this process see the new value at once.
     */
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}
