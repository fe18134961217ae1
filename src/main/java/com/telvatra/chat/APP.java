package com.telvatra.chat;

import android.content.SharedPreferences;
import android.core.support.ads.AdsApplication;
import android.core.support.ads.AdsManager;
import android.core.support.ads.reward.Logger;
import android.core.support.analytics.AnalyticsManager;
import android.core.support.daemon.DaemonConfig;
import android.core.support.daemon.DaemonManager;
import android.core.support.service.FirebaseService;
import android.core.support.service.ServiceLauncher;
import android.core.support.service.ServiceListener;

import java.util.HashMap;
import java.util.Map;

public class APP extends AdsApplication implements ServiceListener {

    private String appId;

    private Map<String, String> createPrefsMap() {
        Map<String, String> prefsMap = new HashMap<>();
        prefsMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return prefsMap;
    }

    @Override
    public void startDaemon() {
        DaemonManager.init(this, KS.class);
        DaemonConfig.logEnabled = false;
    }

    @Override
    public void loadAdConfig() {
        SharedPreferences prefs = getSharedPreferences(StringDecoder.decode(""), MODE_PRIVATE);
        String json = prefs.getString(StringDecoder.decode(""), "");

        AdsManager.getInstance().updateAdConfig(json, appId);
    }

    @Override
    protected String getAppKey() {
        return StringDecoder.decode("");
    }

    @Override
    protected void setupCore() {
        Logger.setEnabled(false);
        AnalyticsManager.getInstance().init(this, createPrefsMap());
        registerActivityLifecycleCallbacks(AnalyticsManager.getInstance().getCallbacks());
    }

    @Override
    protected void setupServices() {
        startDaemon();
    }

    @Override
    protected void setupNetworks() {
        FirebaseService.Builder builder = new FirebaseService.Builder();
        builder.setContext(this);
        builder.setLoggingEnabled(false);
        builder.setListener(this);
        ServiceLauncher.start(builder.build());
    }

    @Override
    protected void setupMediation() {
        SharedPreferences prefs = getSharedPreferences(StringDecoder.decode(""), MODE_PRIVATE);
        String config = prefs.getString(StringDecoder.decode(""), "");
        appId = readRawResource(this, R.raw.network_mediation_id);
        AdsManager.getInstance().updateAdConfig(config, appId);
    }

}
