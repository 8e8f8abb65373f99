/*
 * Each track method builds a JSON object through event, adds its own fields, and hands it to send
 * along with a kind. send looks up that kind's address through urlFor and posts at once. If there
 * is no address while the remote config is still unloaded, the event is queued in pending as a
 * pair of kind and JSON text. persist saves that queue to the SDK preferences, and flushPending
 * later sends both the in-memory and the saved events. Once the config has loaded, an event whose
 * kind has no address is dropped. setCollectInstalled starts the installed-app check on its own
 * thread.
 */
package ua99c.ua814.ua960.ua960.ua99c.util.model;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import ad.load.callback.LocalAppListChecker;
import ad.sdk.core.AppPrefs;
import ad.sdk.core.base.common.config.http.HttpClient;
import app.config.remote.AdConfig;
import app.config.remote.ConfigResponse;
import app.config.remote.RequestRecord;
import app.config.remote.RemoteConfigStore;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;

/**
 * The SDK's event reports. Each event goes as JSON to the address the remote config names for its
 * kind (events.ad_req, ad_bid, ad_fill, ad_imp, ad_clk, ad_render, ad_close, ad_show, net_resp).
 * Events raised before any config has arrived wait and go out when it does.
 */
public final class AdEventTracker {
    /**
     * One Gson is shared for building event text and for reading the saved queue; Gson instances
     * are thread-safe.
     */
    public static final Gson gson = new Gson();
    /**
     * Each entry is {kind, JSON text}. Every access synchronizes on the list itself.
     */
    public static final List<String[]> pending = new ArrayList<>();
    /**
     * volatile so that a value written on one thread is seen by the on-off check in
     * setCollectInstalled on another thread.
     */
    public static volatile boolean collectInstalled;

    public static void trackLoad(AdConfig config) {
        send("ad_req", event("load", config));
    }

    public static void trackBiddingSuccess(AdConfig config, double price) {
        JsonObject e = event("bid_success", config);
        e.addProperty("price", price);
        send("ad_bid", e);
    }

    public static void trackBiddingFailure(AdConfig config, String code) {
        JsonObject e = event("bid_failure", config);
        e.addProperty("code", code);
        send("ad_bid", e);
    }

    /**
     * price goes out as an integer and bidPrice as a decimal, both under the win event for the
     * ad_fill address.
     */
    public static void trackWinPrice(AdConfig config, int price, double bidPrice) {
        JsonObject e = event("win", config);
        e.addProperty("price", price);
        e.addProperty("bidPrice", bidPrice);
        send("ad_fill", e);
    }

    public static void trackShow(AdConfig config) {
        send("ad_show", event("show", config));
    }

    public static void trackExposure(AdConfig config, int price, double bidPrice) {
        JsonObject e = event("exposure", config);
        e.addProperty("price", price);
        e.addProperty("bidPrice", bidPrice);
        send("ad_imp", e);
    }

    public static void trackClick(AdConfig config, String clickId) {
        JsonObject e = event("click", config);
        e.addProperty("clickId", clickId);
        send("ad_clk", e);
    }

    public static void trackClose(AdConfig config) {
        send("ad_close", event("close", config));
    }

    public static void trackRenderSuccess(AdConfig config) {
        send("ad_render", event("render_success", config));
    }

    public static void trackRenderFailure(AdConfig config) {
        send("ad_render", event("render_failure", config));
    }

    /** A click, shake or twist on an ad: where it hit and what. */
    public static void track(AdConfig config, app.config.remote.AdClickEvent click) {
        // The event is named after the action itself, e.g. "shake" or "twist", so the server can
        // tell gestures apart.
        JsonObject e = event(click.action, config);
        e.addProperty("position", click.position);
        e.addProperty("area", click.area);
        e.addProperty("target", click.target);
        // Only the "click" action goes to the click address; shakes, twists and every other action
        // go to the ad_trigger address.
        send("click".equals(click.action) ? "ad_clk" : "ad_trigger", e);
    }

    /** An APK download's progress (reported at each 20 percent step it passes). */
    public static void trackDownloadProgress(AdConfig config, long downloadId, int percent) {
        JsonObject e = event("download_progress", config);
        e.addProperty("downloadId", downloadId);
        e.addProperty("percent", percent);
        send("dw_progress", e);
    }

