/*
 * Runs all network work on one shared cached thread pool with a single OkHttp client that has
 * 10-second connect and read timeouts. request fetches a config with a GET and builds a
 * ConfigRequestRecord holding the start time, status code, elapsed time, message and URL. It then
 * delivers success or failure to the callback on the main thread. post sends a JSON body and never
 * looks at the result.
 */
package ad.sdk.core.base.common.config.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ad.sdk.core.net.ConfigCallback;
import ad.sdk.core.util.math.AdError;
import app.config.remote.ConfigRequestRecord;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;

/**
 * The SDK's HTTP calls: a config GET answered on the main thread with a request record, and
 * fire-and-forget JSON posts for event reports.
 */
public final class HttpClient {
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    /**
     * A cached pool starts a new thread whenever none is idle, so a burst of calls runs in
     * parallel rather than queuing.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static void request(final String url, final String params, final ConfigCallback callback) {
        // Taken before the task is queued, so the recorded duration includes any time spent
        // waiting for a thread.
        final long start = System.currentTimeMillis();
        executor.execute(() -> {
            int code;
            String body = null;
            String message;
            // params is appended to url as is, so it must carry its own ? or & separator.
            // try-with-resources closes the response on every path.
            try (Response response = client.newCall(new Request.Builder().url(url + params).build()).execute()) {
                code = response.code();
                message = response.message();
                // A body is read only for a 2xx answer. Any other status leaves body null, which
                // becomes a failure below.
                if (response.isSuccessful() && response.body() != null) {
                    body = response.body().string();
                }
            } catch (Exception e) {
                // Any exception, such as a timeout or a bad URL, is reported with the SDK's
                // network-error code. A null exception message becomes the text null.
                code = AdError.NET_ERROR.getCode();
                message = String.valueOf(e.getMessage());
            }
            final ConfigRequestRecord record = new ConfigRequestRecord("config", start, code, 1,
                    System.currentTimeMillis() - start, message, true, url);
            final String answer = body;
            // Failure is decided by the body alone. A 404 answer with message Not Found gives the
            // error message http 404 Not Found.
            final AdError error = body == null ? new AdError(AdError.NET_ERROR.getCode(), "http " + code + " " + message) : null;
            // Both outcomes are posted to the main thread, so the callback may touch views. The
            // record is passed either way.
            MainHandler.getMainHandler().post(() -> {
                if (error == null) {
                    callback.onSuccess(answer, record);
                } else {
                    callback.onFailure(error, record);
                }
            });
        });
    }

    /** Posts a JSON body and forgets it; a report that can't be sent is dropped. */
    public static void post(final String url, final String json) {
        executor.execute(() -> {
            // The response is opened only so that it gets closed. Its status is never checked, so
            // a server error ends the same way as a success.
            try (Response ignored = client.newCall(new Request.Builder().url(url).post(RequestBody.create(json, JSON)).build()).execute()) {
                // answered
            } catch (Exception ignored) {
                // dropped
            }
        });
    }
}
