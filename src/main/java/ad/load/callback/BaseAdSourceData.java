/*
 * Holds one ad source's configuration, its SDK adapter and its load outcome. The constructor
 * builds a fresh AdConfig from the placement, the display settings and the source entry. It seeds
 * both prices from the source's bid floor scaled by its ratio. Callbacks later update the outcome
 * state, platform code and message and the bid, and setBidPrice keeps price and bidPrice in step.
 * release frees the adapter and drops the config references, after which the getters return null
 * or an empty name.
 */
package ad.load.callback;

import ad.sdk.core.adapter.AdSdkAdapter;
import app.config.remote.AdConfig;
import app.config.remote.AdTrackInfo;
import app.config.remote.ConfigResponse;

/**
 * 各广告源的数据
 */
public final class BaseAdSourceData {
    /**
     * 广告加载回调信息
     */
    public int loadSuccessState = 0;

    /**
     * 厂商code
     */
    public int platformCode;

    /**
     * 厂商msg
     */
    public String platformMsg;

    /**
     * 价格
     */
    public int price = 0;

    /**
     * 没上浮的价格
     */
    public double bidPrice = 0;

    /**
     * 广告平台和后台的配置对象
     */
    public ConfigResponse.ConfigData.PlacementGroup.Placement.AdSource sourceBean;

    /**
     * 广告平台配置对象
     */
    public AdConfig adConfig;

    public AdTrackInfo trackInfo;

     /**
      * Copied from the placement strategy when one is given; otherwise it stays false.
      */
     public boolean loaded = false;

    /**
     * Multiplier from raw bid to price; the constructor always overwrites this default from the
     * source entry.
     */
    public double ratio =1.0;
     public AdSdkAdapter adapter;

    /**
     * mSourcesBean and its ratio and bid floor must be non-null, because they are dereferenced
     * without checks; adSourcesStrategy and requestConfig may be null.
     */
    public BaseAdSourceData(AdSdkAdapter adapter, ConfigResponse.ConfigData.PlacementGroup.Placement adSourcesStrategy,
                            ConfigResponse.ConfigData.PlacementGroup.Placement.AdSource mSourcesBean, DisplaySettings requestConfig
            , String placeId) {
        this.adapter = adapter;
         this.sourceBean = mSourcesBean;
          // Each source gets its own AdConfig instance, filled in step by step below.
          this.adConfig = new AdConfig();
        this.adConfig.setPlacementId(placeId);
        if(requestConfig != null) {
            this.adConfig.setHeightDp(requestConfig.getHeightDp());
            this.adConfig.setWidthDp(requestConfig.getWidthDp());
            this.adConfig.setColumns(requestConfig.getColumns());
            this.adConfig.setClosable(requestConfig.isClosable());
            this.adConfig.setType(requestConfig.getType());
        }
        this.adConfig.setSourceConfig(adSourcesStrategy);
        ConfigResponse.ConfigData.PlacementGroup.Placement.AdSource.AdConfigItem adConfigItem = mSourcesBean.getConfigItem();
        // Without a config item, trackInfo stays null and the track URL, SDK id and event URL stay
        // unset.
        if (adConfigItem != null) {
            this.trackInfo = new AdTrackInfo(adConfigItem.getSdkId(),adConfigItem.getSlotId(),adConfigItem.getToken());
            this.adConfig.setTrackUrl(adConfigItem.getTrackUrl());
            this.adConfig.setSdkId(adConfigItem.getSdkId());
            this.adConfig.setEventUrl(adConfigItem.getEventUrl());
        }

        // The ratio is assigned first, so the floor price carries the source's markup.
        this.ratio = mSourcesBean.getRatio().floatValue();
        // Ratio and floor both pass through floatValue before the double math. Ratio 1.1 becomes
        // about 1.1000000238, and a floor of 10 yields bidPrice 10.0 and price (int)11.0000002 =
        // 11.
        setBidPrice(mSourcesBean.getBidFloor().floatValue());
        this.adConfig.setBidFloor(mSourcesBean.getBidFloor());
        if(adSourcesStrategy != null) {
            loaded = adSourcesStrategy.isLoaded();
            if("VL".equals(mSourcesBean.getPlatformName())){
                this.adConfig.setSourceConfig(adSourcesStrategy);
            }
        }
        this.adConfig.setAdUnitId(mSourcesBean.getAdUnitId());
        this.adConfig.setPlatformName(mSourcesBean.getPlatformName());
        this.adConfig.setTimeout(mSourcesBean.getTimeout());
    }


    /**
     * Starts at 0 for no result; the bidding callbacks set 1 on success and 2 on failure.
     */
    public final void setLoadSuccessState(int loadSuccessState) {
        this.loadSuccessState = loadSuccessState;
    }



    public final boolean isLoaded() {
        return loaded;
    }

    public final String getPlatformMsg() {
        return platformMsg;
    }

    /**
     * The adapter is released once and then nulled, so a repeated call frees nothing more;
     * sourceBean and adConfig are only dropped.
     */
    public final void release() {
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }

        if (sourceBean != null) {
           sourceBean = null;
        }
        if (adConfig != null) {
            adConfig = null;
        }
    }

    public final int getLoadSuccessState() {
        return loadSuccessState;
    }

    public final AdSdkAdapter getAdapter() {
        return adapter;
    }
    public final void setBidPrice(double price) {
        this.bidPrice = price;

        // The cast truncates toward zero and saturates at the int range. Bid 9.99 at ratio 1.0
        // gives price 9, and a scaled value above Integer.MAX_VALUE gives Integer.MAX_VALUE.
        this.price = (int) (bidPrice*ratio);
    }

    public final double getRatio() {
        return ratio;
    }

    public final void setPlatformCode(int platformCode) {
        this.platformCode = platformCode;
    }

    public final AdConfig getAdConfig() {
        return adConfig;
    }

    public final void setPlatformMsg(String platformMsg) {
        this.platformMsg = platformMsg;
    }

    public final double getBidPrice() {
        return bidPrice;
    }

    public final int getPrice() {
        return price;
    }

    public final String getPlatformName() {
        String platformName = "";
        // After release clears sourceBean, the name is empty rather than null.
        if (sourceBean == null) {
            return platformName;
        }
        if (sourceBean.getPlatformName().length() > 0) {
            platformName = sourceBean.getPlatformName();
        } else {
            platformName = sourceBean.getPlatformName();
        }
        return platformName;
    }

    public final int getPlatformCode() {
        return platformCode;
    }

    public final AdTrackInfo getTrackInfo() {
        return trackInfo;
    }

    public final ConfigResponse.ConfigData.PlacementGroup.Placement.AdSource getSourceBean() {
        return sourceBean;
    }

    @Override
    public final String toString() {
        // Prints empty strings for a released sourceBean or adConfig; bidPrice and ratio are not
        // included.
        return "BaseAdSourceData{" +
                "loadSuccessState=" + loadSuccessState +
                ", platformCode=" + platformCode +
                ", platformMSG='" + platformMsg + '\'' +
                ", price=" + price +
                ", sourcesBean=" + (sourceBean != null ? sourceBean.toString() : "") +
                ", evvitraAdapterADConfig=" + (adConfig != null ? adConfig.toString() : "") +
                '}';
    }
}
