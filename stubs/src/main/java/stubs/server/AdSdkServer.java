// Replacement for the in-tree ad SDK's hosts (AdSdkManager.configUrl and bidUrl): a small HTTP
// server on 127.0.0.1 on a free port. It serves
// - the remote config (GET /api/v1/config?appId=..&key=..): the placements (with their swipe, shake
//   and twist ranges) and sources registered for that app id, the switches, and event addresses on this server; an unknown app gets code 403;
// - the ad exchange (POST /main?media=..., a bid request whose impressions[0] names slotId and
//   minPrice): the highest-priced ad, with the range of the prices offered,
//   registered for the slot whose price reaches minPrice, or code 204 (no fill);
// - creatives (GET /creative/<name>?size=n): n bytes computed from the name (an unknown size is 404);
// - event reports (POST /event/<kind>): recorded in events(), answered 200.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Runs one HTTP server per process on a loopback port the system picks: start() creates it on
 * first use, and every later call returns the same instance. Its handle method routes each
 * request: config builds the answer from the placements set up by clearApp, addSource, addTemplate
 * and setGestures; bid picks, among the ads added by addAd or addAppAd, the highest-priced one
 * that meets the request's minPrice; creative paths return the name's bytes repeated to the size
 * parameter; and event posts are appended to events. The config, video and download addresses all
 * point back at this same server. Placements, ads and events are held in concurrent collections
 * because requests are served on a cached thread pool while callers keep registering data.
 */
public final class AdSdkServer {
    private static AdSdkServer instance;

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Placements by app id, then "adType/showId". */
    private final Map<String, Map<String, JsonObject>> apps = new ConcurrentHashMap<>();
    private final Map<String, Boolean> collectInstalled = new ConcurrentHashMap<>();
    /** Exchange ads by slot id. */
    private final Map<String, List<JsonObject>> ads = new ConcurrentHashMap<>();
    /** Recorded event reports: kind and body. */
    public final List<String[]> events = new CopyOnWriteArrayList<>();

