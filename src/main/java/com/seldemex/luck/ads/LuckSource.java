/*
 * Loads one ad for a JPBean and relays its lifecycle events to a caller's JPResultCallBack. A
 * Builder gathers the activity, bean, optional container view, type, status and callback. load()
 * then takes the bean's luckTypeId and luckId and picks the first AdFactory found through
 * ServiceLoader. It asks that factory for a format-specific JPBaseParams, configures it and calls
 * onLoad. Events come back through the inner JPPostListener, which forwards them to the result
 * callback, and destroy() recycles the params object that load() created.
 */
package com.seldemex.luck.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.seldemex.luck.ext.YATAdInfoFactory;
import com.seldemex.luck.factory.AdFactory;
import com.seldemex.luck.listener.JPBaseParams;
import com.seldemex.luck.listener.JPPostListener;
import com.seldemex.luck.listener.JPResultCallBack;
import com.seldemex.luck.utils.NetworkUtils;
import com.solrato.base.jputs.JPMmkvUtils;
import com.solrato.base.mode.JPATAdInfo;
import com.solrato.base.mode.JPAdError;
import com.solrato.base.mode.JPBean;

import java.util.Map;
import java.util.ServiceLoader;

import ua814.uab7b.ua960.ua814.ua99c.Logger;

/**
 * description: luck厂商
 */
public class LuckSource {
    private static final Logger logger = Logger.getLogger("LuckSource");

    private final Activity activity;
    private final JPBean bean;
    private final ViewGroup viewGroup;
    /**
     * Assigned by requestStandardSource to the object the factory creates; it stays null until a
     * request passes every check, and a later request overwrites it.
     */
    private JPBaseParams yBaseParams;
    private Map<String, Object> customMap;
    private final JPResultCallBack resultCallBack;
    private final int status;
    private final int type;
    private String fromPage = "";

    /***
     * 请求广告
     * @param luckTypeId
     * @param luckId
     */
    private void requestStandardSource(int luckTypeId, String luckId) {
        // Checked before any factory lookup: when the stored "blackList" flag is true, the request
        // ends with failure code "-5" and nothing is created.
        if (JPMmkvUtils.getBoolean("blackList", false)) {
            logger.info("黑名单拦截");
            if (resultCallBack != null) resultCallBack.onFail(YATAdInfoFactory.Companion.createFail(luckId, "黑名单拦截", "-5"));
            return;
        }

        AdFactory factoryOne = null;
        ServiceLoader<AdFactory> serviceLoader = ServiceLoader.load(AdFactory.class);
        if (serviceLoader == null) {
            logger.info("AdFactory为空");
            if (resultCallBack != null) resultCallBack.onFail(YATAdInfoFactory.Companion.createFail(luckId, "AdFactory为空", "-5"));
            return;
        }

        // Only the first AdFactory implementation the loader yields is used; any further
        // registered implementations are ignored.
        for (AdFactory adFactory : serviceLoader) {
            factoryOne = adFactory;
            break;
        }
        // Reached when no AdFactory implementation is registered, so the loop body never ran.
        if (factoryOne == null) {
            logger.info("adFactoryOne为空");
            if (resultCallBack != null) resultCallBack.onFail(YATAdInfoFactory.Companion.createFail(luckId, "adFactoryOne为空", "-5"));
            return;
        }

        logger.info("开始加载广告 luckTypeId:{} luckId:{}", luckTypeId, luckId);
        // Four conditions must all hold: a non-null activity that is not finishing, a network
        // connection and a non-empty luckId. Otherwise the else branch reports a failure built
        // from luckId alone.
        if (activity != null && !activity.isFinishing() && NetworkUtils.isConnected(activity) && !TextUtils.isEmpty(luckId)) {
            // Whether a container was supplied decides which formats are accepted. Without one,
            // type 2 or 4 yields createVideo and type 5 yields createRewardVideo. With one, type 1
            // yields createSplash and type 3 yields createNative. For example, luckTypeId 3 with
            // no viewGroup hits the default case and fails, because 3 is accepted only when a
            // container is present.
            if (viewGroup == null) {
                switch (luckTypeId) {
                    case 2:
                    case 4:
                        yBaseParams = factoryOne.createVideo(activity);
                        break;
                    case 5:
                        yBaseParams = factoryOne.createRewardVideo(activity);
                        break;
                    default:
                        logger.info("资源Id没有");
                        if (resultCallBack != null) resultCallBack.onFail(YATAdInfoFactory.Companion.createFail(luckId));
                        return;
                }
            } else {
                switch (luckTypeId) {
                    case 1:
                        yBaseParams = factoryOne.createSplash(activity);
                        break;
                    case 3:
                        yBaseParams = factoryOne.createNative(activity);
                        break;
                    default:
                        logger.info("资源Id没有");
                        if (resultCallBack != null) resultCallBack.onFail(YATAdInfoFactory.Companion.createFail(luckId));
                        return;
                }
            }
            // The chain fills the new params object with this request's container, bean, ids,
            // forwarding listener, type and status. onLoad comes last, so every field is set
            // before loading starts; each setter returns the same object, which the chain relies
            // on.
            yBaseParams.setViewGroup(viewGroup)
                    .setYBean(bean)
                    .setLuckId(luckId)
                    .setLuckTypeId(luckTypeId)
                    .setYPostListener(listener)
                    .setType(type)
                    .setStatus(status)
                    .onLoad();
        } else {
            logger.info("参数缺失");
            if (resultCallBack != null) resultCallBack.onFail(YATAdInfoFactory.Companion.createFail(luckId));
        }
    }

