package com.velvidex.app

import com.meltezo.adv2.AdSdkV2
import com.velvidex.base.business.base.BaseApp

class App : BaseApp() {
    override fun onCreate() {
        appInfo = AppInfoImpl()
        adInfo = AdInfoImpl()
        super.onCreate()
        AdSdkV2.instance().init(this)
    }
}
