/*
 * Callbacks for a self-rendered ad from load through render, click and close. A successful load
 * reports a price, and load and render failures arrive through separate methods.
 */
package ad.ui.common.listener;

import android.view.View;

import app.config.remote.AdClickEvent;

/** What a self-rendered ad reports while it loads and renders. */
public interface AdLoadListener {
    void onLoadSuccess(double price);

    void onLoadFailure(int code, String message);

    /** Rendering failed. */
    void onFailure(int code, String message);

    void onRenderSuccess(View view);

    void onClick(AdClickEvent event);

    /** Skipped, or the countdown ran out (skipSeconds 0). */
    void onClose(int skipSeconds);
}
