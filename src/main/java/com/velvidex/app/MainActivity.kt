/*
 * Entry activity that, on creation, records installed apps, starts the ADB-mode check and logs an
 * open-app stat. It then runs StepLockOne, and when that step reports its lock result, it picks
 * which of two splash backgrounds to show. The listener writes to the lateinit aSplash and bSplash
 * fields, so onInitView must have assigned them before it fires. The ADB check started here is
 * released in onDestroy.
 */
package com.velvidex.app

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.velvidex.base.business.base.BaseActivity
import com.velvidex.base.business.enter.before.CheckAdbMode
import com.velvidex.base.business.enter.before.PhoneInfoUtils
import com.velvidex.base.business.enter.before.StepLockOne
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.business.utlis.FlavorUtils
import com.velvidex.base.business.utlis.ShellConfigUtils
import com.velvidex.base.library.tool.performance.MAppPerformance
import com.velvidex.base.library.tool.stat.MStatNew

import java.lang.ref.WeakReference

class MainActivity : BaseActivity() {
    private lateinit var aSplash: View
    private lateinit var bSplash: View

    override fun setLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun setImmersionToolbar(): Toolbar? {
        return null
    }

    override fun onInitView() {
        super.onInitView()
        aSplash = findViewById(R.id.view_a_bg)
        bSplash = findViewById(R.id.view_b_bg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PhoneInfoUtils.hitInstalledApps(this)
        CheckAdbMode.initCheckAdb(this)
        MStatNew.hitOpenApp()

        // StepLockOne holds the activity only through a WeakReference, so a pending step does not
        // keep a finished activity reachable. Once the lock result arrives, the splash is updated
        // first and performance data is reported afterwards.
        StepLockOne(WeakReference(this))
            .setLockListener { isLock ->
                refreshSplashUi(isLock)
                MAppPerformance.reportImmediately()
            }
            .doStep()
    }

    override fun onDestroy() {
        super.onDestroy()
        CheckAdbMode.releaseCheckAdb(this)
    }

    private fun refreshSplashUi(isLock: Boolean) {
        // The first matching branch wins. A shell splash config overrides everything else and
        // shows b only when forceUseGameBg is set. Without it, a toufang or OPPO market build
        // shows b, and a non-OPPO market build shows a only when locked. Every remaining case
        // shows b.
        when {
            ShellConfigUtils.configSplashBg() -> {
                if (ShellConfigUtils.forceUseGameBg()) {
                    aSplash.visibility = View.GONE
                    bSplash.visibility = View.VISIBLE
                } else {
                    aSplash.visibility = View.VISIBLE
                    bSplash.visibility = View.GONE
                }
            }
            FlavorUtils.isTouFangApp() || ChannelUtils.isMarketOppo() -> {
                aSplash.visibility = View.GONE
                bSplash.visibility = View.VISIBLE
            }
            FlavorUtils.isMarketAppNonOppo() && isLock -> {
                aSplash.visibility = View.VISIBLE
                bSplash.visibility = View.GONE
            }
            else -> {
                aSplash.visibility = View.GONE
                bSplash.visibility = View.VISIBLE
            }
        }

    }

}
