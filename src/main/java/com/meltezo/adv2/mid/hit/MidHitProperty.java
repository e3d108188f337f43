package com.meltezo.adv2.mid.hit;

import com.meltezo.adv2.hit.HitProperty;

/** The mid service's ad events, which are the SDK's HitProperty events. */
public class MidHitProperty {
    public static HitProperty hit(String event) {
        return HitProperty.hit(event);
    }
}
