// Stand-in for one WindMill native ad (the SDK is not served): an express ad that renders a plain
// ad view and is exposed once rendered or bound into a container.
package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMNativeAdData {
    private final Context context;
    private final AdInfo info;
    private NativeAdInteractionListener listener;

    WMNativeAdData(Context context, AdInfo info) {
        this.context = context;
        this.info = info;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) { this.listener = listener; }

    public boolean isExpressAd() { return true; }

    private View adView() {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x30, 0x60, 0xC0));
        view.setMinHeight(120);
        view.setOnClickListener(v -> { if (listener != null) listener.onADClicked(info); });
        return view;
    }

    public void render() {
        View view = adView();
        WindMillAd.post(() -> {
            if (listener == null) return;
            listener.onADRenderSuccess(info, view, -1f, -2f);
            listener.onADExposed(info);
        });
    }

    /** binder: the app's view binder; the stand-in binds its own plain view. */
    public void connectAdToView(Activity activity, WMNativeAdContainer container, Object binder) {
        container.addView(adView());
        WindMillAd.post(() -> { if (listener != null) listener.onADExposed(info); });
    }

    public interface NativeAdInteractionListener {
        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);
        void onADError(AdInfo adInfo, WindMillError error);
        void onADExposed(AdInfo adInfo);
        void onADClicked(AdInfo adInfo);
    }
}
