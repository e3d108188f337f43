package com.meltezo.adv2.glob;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The record of ads skipped while picking; the SDK's ad pickers that fill it are not in this program. */
public class PickAdManager {
    private static final PickAdManager INSTANCE = new PickAdManager();

    private final List<String> skipped = new CopyOnWriteArrayList<>();

    public static PickAdManager getInstance() {
        return INSTANCE;
    }

    public String getSkipStr() {
        return String.join(",", skipped);
    }
}
