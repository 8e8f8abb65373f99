/*
 * Reports in a fixed order. The price text is set first, then the listener gets min, max and bid
 * type, and last the callback gets the price, so both can already read priceText. Failures carry
 * only the error's code and message onward.
 */
package ad.ui.callbacks;

import ad.ui.callbacks.model.AdPriceResult;
import ad.ui.common.net.AdLoadCallback;
import ad.ui.common.util.error.RequestError;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

/**
 * Passes a price result to the presenter's listener and price callback, and passes failures to the
 * callback.
 */
public final class PricePresenterCallback implements AdLoadCallback {

    public PricePresenterCallback(PricePresenter parentRef) {
        this.presenter = parentRef;
    }


    @Override
    public final void onSuccess(Object result) {
        // The result must be an AdPriceResult, or this cast throws.
        AdPriceResult priceRes = (AdPriceResult) result;

        // priceText comes from String.valueOf(price), so a price of 2 becomes "2.0".
        PricePresenter.setPriceText(presenter,priceRes.getPriceText());
        if (PricePresenter.getListener(presenter) != null) {
            // Min, max and bid type come from the presenter's stored price result, not from
            // priceRes. That stored result must be non-null whenever a listener is set.
            PricePresenter.getListener(presenter).setMinPrice(PricePresenter.getPriceResult(presenter).getMinPrice());
            PricePresenter.getListener(presenter).setMaxPrice(PricePresenter.getPriceResult(presenter).getMaxPrice());
            PricePresenter.getListener(presenter).setBidType(PricePresenter.getPriceResult(presenter).getBidType());
        }
        Logger2.error("onSuccess price=" + priceRes.getPrice());
        if (PricePresenter.getCallback(presenter) != null) {
            PricePresenter.getCallback(presenter).onPrice(priceRes.getPrice());
        }
    }

    @Override
    public final void onFailure(RequestError error) {
        if (PricePresenter.getCallback(presenter) != null) {
            // A null error reaches no callback.
            if (error != null) {
                PricePresenter.getCallback(presenter).onFailure(error.getCode(), error.getMessage());
            }
        }
    }

    /**
     * Set once in the constructor. Every read of the listener, the callback and priceResult goes
     * through it, so a result stored on the presenter later is still seen.
     */
    public final PricePresenter presenter;
}
