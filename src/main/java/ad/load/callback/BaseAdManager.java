/*
 * Runs one ad request up to the start of loading. request() arms a timeout on the main thread and
 * makes sure a config is available. build() then finds the placement for adType and the settings
 * title, creates a BidAdLoader and hands it to the subclass through startLoad. finished() cancels
 * the timeout once a result is known, and release() also frees both stages of the current loader.
 */
package ad.load.callback;

import android.app.Activity;
import android.content.Context;

import ad.load.callback.config.ServiceConfigListener;
import ad.sdk.core.util.entry.init.AdSdk;
import ad.sdk.core.util.math.AdError;
import adsdk.mobile.ads.core.load.model.AdConfig;
import adsdk.mobile.ads.core.base.util.math.ErrorCode;
import app.config.remote.ConfigResponse;
import app.config.remote.RemoteConfigStore;
import app.config.remote.ConfigResponse.ConfigData.PlacementGroup.Placement;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;

/**
 * One ad request ("EvvitraManagerBase"): it finds the placement in the stored config (fetching the
 * config first when none is loaded or it has expired), builds the load manager and starts the
 * load, and ends the load when the timeout passes.
 */
public abstract class BaseAdManager {
    public final Context context;
    public final int adType;
    public volatile BidAdLoader loader;
    public volatile boolean timedOut;
    public LoadTimeoutTask timeoutTask;
    public final DisplaySettings settings;
    private final float timeoutSeconds;

    protected BaseAdManager(Context context, int adType, AdConfig config) {
        this.context = context;
        this.adType = adType;
        this.settings = AdRequestFactory.createRequest(config, adType);
        // A missing config, or a timeout of zero or less, falls back to 5 seconds. For example, a
        // timeout of 2.5 becomes a 2500 ms delay in request().
        this.timeoutSeconds = config != null && config.getTimeout() > 0 ? config.getTimeout() : 5f;
    }

    /** Starts the load on the given manager. */
    protected abstract void startLoad(BidAdLoader loader);

    public abstract void onLoadError(adsdk.mobile.ads.core.load.model.AdError error);

    public final void request() {
        // Both fields are reset so that a repeated request starts without the previous timeout
        // flag or loader.
        timedOut = false;
        loader = null;
        timeoutTask = new LoadTimeoutTask(this);
        MainHandler.getMainHandler().postDelayed(timeoutTask, (long) (timeoutSeconds * 1000));
        RemoteConfigStore store = RemoteConfigStore.getInstance();
        if (store.isLoaded() && !store.isExpired()) {
            build();
            return;
        }
        AdSdk.fetchConfig(new ServiceConfigListener() {
            @Override
            public void onSuccess(ConfigResponse config) {
                build();
            }

            @Override
            public void onError(AdError error) {
                // A failed fetch still builds, using whatever config is stored. If that config has
                // no matching placement, the caller gets CONFIG_NULL.
                build();
            }
        });
    }

    final void build() {
        // Once timedOut is set, a config fetch that completes late does not start a load.
        if (timedOut) {
            return;
        }
        Placement placement = RemoteConfigStore.getInstance().findPlacement(adType, settings.getTitle());
        Logger2.error("EvvitraManagerBase placement " + settings.getTitle() + " found=" + (placement != null));
        if (placement == null) {
            finished();
            onLoadError(new adsdk.mobile.ads.core.load.model.AdError(ErrorCode.CONFIG_NULL.getCode(), ErrorCode.CONFIG_NULL.getMessage()));
            return;
        }
        loader = context instanceof Activity ? new BidAdLoader((Activity) context, settings, placement)
                : new BidAdLoader(context, settings, placement);
        startLoad(loader);
    }

    /** The load has an outcome: the timeout is no longer needed. */
    public final void finished() {
        if (timeoutTask != null) {
            MainHandler.getMainHandler().removeCallbacks(timeoutTask);
        }
    }

    /** The source that won, once the load is over. */
    public final BaseAdSource winner() {
        // Null before build() creates a loader and again after release(). AdLoader's show methods
        // check for this.
        return loader != null ? loader.finalSource : null;
    }

    public void release() {
        finished();
        if (loader != null) {
            // Both stages are released, then loader is cleared so that winner() returns null
            // afterwards.
            if (loader.bidSource != null) loader.bidSource.release();
            if (loader.waterfallSource != null) loader.waterfallSource.release();
            loader = null;
        }
    }
}
