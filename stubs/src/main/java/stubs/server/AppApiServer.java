// Replacement for the app's own server (the host table ApiHostSI, host types APP and WM): a small
// HTTP server on 127.0.0.1 on a free port; point ApiHostSI at url(). It serves the config
// the home screen reads ("app_update": the newest release, as JSON in configValue) and, through
// AppApiHandlers, the recognition and conversion calls. Answers use the {code, message, data}
// envelope the app reads.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Each request runs on a cached thread pool. The path loses its leading "/" or "/wm/", so both
 * host types reach the same calls. Every answer goes out as HTTP 200, and the outcome is only in
 * the envelope's code: 200, 404 for an unknown config key or call, and 500 when a handler throws.
 * The constructor's setRelease needs the server already started, because the download address is
 * built from url().
 */
public final class AppApiServer {
    private static AppApiServer instance;

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Config entries by key: each a JSON value; status 1 when the entry is on. */
    private final Map<String, JsonObject> configs = new ConcurrentHashMap<>();
    private final AppApiHandlers handlers = new AppApiHandlers();

    private AppApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        setRelease("1.0.0", "", false);
    }

    /** The one server of this process, started on first use. */
    public static synchronized AppApiServer start() throws IOException {
        if (instance == null) instance = new AppApiServer();
        return instance;
    }

    /** Base address, with the trailing '/' Retrofit needs. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The newest release the server offers ("app_update"); its download address is on this server. */
    public void setRelease(String versionId, String versionBody, boolean mustUpdate) {
        JsonObject info = new JsonObject();
        info.addProperty("versionId", versionId);
        info.addProperty("versionBody", versionBody);
        info.addProperty("downloadUrl", url() + "download/app-" + versionId + ".apk");
        info.addProperty("mustUpdate", mustUpdate);
        setConfig("app_update", gson.toJson(info), 1);
    }

    public void setConfig(String key, String value, int status) {
        JsonObject entry = new JsonObject();
        entry.addProperty("configKey", key);
        entry.addProperty("configValue", value);
        entry.addProperty("status", status);
        configs.put(key, entry);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/(wm/)?", "");
        Map<String, String> query = BaseApiServer.query(exchange.getRequestURI().getRawQuery());
        byte[] request = exchange.getRequestBody().readAllBytes();
        JsonObject answer;
        if (path.equals("config")) {
            JsonObject entry = configs.get(query.getOrDefault("configKey", ""));
            answer = entry == null ? envelope(404, "no config " + query.get("configKey"), null) : envelope(200, "ok", entry);
        } else {
            answer = convert(path, query, request);
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Keeps a file that filegetbyid hands out under id. */
    public void putFile(String id, byte[] file) {
        handlers.files.put(id, file);
    }

    /** The recognition and conversion calls (AppApiHandlers); a failure answers code 500 with its message. */
    private JsonObject convert(String path, Map<String, String> query, byte[] request) {
        try {
            JsonObject in = request.length == 0 ? new JsonObject() : gson.fromJson(new String(request, StandardCharsets.UTF_8), JsonObject.class);
            com.google.gson.JsonElement data = handlers.handle(path, query, in);
            return data == null ? envelope(404, "no such call: " + path, null) : envelope(200, "ok", data);
        } catch (Exception e) {
            return envelope(500, String.valueOf(e.getMessage()), null);
        }
    }

    private static JsonObject envelope(int code, String message, com.google.gson.JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.add("data", data);
        return result;
    }
}
