package ads.callback;

import ad.view.AdViewProvider;
import com.adsdk.lib.core.common.AdError;

/**
 * An AdViewProvider that also holds an interaction listener and reports an int ad type.
 */
public interface AdController extends AdViewProvider {

    /**
     * 设置 Ad 互动监听器
     *
     * @param listener Ad 交互监听器
     */
    void setListener(AdInteractionListener listener);

    AdInteractionListener getListener();

    /**
     * 获取广告类型
     *
     * @return Ad类型
     */
    int getAdType();

    /**
     * Only onAdFailed carries an AdError, and onAdLoaded passes back the loaded controller.
     */
    interface AdInteractionListener {

        /**
         * Ad 被点击
         */
        void onAdClicked();

        /**
         * Ad 已关闭
         */
        void onAdClosed();

        /**
         * Ad 已曝光
         */
        void onAdShow();

        /**
         * Ad 已加载
         * @param controller 广告
         */
        void onAdLoaded(AdController controller);

        /**
         * 可以展示时
         */
        void onAdReady();

        /**
         * 渲染完成时回调
         */
        void onAdRendered();

        /**
         * Ad 渲染失败
         */
        void onAdFailed(AdError error);
    }
}
