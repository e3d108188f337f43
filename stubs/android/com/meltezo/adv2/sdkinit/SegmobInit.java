/*
 * Stand-in for Segmob's ad SDK start-up, an ad service not rebuilt here: it hands on to AdNetworkStandIn.
 */
package com.meltezo.adv2.sdkinit;

import android.app.Application;

public class SegmobInit {
    public static void initSeg(Application application, String appId, String appKey) {
        AdNetworkStandIn.recordInit("segmob", appId, appKey);
    }
}
