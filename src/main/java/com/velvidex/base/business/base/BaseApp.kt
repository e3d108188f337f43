package com.velvidex.base.business.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.velvidex.base.business.info.IAdInfo
import com.velvidex.base.business.info.IAppInfo

open class BaseApp : Application() {

    companion object {
        lateinit var appInfo: IAppInfo
        lateinit var adInfo: IAdInfo

        val isDebug: Boolean
            get() = appInfo.isDebug()

        /** The resumed activity. */
        var topActivity: Activity? = null

        private lateinit var instance: BaseApp

        @JvmStatic
        fun getInstance(): BaseApp = instance
    }

    private var startedActivities = 0

    /** When the last activity stopped, or 0 while the app is in the foreground or just started. */
    private var backgroundSince = 0L

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }

            override fun onActivityResumed(activity: Activity) {
                topActivity = activity
                if (backgroundSince > 0) {
                    val inBackground = SystemClock.elapsedRealtime() - backgroundSince
                    backgroundSince = 0
                    adInfo.showSplashHotActivityAd(inBackground)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0) {
                    backgroundSince = SystemClock.elapsedRealtime()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (topActivity === activity) {
                    topActivity = null
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
