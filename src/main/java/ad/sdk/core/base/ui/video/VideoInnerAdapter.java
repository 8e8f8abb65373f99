package ad.sdk.core.base.ui.video;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ad.sdk.core.adapter.AdSdkAdapter;
import ad.sdk.core.base.common.config.http.HttpClient;
import ad.sdk.core.listener.AdLoadListener;
import ad.sdk.core.listener.AdShowListener;
import app.config.remote.AdConfig;
import app.config.remote.AdTrackInfo;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ua99c.ua814.ua960.ua960.ua99c.callback.Callback;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;
import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;

/**
 * The SDK's own ads ("VL"): the ad exchange (AdSdkManager.bidUrl) is asked for an ad for the
 * placement above the source's floor; its price is the bid. A won ad shows its title in the
 * container (splash) or plays as a reward video or interstitial.
 */
public class VideoInnerAdapter extends AdSdkAdapter {
    public AdConfig config;
    public AdLoadListener loadListener;
    public AdShowListener showListener;
    public JsonObject ad;
    public boolean won;

    @Override
    public String getSdkVersion() {
        return "1.0.0";
    }

    @Override
    public void initialize(Application application, AdTrackInfo trackInfo, Callback callback) {
        if (callback != null) callback.onSuccess();
    }

    interface Answer {
        void bid(double price);

        void fail(int code, String message);
    }

    void requestBid(AdConfig config, Answer answer) {
        this.config = config;
        JsonObject body = new JsonObject();
        body.addProperty("slotId", config.getSourceConfig() != null ? config.getSourceConfig().getShowId() : config.getPlacementId());
        body.addProperty("adUnitId", config.getAdUnitId());
        body.addProperty("adType", config.getType());
        body.addProperty("minPrice", config.getBidFloor() != null ? config.getBidFloor() : 0f);
        String url = AdSdkManager.bidUrl + "?media=" + AdSdkManager.getInstance().getAppId();
        HttpClient.executor.execute(() -> {
            int code;
            String message;
            JsonObject reply = null;
            try (Response response = HttpClient.client.newCall(new Request.Builder().url(url)
                    .post(RequestBody.create(body.toString(), HttpClient.JSON)).build()).execute()) {
                code = response.code();
                message = response.message();
                if (response.isSuccessful() && response.body() != null) {
                    reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    code = reply.get("code").getAsInt();
                    message = reply.has("message") ? reply.get("message").getAsString() : "";
                }
            } catch (Exception e) {
                code = -1;
                message = String.valueOf(e.getMessage());
            }
            final JsonObject r = reply;
            final int c = code;
            final String m = message;
            MainHandler.getMainHandler().post(() -> {
                if (r != null && c == 200 && r.has("ad")) {
                    ad = r.getAsJsonObject("ad");
                    answer.bid(ad.get("price").getAsDouble());
                } else {
                    answer.fail(c, m);
                }
            });
        });
    }

    @Override
    public void loadAd(Context context, AdConfig config, AdShowListener listener) {
        showListener = listener;
        requestBid(config, new Answer() {
            public void bid(double price) {
                listener.onAdBiddingSuccess(price);
                MainHandler.getMainHandler().post(listener::onAdRenderSuccess);
            }

            public void fail(int code, String message) {
                listener.onAdBiddingFailure(code, message);
            }
        });
    }

    @Override
    public void loadSplashAd(Context context, AdConfig config, AdLoadListener listener) {
        loadListener = listener;
        requestBid(config, new Answer() {
            public void bid(double price) {
                listener.onAdBiddingSuccess(price);
                MainHandler.getMainHandler().post(() -> listener.onAdRenderSuccess(null));
            }

            public void fail(int code, String message) {
                listener.onAdBiddingFailure(code, message);
            }
        });
    }

    @Override
    public void showAd(Activity activity, AdConfig config, AdLoadListener listener) {
        loadSplashAd(activity, config, listener);
    }

    @Override
    public void onResume(Activity activity) {
        if (showListener == null || ad == null) return;
        showListener.onAdExposure();
        showListener.onAdVideoStart();
    }

    @Override
    public void onPause(Activity activity) {
        if (loadListener != null && ad != null) loadListener.onAdExposure();
    }

    @Override
    public void bindBanner(ViewGroup container) {
        if (ad == null) return;
        TextView view = new TextView(container.getContext());
        view.setText(ad.has("title") ? ad.get("title").getAsString() : "");
        view.setOnClickListener(v -> {
            if (loadListener != null) loadListener.onAdClick();
        });
        container.removeAllViews();
        container.addView(view, -1, -1);
        if (loadListener != null) loadListener.onAdExposure();
    }

    @Override
    public void setPersonalized(boolean win) {
        won = true;
    }

    @Override
    public void setMuted(boolean win) {
        won = true;
    }

    @Override
    public void setDebugMode(boolean win) {
        won = true;
    }

    @Override
    public void release() {
        loadListener = null;
        showListener = null;
        ad = null;
    }
}
