/*
 * A FrameLayout base for ad views. Its only state is a destroyed flag, which either teardown
 * method sets and nothing here clears.
 */
package cn.evvitra.ad.inland.ad.base;

import android.content.Context;
import android.widget.FrameLayout;

/** Base of the banner and feed ad views. */
public class EvvitraBaseAdView extends FrameLayout {
    public boolean destroyed;

    public EvvitraBaseAdView(Context context) {
        super(context);
    }

    /** The banner is done with. */
    public void adDestroy() {
        destroyed = true;
    }

    /** The feed ad is done with. */
    public void releaseResources() {
        destroyed = true;
    }
}
