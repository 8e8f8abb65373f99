/*
 * Builds the internal DisplaySettings for a load request from a business-level AdConfig and an ad
 * type. It copies title, size, columns and closability, and passes the corner radius through
 * MathUtil.clampToMinOne.
 */
package ad.load.callback;

import ua99c.ua814.ua960.ua960.ua99c.util.math.MathUtil;
import adsdk.mobile.ads.core.load.model.AdConfig;

/**
 * 广告请求参数工厂
 */
public final class AdRequestFactory {

    /**
     * 将 AdConfig 转换为内部请求参数
     *
     * @param config   业务层配置
     * @param adType   广告类型
     * @return 转换后的请求参数
     */
    public static DisplaySettings createRequest(AdConfig config, int adType) {
        DisplaySettings settings = new DisplaySettings();
        // A null config still returns a fresh, non-null settings object with whatever values its
        // constructor sets.
        if (config == null) {
            return settings;
        }
        settings.setTitle(config.getTitle());
        settings.setWidthDp(config.getWidthDp());
        settings.setHeightDp(config.getHeightDp());
        settings.setColumns(config.getColumns());
        settings.setClosable(config.isClosable());
        settings.setType(adType);
        settings.setCornerRadius(MathUtil.clampToMinOne(config.getCornerRadius()));
        return settings;
    }
}
