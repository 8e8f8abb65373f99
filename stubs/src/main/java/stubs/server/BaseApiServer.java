// Replacement for the base library's servers (com.solrato.base): its API host (device
// registration, attribution, tracking config, ad-slot config, black-list match, tags, login) and
// its log host (web-tracking uploads). A small HTTP server on 127.0.0.1 on a free port; point
// JPConfigs.url at url(). Answers use the {code, message, data} envelope the client reads.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registration gives one fid per tuple of fingerprint, azid, oaid, imei and mac, and one iid per
 * fid, pkg, app_source and install_ts, so a repeated request gets the same ids back. Attribution
 * later answers only for an iid that has been registered. Track and ad-slot lookups fall back to
 * the entry under the null key. failRegistrations and failUploads each drop by one per request
 * until they reach zero: a failed register comes back as envelope code 503 inside HTTP 200, and a
 * failed log upload as HTTP 500. The plain maps are guarded by this object's monitor, and logs by
 * its own synchronized list.
 */
public final class BaseApiServer {
    private static BaseApiServer instance;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, String> fidByDevice = new HashMap<>();
    private final Map<String, String> iidByInstall = new HashMap<>();
    private final Map<String, Long> registeredAt = new HashMap<>();
    private final Map<String, JsonObject> tagsByFid = new HashMap<>();
    private final Map<String, List<String>> trackEvents = new HashMap<>();
    private final Map<String, String> adConfigs = new HashMap<>();
    private final List<JsonObject> logs = Collections.synchronizedList(new ArrayList<>());
    /** How many of the next register / log requests fail with a server error. */
    public final AtomicInteger failRegistrations = new AtomicInteger();
    public final AtomicInteger failUploads = new AtomicInteger();

    private BaseApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The one server of this process, started on first use. */
    public static synchronized BaseApiServer start() throws IOException {
        if (instance == null) instance = new BaseApiServer();
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The track allow-list served to one app source; a null app source stands for any other. */
    public synchronized void setTrackEvents(String appSource, List<String> events) {
        trackEvents.put(appSource, new ArrayList<>(events));
    }

    /** The ad-slot config (plain JSON) served to one app source; null stands for any other. */
    public synchronized void setAdConfig(String appSource, String json) {
        adConfigs.put(appSource, json);
    }

    /** Every log line received, each with the upload's tags. */
    public List<JsonObject> logs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        try {
            if (path.equals("/logstores/logs/track")) {
                if (failUploads.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                    send(ex, 500, "{\"success\":false}");
                } else {
                    JsonObject upload = JsonParser.parseString(body).getAsJsonObject();
                    JsonObject tags = upload.getAsJsonObject("__tags__");
                    for (JsonElement e : upload.getAsJsonArray("__logs__")) {
                        JsonObject line = e.getAsJsonObject();
                        if (tags != null) line.add("__tags__", tags);
                        logs.add(line);
                    }
                    send(ex, 200, "{\"success\":true}");
                }
            } else if (path.equals("/track/v2/register")) {
                if (failRegistrations.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                    send(ex, 200, envelope(503, "busy", null));
                } else {
                    send(ex, 200, envelope(200, "ok", register(JsonParser.parseString(body).getAsJsonObject())));
                }
            } else if (path.startsWith("/track/adx/")) {
                send(ex, 200, attribution(path.substring("/track/adx/".length())));
            } else if (path.startsWith("/track/config/")) {
                send(ex, 200, trackConfig(path.substring("/track/config/".length())));
            } else if (path.equals("/app-customer-web/app-ad-config/select-app-ad-config")) {
                String config;
                synchronized (this) {
                    config = adConfigs.getOrDefault(query.get("appSource"), adConfigs.get(null));
                }
                send(ex, 200, config == null ? envelope(500, "no config for this app", null)
                        : envelope(200, "ok", gson.toJsonTree(config)));
            } else if (path.equals("/app-customer-web/channel/black-match")) {
                JsonObject data = new JsonObject();
                data.addProperty("windowEnable", false);
                data.addProperty("flag", false);
                data.add("lastClickValidTime", new JsonArray());
                data.addProperty("ts", String.valueOf(System.currentTimeMillis()));
                send(ex, 200, envelope(200, "ok", data));
            } else if (path.equals("/track/tags")) {
                send(ex, 200, envelope(200, "ok", tags(JsonParser.parseString(body).getAsJsonObject())));
            } else if (path.equals("/user/v1/loginById")) {
                JsonObject data = new JsonObject();
                data.addProperty("token", UUID.nameUUIDFromBytes(body.getBytes(StandardCharsets.UTF_8)).toString());
                send(ex, 200, envelope(200, "ok", data));
            } else {
                send(ex, 404, envelope(404, "not found: " + path, null));
            }
        } catch (RuntimeException e) {
            send(ex, 400, envelope(400, String.valueOf(e), null));
        }
    }

    private synchronized JsonObject register(JsonObject device) {
        String deviceKey = str(device, "fingerprint") + "|" + str(device, "azid") + "|" + str(device, "oaid")
                + "|" + str(device, "imei") + "|" + str(device, "mac");
        String fid = fidByDevice.computeIfAbsent(deviceKey, k -> UUID.randomUUID().toString().replace("-", ""));
        String installKey = fid + "|" + str(device, "pkg") + "|" + str(device, "app_source") + "|" + str(device, "install_ts");
        String iid = iidByInstall.computeIfAbsent(installKey, k -> UUID.randomUUID().toString().replace("-", ""));
        registeredAt.putIfAbsent(iid, System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.addProperty("fid", fid);
        data.addProperty("iid", iid);
        return data;
    }

    /** No ad network attributes installs here: a known install is reported as natural. */
    private synchronized String attribution(String iid) {
        Long ts = registeredAt.get(iid);
        if (ts == null) return envelope(500, "unknown install", null);
        JsonObject data = new JsonObject();
        data.addProperty("aid", "");
        data.addProperty("aidName", "");
        data.addProperty("adxId", "");
        data.addProperty("platform", "nature");
        data.addProperty("ts", ts);
        data.addProperty("trackId", 0);
        data.addProperty("bizId", "");
        return envelope(200, "ok", data);
    }

    private synchronized String trackConfig(String appSource) {
        List<String> events = trackEvents.getOrDefault(appSource, trackEvents.get(null));
        if (events == null) return envelope(500, "no config for this app", null);
        JsonObject data = new JsonObject();
        data.add("track_events", gson.toJsonTree(events));
        data.addProperty("track_server", url());
        return envelope(200, "ok", data);
    }

    private synchronized JsonObject tags(JsonObject request) {
        String fid = str(request, "fid");
        JsonObject tags = tagsByFid.computeIfAbsent(fid, k -> new JsonObject());
        for (Map.Entry<String, JsonElement> e : request.entrySet()) tags.add(e.getKey(), e.getValue());
        return tags;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private String envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return gson.toJson(o);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
