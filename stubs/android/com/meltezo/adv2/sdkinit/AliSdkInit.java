/*
 * Stand-in for Alibaba's ad SDK start-up, an ad service not rebuilt here: it hands on to AdNetworkStandIn.
 */
package com.meltezo.adv2.sdkinit;

import android.app.Application;

public class AliSdkInit {
    public static void initAliSdk(Application application, String appKey) {
        AdNetworkStandIn.recordInit("ali", appKey);
    }
}
