package com.meltezo.base.sdk.ad.coef;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The config's user discount per ad id, applied to an ad's eCPM. */
public class CoefTool {
    private static volatile Map<String, Double> userDiscountMap = Collections.emptyMap();

    /** The bid positions come with the config; only the discounts are read here. */
    public static void init(List<String> gdtBidPos, List<String> istBidPos, Map<String, Double> userDiscountMap) {
        CoefTool.userDiscountMap = userDiscountMap;
    }

    public static double getCoef(String adId) {
        Double coef = userDiscountMap.get(adId);
        return coef == null ? 1 : coef;
    }
}
