/*
 * Stand-in for Baidu's ad SDK start-up, an ad service not rebuilt here: it hands on to AdNetworkStandIn.
 */
package com.meltezo.adv2.sdkinit;

import android.app.Application;

public class BaiduSdkInit {
    public static void initBaidu(Application application, String appId) {
        AdNetworkStandIn.recordInit("baidu", appId);
    }
}
