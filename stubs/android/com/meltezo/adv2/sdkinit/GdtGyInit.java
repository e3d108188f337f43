/*
 * Stand-in for GDT's ad SDK start-up, an ad service not rebuilt here: it hands on to AdNetworkStandIn and keeps the secret key out of the record.
 */
package com.meltezo.adv2.sdkinit;

import android.app.Application;

public class GdtGyInit {
    public static void init(Application application, String actionSetId, String secretKey) {
        AdNetworkStandIn.recordInit("gdt", actionSetId);
    }
}
