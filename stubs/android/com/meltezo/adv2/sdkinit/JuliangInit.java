/*
 * Stand-in for Juliang's ad SDK start-up, an ad service not rebuilt here: it hands on to AdNetworkStandIn.
 */
package com.meltezo.adv2.sdkinit;

import android.app.Application;

public class JuliangInit {
    public static void initJl(Application application, String appId) {
        AdNetworkStandIn.recordInit("juliang", appId);
    }
}
