package com.meltezo.adv2.mid;

public class ApiMidServiceV2 {
    private static final ApiMidServiceV2 INSTANCE = new ApiMidServiceV2();

    private volatile long startTime;

    public static ApiMidServiceV2 getInstance() {
        return INSTANCE;
    }

    /** When the ad SDK started. */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
