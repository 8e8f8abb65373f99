// Stand-in for the WindMill (Sigmob/ToBid) mediation SDK's entry (the SDK is not served). It keeps
// the start settings, starts the custom networks named in its config (customNetworks stands for the
// config the SDK's server sends: adapter class name -> init params), and serves the ad classes:
// every placement fills, unless a test lists it in noFill or the SDK was not started; a placement
// in customPlacements is loaded and shown by that custom network's format adapter.
package com.windmill.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.custom.WMCustomAdapter;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class WindMillAd {
    private static final WindMillAd instance = new WindMillAd();
    /** How long a shown full-screen or splash ad stays up before it closes, in ms. */
    public static final long SHOW_MS = 3000;
    public static final Map<String, Map<String, Object>> customNetworks = new LinkedHashMap<>();
    public static final Set<String> noFill = new HashSet<>();
    /** Placements a custom network fills, as the SDK's server config names them. */
    public static final Map<String, CustomPlacement> customPlacements = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private int userAge;
    private boolean adult;
    private boolean personalizedAdvertisingOn;
    private boolean debugEnable;
    private WindMillUserAgeStatus ageRestrictedStatus;
    private WindMillConsentStatus consentStatus;
    private String appId;
    private WMAdConfig config;
    private final List<WMCustomAdapterProxy> customAdapters = new ArrayList<>();

    public static WindMillAd sharedAds() { return instance; }

    public void setUserAge(int age) { userAge = age; }
    public int getUserAge() { return userAge; }
    public boolean isAdult() { return adult; }
    public void setAdult(boolean adult) { this.adult = adult; }
    public boolean isPersonalizedAdvertisingOn() { return personalizedAdvertisingOn; }
    public void setPersonalizedAdvertisingOn(boolean on) { personalizedAdvertisingOn = on; }
    public void setIsAgeRestrictedUser(WindMillUserAgeStatus status) { ageRestrictedStatus = status; }
    public WindMillUserAgeStatus getAgeRestrictedStatus() { return ageRestrictedStatus; }
    public boolean getDebugEnable() { return debugEnable; }
    public void setDebugEnable(boolean enable) { debugEnable = enable; }
    public void setUserGDPRConsentStatus(WindMillConsentStatus status) { consentStatus = status; }
    public WindMillConsentStatus getUserGDPRConsentStatus() { return consentStatus; }
    public String getAppId() { return appId; }
    public WMAdConfig getConfig() { return config; }
    public List<WMCustomAdapterProxy> getCustomAdapters() { return customAdapters; }

    public boolean startWithAppId(Context context, String appId, WMAdConfig config) {
        if (context == null || appId == null || appId.isEmpty()) return false;
        this.appId = appId;
        this.config = config;
        customAdapters.clear();
        for (Map.Entry<String, Map<String, Object>> network : customNetworks.entrySet()) {
            try {
                WMCustomAdapterProxy proxy = (WMCustomAdapterProxy) Class.forName(network.getKey()).getDeclaredConstructor().newInstance();
                customAdapters.add(proxy);
                proxy.initializeADN(context, new LinkedHashMap<>(network.getValue()));
            } catch (ReflectiveOperationException | ClassCastException e) {
                android.util.Log.w("WindMillAd", "custom network " + network.getKey() + ": " + e);
            }
        }
        return true;
    }

    /** A placement's custom network: its format adapter's class name and the params sent to it. */
    public static final class CustomPlacement {
        public final String adapter;
        public final Map<String, Object> serverExtra;

        public CustomPlacement(String adapter, Map<String, Object> serverExtra) {
            this.adapter = adapter;
            this.serverExtra = serverExtra;
        }
    }

    /** A new format adapter of the placement's custom network, or null when it has none. */
    public static <T extends WMCustomAdapter> T customAdapter(String placementId, Class<T> type) {
        CustomPlacement placement = customPlacements.get(placementId);
        if (placement == null) return null;
        try {
            return type.cast(Class.forName(placement.adapter).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            android.util.Log.w("WindMillAd", "custom adapter " + placement.adapter + ": " + e);
            return null;
        }
    }

    public static Map<String, Object> serverExtra(String placementId) {
        return new HashMap<>(customPlacements.get(placementId).serverExtra);
    }

    /** Why a load of this placement fails now, or null when it fills. */
    public static WindMillError loadError(String placementId) {
        if (instance.appId == null) return new WindMillError(300001, "sdk not started");
        if (placementId == null || placementId.isEmpty()) return new WindMillError(300002, "placement id is empty");
        if (noFill.contains(placementId)) return new WindMillError(300003, "no fill for " + placementId);
        return null;
    }

    public static AdInfo newAdInfo(String placementId, Map<String, Object> options) {
        return new AdInfo(placementId, "net_" + placementId, "1.50", 9, UUID.randomUUID().toString(), "CNY", options);
    }

    public static void post(Runnable r) { main.post(r); }

    public static void postDelayed(Runnable r, long ms) { main.postDelayed(r, ms); }

    public static void cancel(Runnable r) { main.removeCallbacks(r); }
}
