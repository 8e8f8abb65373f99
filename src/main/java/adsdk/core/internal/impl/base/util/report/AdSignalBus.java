/*
 * dispatch calls each receiver on the caller's thread. The copy-on-write list lets receivers be
 * added or removed while a dispatch walks its own snapshot.
 */
package adsdk.core.internal.impl.base.util.report;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Hands the SDK's screen signals (such as "the close countdown is over") to whoever listens. */
public final class AdSignalBus {
    public static final List<Consumer<String>> receivers = new CopyOnWriteArrayList<>();

    public static void dispatch(String signal) {
        for (Consumer<String> receiver : receivers) receiver.accept(signal);
    }
}
