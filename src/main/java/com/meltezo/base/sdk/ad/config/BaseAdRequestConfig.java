package com.meltezo.base.sdk.ad.config;

import com.meltezo.base.sdk.ad.coef.CoefTool;

/** One ad request, as the SDK's ad loaders make it. */
public class BaseAdRequestConfig {
    private final int posId;
    private final String adid;
    private final String adPage;
    private final int hitAdPostion;
    private final String hid;
    private final double originalEcpm;
    private final boolean pickAfterSkipAd;

    public BaseAdRequestConfig(int posId, String adid, String adPage, int hitAdPostion, String hid,
                               double originalEcpm, boolean pickAfterSkipAd) {
        this.posId = posId;
        this.adid = adid;
        this.adPage = adPage;
        this.hitAdPostion = hitAdPostion;
        this.hid = hid;
        this.originalEcpm = originalEcpm;
        this.pickAfterSkipAd = pickAfterSkipAd;
    }

    public int getPosId() {
        return posId;
    }

    public String getAdid() {
        return adid;
    }

    public String getAdPage() {
        return adPage;
    }

    public int getHitAdPostion() {
        return hitAdPostion;
    }

    public String getHid() {
        return hid;
    }

    public double getOriginalEcpm() {
        return originalEcpm;
    }

    /** The user discount for this ad, 1 where there is none. */
    public double getCoef() {
        return CoefTool.getCoef(adid);
    }

    public double getCoefEcpm() {
        return originalEcpm * getCoef();
    }

    public boolean isPickAfterSkipAd() {
        return pickAfterSkipAd;
    }
}