    private AdSdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized AdSdkServer start() throws IOException {
        if (instance == null) instance = new AdSdkServer();
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String configUrl() {
        return url() + "api/v1/config?";
    }

    public String bidUrl() {
        return url() + "main";
    }

    /** Registers an app with no placements (or forgets the ones it had). */
    public void clearApp(String appId) {
        apps.put(appId, new ConcurrentHashMap<>());
    }

    public void setCollectInstalled(String appId, boolean collect) {
        collectInstalled.put(appId, collect);
    }

    /** Adds one source to the app's placement of this type and slot id. */
    public void addSource(String appId, int adType, String showId, String platformName, float bidfloor, boolean bid) {
        JsonObject placement = apps.computeIfAbsent(appId, k -> new ConcurrentHashMap<>())
                .computeIfAbsent(adType + "/" + showId, k -> {
                    JsonObject p = new JsonObject();
                    p.addProperty("adType", adType);
                    p.addProperty("showId", showId);
                    p.addProperty("isBiding", false);
                    p.add("sources", new JsonArray());
                    return p;
                });
        JsonArray sources = placement.getAsJsonArray("sources");
        JsonObject config = new JsonObject();
        config.addProperty("appId", appId + "_" + platformName);
        config.addProperty("tagId", showId + "_" + platformName);
        config.addProperty("appKey", showId);
        config.addProperty("appSecret", "");
        config.addProperty("isBid", bid);
        config.addProperty("type", String.valueOf(adType));
        JsonObject source = new JsonObject();
        source.addProperty("id", sources.size() + 1);
        source.addProperty("bidfloor", bidfloor);
        source.addProperty("platformName", platformName);
        source.addProperty("shareRatio", 1.0f);
        source.add("config", config);
        sources.add(source);
        if (bid) placement.addProperty("isBiding", true);
    }

    /** Adds a render template, with its weight, to the app's placement (which must exist). */
    public void addTemplate(String appId, int adType, String showId, int templateId, int weight) {
        JsonObject placement = apps.get(appId).get(adType + "/" + showId);
        if (!placement.has("templateConfig")) placement.add("templateConfig", new JsonArray());
        JsonObject config = new JsonObject();
        config.addProperty("id", templateId);
        config.addProperty("weight", weight);
        placement.getAsJsonArray("templateConfig").add(config);
    }

    /** Sets the swipe, shake and twist ranges of the app's placement (which must exist); 0 leaves a gesture off. */
    public void setGestures(String appId, int adType, String showId, int swipeRange, int shakeRange, int twistRange) {
        JsonObject placement = apps.get(appId).get(adType + "/" + showId);
        placement.addProperty("swipeRange", swipeRange);
        placement.addProperty("shakeRange", shakeRange);
        placement.addProperty("twistRange", twistRange);
    }

    /** An ad the exchange can sell for the slot. */
    public void addAd(String slotId, String title, double price) {
        JsonObject ad = new JsonObject();
        ad.addProperty("id", slotId + "-" + title.hashCode());
        ad.addProperty("title", title);
        ad.addProperty("description", "Sold for " + price);
        ad.addProperty("imageUrl", "");
        ad.addProperty("videoUrl", url() + "creative/" + slotId + ".mp4?size=4096");
        ad.addProperty("price", price);
        ads.computeIfAbsent(slotId, k -> new CopyOnWriteArrayList<>()).add(ad);
    }

    /** An app ad the exchange can sell for the slot: the app's name and its download address on this server. */
    public void addAppAd(String slotId, String title, double price, String appName) {
        addAd(slotId, title, price);
        List<JsonObject> slotAds = ads.get(slotId);
        JsonObject app = new JsonObject();
        app.addProperty("appName", appName);
        app.addProperty("description", "Download " + appName);
        app.addProperty("downloadUrl", url() + "creative/" + appName + ".apk?size=2048");
        slotAds.get(slotAds.size() - 1).add("app", app);
    }

    /** Bodies of the recorded events of one kind (e.g. "ad_fill"), parsed. */
    public List<JsonObject> events(String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (String[] e : events) {
            if (e[0].equals(kind)) found.add(JsonParser.parseString(e[1]).getAsJsonObject());
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = BaseApiServer.query(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.startsWith("/creative/")) {
            int size = Integer.parseInt(query.getOrDefault("size", "-1"));
            if (size < 0) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] data = creative(path.substring("/creative/".length()), size);
            exchange.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
            return;
        }
        JsonObject answer;
        if (path.equals("/api/v1/config")) {
            answer = config(query.getOrDefault("appId", ""));
        } else if (path.equals("/main")) {
            answer = bid(JsonParser.parseString(body).getAsJsonObject());
        } else if (path.startsWith("/event/")) {
            events.add(new String[]{path.substring("/event/".length()), body});
            answer = new JsonObject();
            answer.addProperty("code", 200);
        } else {
            answer = new JsonObject();
            answer.addProperty("code", 404);
            answer.addProperty("message", "no such call: " + path);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A creative's bytes: the name's bytes repeated to the size. */
    public static byte[] creative(String name, int size) {
        byte[] seed = name.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) data[i] = seed[i % seed.length];
        return data;
    }

    private JsonObject config(String appId) {
        JsonObject result = new JsonObject();
        Map<String, JsonObject> placements = apps.get(appId);
        if (placements == null) {
            result.addProperty("code", 403);
            result.addProperty("message", "unknown app " + appId);
            return result;
        }
        JsonObject data = new JsonObject();
        data.addProperty("current", String.valueOf(System.currentTimeMillis()));
        data.addProperty("trace", appId);
        data.addProperty("report", url() + "event/report");
        data.addProperty("reportv2", url() + "event/report");
        JsonObject ad = new JsonObject();
        JsonArray list = new JsonArray();
        placements.values().forEach(list::add);
        ad.add("placement", list);
        data.add("ad", ad);
        JsonObject admin = new JsonObject();
        admin.addProperty("isHotspot", 0);
        admin.addProperty("collectInstalledPackage", collectInstalled.getOrDefault(appId, false) ? 1 : 0);
        admin.addProperty("adxExpireTime", 1800);
        admin.add("checkInstalledPackageList", new JsonArray());
        admin.addProperty("refreshGeoTime", 1800);
        admin.addProperty("sampleRadio", 100);
        admin.addProperty("refreshConfigTime", 300);
        admin.addProperty("deeplinkTimes", 3);
        admin.addProperty("backgroundTickTime", 30);
        data.add("admin", admin);
        JsonArray templates = new JsonArray();
        placements.values().stream().filter(p -> p.has("templateConfig"))
                .flatMap(p -> p.getAsJsonArray("templateConfig").asList().stream()).forEach(t -> {
                    JsonObject template = new JsonObject();
                    template.addProperty("id", t.getAsJsonObject().get("id").getAsInt());
                    JsonObject main = new JsonObject();
                    main.addProperty("style", "template" + t.getAsJsonObject().get("id").getAsInt());
                    template.add("main", main);
                    templates.add(template);
                });
        data.add("templates", templates);
        JsonObject events = new JsonObject();
        for (String kind : new String[]{"report", "ad_req", "ad_bid", "ad_fill", "ad_imp", "ad_clk", "ad_render",
                "ad_trigger", "ad_dpcheck", "ad_close", "ad_enter", "ad_skip", "net_resp", "ad_show", "start", "frontback",
                "dw_start", "dw_progress", "dw_complete"}) {
            events.addProperty(kind, url() + "event/" + kind);
        }
        data.add("events", events);
        result.addProperty("code", 200);
        result.addProperty("message", "ok");
        result.add("data", data);
        return result;
    }

    private JsonObject bid(JsonObject request) {
        JsonObject slot = request.getAsJsonArray("impressions").get(0).getAsJsonObject();
        String slotId = slot.has("slotId") ? slot.get("slotId").getAsString() : "";
        double minPrice = slot.has("minPrice") ? slot.get("minPrice").getAsDouble() : 0;
        JsonObject best = null;
        double lowest = Double.MAX_VALUE;
        for (JsonObject ad : ads.getOrDefault(slotId, List.of())) {
            double price = ad.get("price").getAsDouble();
            if (price < minPrice) continue;
            lowest = Math.min(lowest, price);
            if (best == null || price > best.get("price").getAsDouble()) best = ad;
        }
        if (best != null) {
            // the range of the prices the slot's ads were offered at
            best = best.deepCopy();
            best.addProperty("minPrice", lowest);
            best.addProperty("maxPrice", best.get("price").getAsDouble());
        }
        JsonObject result = new JsonObject();
        if (best == null) {
            result.addProperty("code", 204);
            result.addProperty("message", "no fill");
        } else {
            result.addProperty("code", 200);
            result.addProperty("message", "ok");
            result.add("ad", best);
        }
        return result;
    }
}
