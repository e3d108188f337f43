package com.velvidex.base.business.enter.before

import android.app.Activity
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.velvidex.base.library.tool.stat.MStatNew
import org.json.JSONObject

/**
 * Reports whether ADB is enabled, and each change of it while an activity watches.
 */
object CheckAdbMode {

    private val observers = HashMap<Activity, ContentObserver>()

    fun initCheckAdb(activity: Activity) {
        report(activity)
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) = report(activity)
        }
        activity.contentResolver.registerContentObserver(
            Settings.Global.getUriFor(Settings.Global.ADB_ENABLED), false, observer
        )
        observers[activity] = observer
    }

    fun releaseCheckAdb(activity: Activity) {
        observers.remove(activity)?.let { activity.contentResolver.unregisterContentObserver(it) }
    }

    private fun report(activity: Activity) {
        val adb = Settings.Global.getInt(activity.contentResolver, Settings.Global.ADB_ENABLED, 0)
        MStatNew.hit("adb_mode", JSONObject().put("adb_enabled", adb))
    }
}
