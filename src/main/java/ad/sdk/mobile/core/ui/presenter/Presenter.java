/*
 * Requests a slot's ad from the exchange through AdRequestHelper and turns the answer into a
 * display-ready price. The result holds a title, a price text shown as subtitle, a colour and the
 * raw price, and goes to a PriceCallback built on this presenter. Failures go to the same
 * callback. The static accessors let other classes read the listener and view and read or write
 * the stored price info.
 */
package ad.sdk.mobile.core.ui.presenter;

import ad.sdk.mobile.core.ui.price.AdPriceResult;
import ad.ui.callbacks.AdRequestHelper;
import ad.ui.callbacks.PriceCallback;
import adsdk.core.internal.impl.base.net.AdLoadCallback;
import app.config.remote.AdConfig;
import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;

/** Asks the exchange what a slot's ad sells for and shows it in a price view. */
public class Presenter {
    public interface Listener {
        /**
         * Receives a loaded price or a failure code and message.
         */
        void onPriceLoaded(double price);

        void onFail(int code, String message);
    }

    public interface PriceView {
        /**
         * Display target for the price's title, subtitle and colour.
         */
        void setTitle(String title);

        void setSubtitle(String subtitle);

        void setColor(int color);
    }

    /** Colours for a price at or above the floor and below it. */
    public static final int COLOR_ABOVE_FLOOR = 0xFF2E7D32;
    /**
     * A price equal to the floor also gets this colour, because the check is strictly greater
     * than. With minPrice 5.0, a price of 5.0 gets COLOR_AT_FLOOR and 5.01 gets COLOR_ABOVE_FLOOR.
     */
    public static final int COLOR_AT_FLOOR = 0xFF757575;

    public final Listener listener;
    public final PriceView priceView;
    /**
     * Null until setPriceInfo is called; request itself never writes it.
     */
    public AdPriceResult.PriceInfo priceInfo;

    public Presenter(Listener listener, PriceView priceView) {
        this.listener = listener;
        this.priceView = priceView;
    }

    public static Listener getListener(Presenter presenter) {
        return presenter.listener;
    }

    public static void setPriceInfo(Presenter presenter, AdPriceResult.PriceInfo info) {
        presenter.priceInfo = info;
    }

    public static AdPriceResult.PriceInfo getPriceInfo(Presenter presenter) {
        return presenter.priceInfo;
    }

    public static PriceView getPriceView(Presenter presenter) {
        return presenter.priceView;
    }

    public void request(AdConfig config) {
        // A new PriceCallback is made for each request, so concurrent requests report separately.
        final PriceCallback callback = new PriceCallback(this);
        AdRequestHelper.fetchAdData(config.getType(), config, new AdLoadCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result must be the bidding AdPriceResult; its getAdData gives the sold ad
                // model.
                ad.ui.callbacks.model.AdPriceResult ad = ((adsdk.core.internal.impl.ads.bidding.AdPriceResult) result).getAdData();
                int color = ad.getPrice() > config.getMinPrice() ? COLOR_ABOVE_FLOOR : COLOR_AT_FLOOR;
                // The subtitle is the ad's price text, while the raw price is kept alongside for
                // comparison.
                callback.onSuccess(new AdPriceResult(new AdPriceResult.PriceInfo(ad.getTitle(), ad.getPriceText(), color), ad.getPrice()));
            }

            @Override
            public void onFailure(AdError error) {
                // The error is passed on unchanged.
                callback.onFail(error);
            }
        });
    }
}
