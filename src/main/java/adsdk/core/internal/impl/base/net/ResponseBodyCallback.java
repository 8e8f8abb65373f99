/*
 * HttpClient.track calls it on the main thread. onSuccess receives the body still open, so the
 * receiver must close it.
 */
package adsdk.core.internal.impl.base.net;

import ad.ui.common.util.error.RequestError;
import okhttp3.ResponseBody;

/** The answer of a GET: its body, or the error. */
public interface ResponseBodyCallback {
    void onSuccess(ResponseBody body);

    void onFailure(RequestError error);
}