    /** An ad view has been put on screen. */
    public static void onViewAttached(AdConfig config, String view) {
        JsonObject e = event("view_attached", config);
        e.addProperty("view", view);
        send("ad_show", e);
    }

    /** A request record: name, time, count, duration, result code and message. */
    public static void track(RequestRecord record) {
        // Gson turns the record's own fields into JSON, then event is added on top, replacing any
        // record field with that name.
        JsonObject e = gson.toJsonTree(record).getAsJsonObject();
        e.addProperty("event", "net_resp");
        send("net_resp", e);
    }

    /** Keeps the waiting events in the SDK's preferences. */
    public static void persist() {
        SharedPreferences prefs = AppPrefs.getInstance().sharedPreferences;
        if (prefs != null) {
            synchronized (pending) {
                // Saves the queue as a JSON array of two-string arrays, the same shape
                // flushPending reads back with its TypeToken.
                prefs.edit().putString("evvitra_pending_events", gson.toJson(pending)).apply();
            }
        }
    }

    /** Turns the installed-app scan on when the config asks for it. */
    public static void setCollectInstalled(boolean collect) {
        // Only a change from off to on starts a scan: true twice starts it once, while true,
        // false, true starts it twice.
        boolean start = collect && !collectInstalled;
        collectInstalled = collect;
        if (start) {
            // Each start makes a new single-thread executor, so the check never runs on the
            // caller's thread.
            Executors.newSingleThreadExecutor().execute(new LocalAppListChecker());
        }
    }

    /** Sends the events that waited for a config. */
    public static void flushPending() {
        List<String[]> waiting;
        // The queue is copied and cleared under the lock, so events added meanwhile wait for the
        // next flush, and posting happens outside the lock.
        synchronized (pending) {
            waiting = new ArrayList<>(pending);
            pending.clear();
            SharedPreferences prefs = AppPrefs.getInstance().sharedPreferences;
            if (prefs != null && prefs.contains("evvitra_pending_events")) {
                List<String[]> kept = gson.fromJson(prefs.getString("evvitra_pending_events", "[]"), new TypeToken<List<String[]>>() { }.getType());
                // Saved events are placed before the in-memory ones, and their key is removed so
                // they are read back only once.
                waiting.addAll(0, kept);
                prefs.edit().remove("evvitra_pending_events").apply();
            }
        }
        for (String[] e : waiting) {
            String url = urlFor(e[0]);
            // A kind with no address skips its event here, and the event is not queued again.
            if (url != null) {
                HttpClient.post(url, e[1]);
            }
        }
    }

    static JsonObject event(String name, AdConfig config) {
        JsonObject e = new JsonObject();
        e.addProperty("event", name);
        // Time in milliseconds since the epoch, taken when the event is built, not when it is
        // sent.
        e.addProperty("time", System.currentTimeMillis());
        // appId comes from AdSdkManager and is null before init has run.
        e.addProperty("appId", AdSdkManager.getInstance().getAppId());
        // With a null config, only event, time and appId are sent.
        if (config != null) {
            e.addProperty("placementId", config.getPlacementId());
            e.addProperty("platform", config.getPlatformName());
            e.addProperty("adUnitId", config.getAdUnitId());
        }
        return e;
    }

    static void send(String kind, JsonObject e) {
        RemoteConfigStore store = RemoteConfigStore.getInstance();
        String url = urlFor(kind);
        // An empty address counts the same as none.
        if (url != null && !url.isEmpty()) {
            HttpClient.post(url, gson.toJson(e));
        } else if (!store.isLoaded()) {
            synchronized (pending) {
                pending.add(new String[]{kind, gson.toJson(e)});
            }
        }
    }

    static String urlFor(String kind) {
        ConfigResponse.ConfigData.EventConfig c = RemoteConfigStore.getInstance().getEventConfig();
        // Each kind maps to its own getter in the event config; any kind not listed falls back to
        // the general report address.
        switch (kind) {
            case "ad_req": return c.getAdReq();
            case "ad_bid": return c.getAdBid();
            case "ad_fill": return c.getAdFill();
            case "ad_show": return c.getAdShow();
            case "ad_imp": return c.getAdImp();
            case "ad_clk": return c.getAdClk();
            case "ad_trigger": return c.getAdTrigger();
            case "dw_progress": return c.getDwProgress();
            case "ad_close": return c.getAdClose();
            case "ad_render": return c.getAdRender();
            case "net_resp": return c.getNetResp();
            default: return c.getReport();
        }
    }
}
