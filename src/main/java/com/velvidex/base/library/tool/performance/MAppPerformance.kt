package com.velvidex.base.library.tool.performance

import android.os.Process
import android.os.SystemClock
import com.velvidex.base.library.tool.stat.MStatNew
import org.json.JSONObject

object MAppPerformance {

    /** Reports the time from the app's start to now. */
    fun reportImmediately() {
        // Both clocks count milliseconds from boot, sleep included, so the difference is the time
        // since this process started.
        val startCost = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        MStatNew.hit("app_performance", JSONObject().put("start_cost", startCost))
    }
}
