/*
 * Stand-in for the ad networks' SDKs (Oppo, Vivo, Taku, Tanx, Baidu, Juliang, GDT, Segmob, Ali), which are
 * ad services and not rebuilt here: each init is only recorded and logged, and a splash slot is done at once.
 */
package com.meltezo.adv2.sdkinit;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdNetworkStandIn {
    /** Each init, as "network[ids]". */
    public static final List<String> INITS = new CopyOnWriteArrayList<>();

    public static void recordInit(String network, Object... ids) {
        String init = network + Arrays.toString(ids);
        INITS.add(init);
        Log.d("AdNetworkStandIn", "init " + init);
    }

    public static void showSplash(Activity activity, int posId, Runnable onDone) {
        Log.d("AdNetworkStandIn", "splash " + posId + " in " + activity.getLocalClassName());
        onDone.run();
    }
}
