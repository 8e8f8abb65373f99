/*
 * Both methods run the blocking OkHttp call on the shared executor and post the outcome to the
 * main handler, so callbacks always run on the main thread. post reads the whole body as a string
 * inside try-with-resources. It reports onResponse only for a successful response with a body;
 * every other outcome goes to onError with the HTTP code, or with -1 and the exception message.
 * track leaves the response open on success so that the callback can read the body.
 */
package adsdk.core.internal.impl.base.net.http;

import ad.ui.callbacks.AdDataResponseHandler;
import ad.ui.common.util.error.RequestError;
import adsdk.core.internal.impl.base.net.ResponseBodyCallback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;

/** The exchange calls: a JSON POST answered on the main thread, and a GET that hands back the body. */
public final class HttpClient {
    public static void post(String json, String url, AdDataResponseHandler handler) {
        ad.sdk.core.base.common.config.http.HttpClient.executor.execute(() -> {
            // Stays null unless the response is successful and has a body; a null here sends the
            // result to onError.
            String body = null;
            int code;
            String message;
            try (Response response = ad.sdk.core.base.common.config.http.HttpClient.client.newCall(new Request.Builder().url(url)
                    .post(RequestBody.create(json, ad.sdk.core.base.common.config.http.HttpClient.JSON)).build()).execute()) {
                code = response.code();
                message = response.message();
                if (response.isSuccessful() && response.body() != null) body = response.body().string();
            } catch (Exception e) {
                // Any exception, including one thrown while reading the body, is reported as code
                // -1 with its message, or "null" when it has none.
                code = -1;
                message = String.valueOf(e.getMessage());
            }
            // Copied into final locals because the lambda may capture only effectively final
            // variables.
            final String answer = body;
            final int c = code;
            final String m = message;
            MainHandler.getMainHandler().post(() -> {
                if (answer != null) handler.onResponse(answer);
                else handler.onError(c, m);
            });
        });
    }

    /** GETs the address; the open body (or the error) is handed over on the main thread. */
    public static void track(String url, ResponseBodyCallback callback) {
        ad.sdk.core.base.common.config.http.HttpClient.executor.execute(() -> {
            try {
                Response response = ad.sdk.core.base.common.config.http.HttpClient.client.newCall(new Request.Builder().url(url).build()).execute();
                if (response.isSuccessful() && response.body() != null) {
                    MainHandler.getMainHandler().post(() -> callback.onSuccess(response.body()));
                } else {
                    // Code and message are read before close, so the error needs nothing from the
                    // closed response.
                    RequestError error = new RequestError(response.code(), response.message());
                    response.close();
                    MainHandler.getMainHandler().post(() -> callback.onFailure(error));
                }
            } catch (Exception e) {
                MainHandler.getMainHandler().post(() -> callback.onFailure(new RequestError(-1, String.valueOf(e.getMessage()))));
            }
        });
    }
}
