/*
 * A mutable bean filled through setters, with derived getters that choose between fields. The
 * tracking and click ids fall back from adId to adUnitId, and the slot id comes from the source
 * placement when one is set. The floor defaults to 0, and the bid type is read from the
 * placement's bidding flag. Other getters return fields as stored, and none of them validate, so
 * nulls pass through unless a getter substitutes a value.
 */
package app.config.remote;

/**
 * The settings one ad source loads with: the placement, the requested size, and the source's
 * network, ids, floor price and report addresses.
 */
public class AdConfig {
    public String placementId;
    public float heightDp;
    public float widthDp;
    public int columns;
    public boolean closable;
    public int type;
    /**
     * Null until setSourceConfig is called; getSlotId, getBidType and getSources all depend on
     * whether it is set.
     */
    public ConfigResponse.ConfigData.PlacementGroup.Placement sourceConfig;
    public String trackUrl;
    public String sdkId;
    public String eventUrl;
    /**
     * Boxed, so an unset floor stays null; getMinPrice turns that null into 0.
     */
    public Float bidFloor;
    public String adUnitId;
    public String platformName;
    public Float timeout;
    /**
     * No setter is declared, so it is set through the public field.
     */
    public String adId;

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setHeightDp(float heightDp) {
        this.heightDp = heightDp;
    }

    public void setWidthDp(float widthDp) {
        this.widthDp = widthDp;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setSourceConfig(ConfigResponse.ConfigData.PlacementGroup.Placement sourceConfig) {
        this.sourceConfig = sourceConfig;
    }

    public ConfigResponse.ConfigData.PlacementGroup.Placement getSourceConfig() {
        return sourceConfig;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setBidFloor(Float bidFloor) {
        this.bidFloor = bidFloor;
    }

    public Float getBidFloor() {
        return bidFloor;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setTimeout(Float timeout) {
        this.timeout = timeout;
    }

    /** The id clicks are tracked under: the ad's id once one is shown, else the ad unit's. */
    public String getAdId() {
        // Only a null adId falls back to adUnitId; any non-null value wins.
        return adId != null ? adId : adUnitId;
    }

    public String getTrackingId() {
        // Returns the same value as getAdId and getClickId, so setting adId changes all three.
        return getAdId();
    }

    public String getClickId() {
        return getAdId();
    }

    /** The placement's slot id (its showId). */
    public String getSlotId() {
        // With a sourceConfig its showId is returned even when that is null; placementId is used
        // only when there is no sourceConfig.
        return sourceConfig != null ? sourceConfig.getShowId() : placementId;
    }

    public float getWidth() {
        return widthDp;
    }

    public float getHeight() {
        return heightDp;
    }

    public float getMinPrice() {
        // Unboxes the floor, so 1.5f gives 1.5, and returns 0 when no floor was set.
        return bidFloor != null ? bidFloor : 0f;
    }

    /** 1 for a bidding source, 0 for a waterfall one. */
    public int getBidType() {
        // Boolean.TRUE.equals treats a null bidding flag as 0 instead of throwing on unboxing.
        return sourceConfig != null && Boolean.TRUE.equals(sourceConfig.getIsBiding()) ? 1 : 0;
    }

    public String getPosId() {
        return adUnitId;
    }

    public String getExt() {
        return null;
    }

    /** The placement's templates with their weights. */
    public java.util.List<ConfigResponse.ConfigData.PlacementGroup.Placement.TemplateConfig> getSources() {
        // Returns null rather than an empty list when there is no sourceConfig, so callers must
        // check for null.
        return sourceConfig != null ? sourceConfig.getTemplateConfig() : null;
    }

    public String getMediaId() {
        // Returns the value stored by setSdkId.
        return sdkId;
    }

    @Override
    public String toString() {
        return "AdConfig{placementId=" + placementId + ", platformName=" + platformName + ", adUnitId=" + adUnitId
                + ", bidFloor=" + bidFloor + ", type=" + type + '}';
    }
}
