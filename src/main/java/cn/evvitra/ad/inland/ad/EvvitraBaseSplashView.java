/*
 * Requires every splash view to accept a ViewTouchEventListener through settingEvvitraViewTouch;
 * otherwise it is a plain FrameLayout.
 */
package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.widget.FrameLayout;

import ad.sdk.core.lib.callbacks.ViewTouchEventListener;

/** Base of the splash views. */
public abstract class EvvitraBaseSplashView extends FrameLayout {
    public EvvitraBaseSplashView(Context context) {
        super(context);
    }

    public abstract void settingEvvitraViewTouch(ViewTouchEventListener listener);
}
