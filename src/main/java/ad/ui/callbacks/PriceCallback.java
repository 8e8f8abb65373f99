/*
 * Receives the result of a price load for one presenter: a failure is logged and forwarded to the
 * presenter's listener, while a success stores the price info on the presenter, copies its title,
 * subtitle and color into the price view when one exists, then logs the price and reports it to
 * the listener.
 */
package ad.ui.callbacks;

import ad.sdk.mobile.core.base.callback.AdLoadCallback;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;
import ad.sdk.mobile.core.ui.presenter.Presenter;
import ad.sdk.mobile.core.ui.price.AdPriceResult;

public final class PriceCallback implements AdLoadCallback {
    public final Presenter presenter;

    public PriceCallback(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFail(AdError adError) {
        // Returns early when there is no listener or no error, so nothing is logged in either
        // case.
        if (Presenter.getListener(this.presenter) == null || adError == null) {
            return;
        }
        Logger2.error(TextBuilders.fromText("onFail:code:").append(adError.getCode()).append("message:").append(adError.getMessage()).toString());
        Presenter.getListener(this.presenter).onFail(adError.getCode(), adError.getMessage());
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast expects an AdPriceResult; the price info is stored first because the view
        // setters below read it back through the presenter.
        AdPriceResult adPriceResult = (AdPriceResult) o;
        Presenter.setPriceInfo(this.presenter, adPriceResult.getPriceInfo());
        if (Presenter.getPriceView(this.presenter) != null) {
            Presenter.getPriceView(this.presenter).setTitle(Presenter.getPriceInfo(this.presenter).getTitle());
            Presenter.getPriceView(this.presenter).setSubtitle(Presenter.getPriceInfo(this.presenter).getSubtitle());
            Presenter.getPriceView(this.presenter).setColor(Presenter.getPriceInfo(this.presenter).getColor());
        }
        Logger2.error(TextBuilders.fromText("onSuccess price=").append(adPriceResult.getPrice()).toString());
        if (Presenter.getListener(this.presenter) != null) {
            Presenter.getListener(this.presenter).onPriceLoaded(adPriceResult.getPrice());
        }
    }
}
