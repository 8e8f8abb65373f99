/*
 * Immutable pair of a numeric price and the PriceInfo that says how to display it.
 */
package ad.sdk.mobile.core.ui.price;

/** An ad's price and how to present it. */
public class AdPriceResult {
    /** The title, subtitle and colour the price is shown with. */
    public static class PriceInfo {
        /**
         * Title, subtitle and colour are final and set once in the constructor.
         */
        public final String title;
        public final String subtitle;
        public final int color;

        public PriceInfo(String title, String subtitle, int color) {
            this.title = title;
            this.subtitle = subtitle;
            this.color = color;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getColor() {
            return color;
        }
    }

    public final PriceInfo priceInfo;
    /**
     * Raw price kept beside its display form, so callers can compare values without parsing the
     * subtitle.
     */
    public final double price;

    public AdPriceResult(PriceInfo priceInfo, double price) {
        this.priceInfo = priceInfo;
        this.price = price;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public double getPrice() {
        return price;
    }
}
