package com.meltezo.adv2.loader.api;

import android.app.Application;
import android.content.pm.PackageManager;

import com.meltezo.adv2.AdSdkV2;
import com.meltezo.adv2.loader.convert.BaseResponse;
import com.meltezo.base.sdk.util.GsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The ad SDK's requests to the ad configuration service and the statistics collector at SERVER_URL. */
public class ApiSdkLoaderAd {
    private static final ApiSdkLoaderAd INSTANCE = new ApiSdkLoaderAd();

    public static ApiSdkLoaderAd getInstance() {
        return INSTANCE;
    }

    public Observable<BaseResponse> getConfig() {
        return Observable.fromCallable(() -> GsonUtils.gson().fromJson(post("adconfig", "{}"), BaseResponse.class))
                .subscribeOn(Schedulers.io());
    }

    /** Posts a JSON body to SERVER_URL + path and gives back the answer. */
    public String post(String path, String body) throws IOException, PackageManager.NameNotFoundException {
        Application app = AdSdkV2.instance().getApplication();
        String base = app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("SERVER_URL");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            return in.lines().collect(Collectors.joining("\n"));
        }
    }
}