    /**
     * Bridges events from the params object to resultCallBack, and each method checks that
     * callback for null because the builder does not require one. Most events pass through
     * unchanged. Show, dismiss and click turn info.getLuckId() into a string source id, and
     * dismiss is reported as onAdClose. onFail drops its info argument, and onRewardComplete is
     * not forwarded.
     */
    private final JPPostListener listener = new JPPostListener() {
        @Override
        public void onAdLoadSuccess(String adType) {
            if (resultCallBack != null) resultCallBack.onAdLoadSuccess(adType);
        }

        @Override
        public void onAdLoadFail(String adType, JPAdError error) {
            if (resultCallBack != null) resultCallBack.onAdLoadFail(adType, error);
        }

        /***
         * 广告出现
         * @param info
         */
        @Override
        public void onAdShow(JPATAdInfo info) {
            if (resultCallBack != null) resultCallBack.onAdShow(info.getLuckId() + "", info);
        }

        /***
         * 广告隐藏
         * @param info
         */
        @Override
        public void onAdDismiss(JPATAdInfo info) {
            if (resultCallBack != null) resultCallBack.onAdClose(info.getLuckId() + "", info);
        }

        /***
         * 广告点击
         * @param info
         */
        @Override
        public void onAdClick(JPATAdInfo info) {
            if (resultCallBack != null) resultCallBack.onAdClick(info.getLuckId() + "", info);
        }

        @Override
        public void onAdSourceAttempt(JPATAdInfo atAdInfo) {
            if (resultCallBack != null) resultCallBack.onAdSourceAttempt(atAdInfo);
        }

        @Override
        public void onAdSourceBiddingAttempt(JPATAdInfo atAdInfo) {
            if (resultCallBack != null) resultCallBack.onAdSourceBiddingAttempt(atAdInfo);
        }

        @Override
        public void onAdSourceBiddingFilled(JPATAdInfo atAdInfo) {
            if (resultCallBack != null) resultCallBack.onAdSourceBiddingFilled(atAdInfo);
        }

        @Override
        public void onAdSourceBiddingFail(JPATAdInfo atAdInfo, JPAdError error) {
            if (resultCallBack != null) resultCallBack.onAdSourceBiddingFail(atAdInfo, error);
        }

        @Override
        public void onAdSourceLoadFilled(JPATAdInfo atAdInfo) {
            if (resultCallBack != null) resultCallBack.onAdSourceLoadFilled(atAdInfo);
        }

        @Override
        public void onAdSourceLoadFail(JPATAdInfo atAdInfo, JPAdError error) {
            if (resultCallBack != null) resultCallBack.onAdSourceLoadFail(atAdInfo, error);
        }

        @Override
        public void onFail(JPAdError error, JPATAdInfo atAdInfo) {
            if (resultCallBack != null) resultCallBack.onFail(error);
        }

        @Override
        public void onReward(String adSourceId, JPATAdInfo atAdInfo) {
            if (resultCallBack != null) resultCallBack.onReward(adSourceId, atAdInfo);
        }

        @Override
        public void onRequest(String adSourceId) {
            if (resultCallBack != null) resultCallBack.onRequest(adSourceId);
        }

        @Override
        public void onRewardNoComplete(JPATAdInfo atAdInfo) {
            if (resultCallBack != null) resultCallBack.onRewardNoComplete(atAdInfo);
        }

        @Override
        public void onRewardComplete(JPATAdInfo atAdInfo) {}
    };

    /**
     * Does nothing when no params object was ever created, for instance after load() failed one of
     * its early checks.
     */
    public void destroy() {
        if (yBaseParams != null) yBaseParams.onRecycle();
    }

    /**
     * A null bean fails at once with code "-5" and an empty id. Otherwise the bean's type id and
     * ad id drive requestStandardSource. Each failure path calls onFail synchronously, before
     * load() returns.
     */
    public void load() {
        if (bean == null) {
            if (resultCallBack != null) resultCallBack.onFail(YATAdInfoFactory.Companion.createFail("", "黑名单拦截", "-5"));
        } else {
            requestStandardSource(bean.getLuckTypeId(), bean.getLuckId());
        }
    }

    /**
     * Copies every builder field. Settings never given keep the builder defaults, 0 for type and
     * status and null for the rest, so fromPage ends up null and its "" initializer is replaced.
     */
    private LuckSource(Builder builder) {
        this.activity = builder.activity;
        this.bean = builder.bean;
        this.viewGroup = builder.viewGroup;
        this.customMap = builder.mLocalCustomMap;
        this.resultCallBack = builder.resultCallBack;
        this.status = builder.status;
        this.type = builder.type;
        this.fromPage = builder.mFromPage;
    }

    /**
     * Activity and bean are fixed by the constructor, and every other setting is optional; each
     * setter returns the builder for chaining. builder() builds the LuckSource without validation,
     * so null checks happen later, in load().
     */
    public static class Builder {
        private final Activity activity;
        private final JPBean bean;
        private int type;
        private Map<String, Object> mLocalCustomMap;
        private JPResultCallBack resultCallBack;
        private int status;
        private String mFromPage;
        private ViewGroup viewGroup;

        public Builder(Activity activity, JPBean bean) {
            this.activity = activity;
            this.bean = bean;
        }
        public LuckSource builder() {
            return new LuckSource(this);
        }
        public Builder setCustomSetting(Map<String, Object> mLocalCustomMap) {
            this.mLocalCustomMap = mLocalCustomMap;
            return this;
        }
        public Builder setFromPage(String mFromPage) {
            this.mFromPage = mFromPage;
            return this;
        }
        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }
        public Builder setType(int type) {
            this.type = type;
            return this;
        }
        /**
         * Whether this is set decides which luckTypeId values load() accepts.
         */
        public Builder setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }
        public Builder setYResultCallBack(JPResultCallBack resultCallBack) {
            this.resultCallBack = resultCallBack;
            return this;
        }
    }
}
