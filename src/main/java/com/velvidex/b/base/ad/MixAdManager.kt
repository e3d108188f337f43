package com.velvidex.b.base.ad

import com.meltezo.adv2.AdSdkV2

object MixAdManager {

    /** The v2 ad SDK has been started and the config it loaded allows exposure. */
    fun adSdkIsValid_2(): Boolean = AdSdkV2.instance().application != null && AdSdkV2.instance().isCanExposure
}
