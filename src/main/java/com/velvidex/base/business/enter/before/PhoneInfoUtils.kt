package com.velvidex.base.business.enter.before

import android.app.Activity
import com.velvidex.base.library.tool.stat.MStatNew
import org.json.JSONArray
import org.json.JSONObject

object PhoneInfoUtils {

    fun hitInstalledApps(activity: Activity) {
        val names = activity.packageManager.getInstalledPackages(0).map { it.packageName }
        MStatNew.hit("installed_apps", JSONObject().put("apps", JSONArray(names)))
    }
}
