/*
 * Sends a bid request for a config through AdRequestHelper. It bridges that call's AdError-based
 * callback to PricePresenterCallback, which takes a RequestError instead. On success the sold ad
 * is stored in priceResult before the handler runs, because the handler reads min price, max price
 * and bid type from the stored field. The static accessors exist so that the handler can read and
 * set the presenter's fields.
 */
package ad.ui.callbacks;

import ad.ui.callbacks.model.AdPriceResult;
import ad.ui.common.util.error.RequestError;
import adsdk.core.internal.impl.base.net.AdLoadCallback;
import app.config.remote.AdConfig;
import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;

/** Asks the exchange what a slot's ad sells for and hands on its price and price range. */
public class PricePresenter {
    public interface RangeListener {
        void setMinPrice(double price);

        void setMaxPrice(double price);

        void setBidType(int bidType);
    }

    public interface Callback {
        void onPrice(double price);

        void onFailure(int code, String message);
    }

    /**
     * Either may be null; PricePresenterCallback checks both before using them.
     */
    public final RangeListener listener;
    public final Callback callback;
    public AdPriceResult priceResult;
    /**
     * Set by PricePresenterCallback to the result's price as text.
     */
    public String priceText;

    public PricePresenter(RangeListener listener, Callback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    public static void setPriceText(PricePresenter presenter, String text) {
        presenter.priceText = text;
    }

    public static RangeListener getListener(PricePresenter presenter) {
        return presenter.listener;
    }

    public static AdPriceResult getPriceResult(PricePresenter presenter) {
        return presenter.priceResult;
    }

    public static Callback getCallback(PricePresenter presenter) {
        return presenter.callback;
    }

    public void request(AdConfig config) {
        final PricePresenterCallback handler = new PricePresenterCallback(this);
        AdRequestHelper.fetchAdData(config.getType(), config, new AdLoadCallback() {
            @Override
            public void onSuccess(Object result) {
                // A result of any other type throws ClassCastException here, before anything is
                // stored or reported.
                priceResult = ((adsdk.core.internal.impl.ads.bidding.AdPriceResult) result).getAdData();
                handler.onSuccess(priceResult);
            }

            @Override
            public void onFailure(AdError error) {
                handler.onFailure(new RequestError(error.getCode(), error.getMessage()));
            }
        });
    }
}
