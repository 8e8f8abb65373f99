/*
 * When run, it logs and marks the owning BaseAdManager as timed out, using the shared timedOut
 * flag so that only the first run acts. It then posts work to the main thread. There, the
 * manager's inner loader handles the timeout if present; otherwise a LOAD_TIMEOUT error goes to
 * the manager's onLoadError.
 */
package ad.load.callback;

import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;
import adsdk.mobile.ads.core.base.util.format.TimeFormat;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import adsdk.mobile.ads.core.base.util.math.ErrorCode;
import adsdk.mobile.ads.core.load.model.AdError;

public final class LoadTimeoutTask implements Runnable {
    public final BaseAdManager loader;

    public LoadTimeoutTask(BaseAdManager loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        Logger2.error(
                LogBuilder.newBuilder("EvvitraManagerBase loadTimeOver end=")
                        .append(
                                TimeFormat.format(System.currentTimeMillis()))
                        .append(
                                " (null != evvitraLoadAdSourceManager)=")
                        .append(
                                null != loader.loader)
                        .toString()
        );

        // A run after the flag is set only logs, so repeated firing causes no second timeout
        // callback.
        if (loader.timedOut) {
            return;
        }

        // The flag is raised on the calling thread before posting, so it is already set when the
        // main-thread work runs.
        loader.timedOut = true;

        MainHandler.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                Logger2.error(
                        "EvvitraManagerBase loadTimeOver end="
                );

                // loader.loader is read again on the main thread, so its value at that moment
                // picks the path, not its value at logging time.
                if (null != loader.loader) {
                    loader.loader.loadTimeOver();
                } else {
                    ErrorCode tc =
                            ErrorCode.LOAD_TIMEOUT;

                    // The two extra AdError arguments are filled with empty strings.
                    AdError adError =
                            new AdError(
                                    tc.getCode(),
                                    tc.getMessage(),
                                    "",
                                    ""
                            );

                    loader.onLoadError(
                            adError
                    );
                }
            }
        });
    }
}
