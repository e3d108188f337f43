package com.meltezo.base.sdk.ad.model;

/** What an ad network tells of a shown ad. */
public class AdInfoEntity {
    public String hitID;
    public boolean rewardInvalid;
    public String rewardInvalidMsg;
}
