package com.meltezo.adv2;

import android.app.Application;

import com.meltezo.adv2.config.AdConfigData;
import com.meltezo.adv2.mid.ApiMidServiceV2;
import com.meltezo.adv2.sdkinit.AdNetworkStandIn;

import java.util.List;

public class AdSdkV2 {
    private static final AdSdkV2 INSTANCE = new AdSdkV2();

    private volatile Application application;
    private volatile boolean canExposure;

    public static AdSdkV2 instance() {
        return INSTANCE;
    }

    /** The SDK's start: it loads the ad config. */
    public void init(Application application) {
        this.application = application;
        ApiMidServiceV2.getInstance().setStartTime(System.currentTimeMillis());
        AdConfigData.getInstance().initConfig(false);
    }

    public Application getApplication() {
        return application;
    }

    public boolean isCanExposure() {
        return canExposure;
    }

    public void setCanExposure(boolean canExposure) {
        this.canExposure = canExposure;
    }

    public void initOppo(String appId) {
        AdNetworkStandIn.recordInit("oppo", appId);
    }

    public void initVivo(Application application, String mediaId) {
        AdNetworkStandIn.recordInit("vivo", mediaId);
    }

    public void initTaku(String appId, String appKey, List<String> gdtBidPos) {
        AdNetworkStandIn.recordInit("taku", appId, gdtBidPos);
    }

    public void initTanx(String appId, String appKey) {
        AdNetworkStandIn.recordInit("tanx", appId);
    }
}
