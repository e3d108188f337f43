package com.velvidex.b.base.ad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.meltezo.adv2.sdkinit.AdNetworkStandIn
import com.velvidex.base.business.base.BaseApp

/** The hot-start splash ad screen: it shows the splash slot and finishes when that is done. */
class SplashHotActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdNetworkStandIn.showSplash(this, BaseApp.adInfo.adPosSplash()) { finish() }
    }

    companion object {
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, SplashHotActivity::class.java))
        }
    }
}
