/*
 * A plain mutable holder of one sold ad's creative and price fields, with getters. Nothing is
 * validated, and the only derived value is the price text.
 */
package ad.ui.callbacks.model;

/** One ad the exchange sold: its creative and its price. */
public class AdPriceResult {
    public String id;
    public String title;
    public String description;
    public String imageUrl;
    public String videoUrl;
    /** For an app ad: the app and where to download it. */
    public ad.sdk.core.lib.callbacks.model.AdMaterial.Data.Extra.AppInfo app;
    public double price;
    /**
     * This range and the bid type are what PricePresenter's RangeListener receives.
     */
    public double minPrice;
    public double maxPrice;
    public int bidType;
    /**
     * Written only through setRenderFlag or the field itself; no getter is declared.
     */
    public boolean renderFlag;

    public void setRenderFlag(boolean renderFlag) {
        this.renderFlag = renderFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Built by String.valueOf(double): 1.5 gives "1.5" and 2 gives "2.0".
     */
    public String getPriceText() {
        return String.valueOf(price);
    }

    public double getPrice() {
        return price;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public int getBidType() {
        return bidType;
    }
}
