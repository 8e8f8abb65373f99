/*
 * Builds ad adapters for one placement from its remote config, putting each enabled source in a
 * bidding list or a waterfall list, and wraps one of those lists in a bid source or a waterfall
 * source. After loading, checkMaxPriceAdapter picks the final source, comparing prices when both
 * sources exist. checkCallback or checkVideoCallback then reports either that source's price or an
 * error to the caller. The load entry points call these two in that order, because the report
 * reads finalSource. checkMaxPriceAdapter and loadTimeOver share this object's lock, and
 * isWaterfallLoad can replace the waterfall source once a bid outcome is known.
 */
package ad.load.callback;

import android.app.Activity;
import android.content.Context;

import app.config.remote.ConfigResponse.ConfigData.PlacementGroup.Placement;
import app.config.remote.ConfigResponse.ConfigData.PlacementGroup.Placement.AdSource;
import app.config.remote.ConfigResponse.ConfigData.PlacementGroup.Placement.AdSource.AdConfigItem;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import adsdk.mobile.ads.core.base.util.math.ErrorCode;
import ad.sdk.core.base.extra.ExtraAdapter;
import app.ads.jd.adapter.JdMediationAdapter;
import ad.sdk.core.base.load.error.AdError;
import ad.sdk.core.base.ui.video.VideoInnerAdapter;

import cn.evvitra.ad.inland.ba.EvvitraBaAdapter;
import cn.evvitra.ad.inland.cs.EvvitraCsAdapter;
import cn.evvitra.ad.inland.gd.EvvitraGdAdapter;
import cn.evvitra.ad.inland.ku.EvvitraKuAdapter;
import cn.evvitra.ad.inland.sig.EvvitraSiAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BaseAdLoader{
    public Placement sourceConfig;
    public DisplaySettings requestConfig;
    /**
     * Filled by buildAdapters in config order and never cleared here, so a second call to
     * buildAdapters appends every adapter again.
     */
    public ArrayList<BaseAdSourceData> bidAdapters =new ArrayList<>();
    public ArrayList<BaseAdSourceData> waterfallAdapters =new ArrayList<>();
    public Context context;
    public Activity activity;
    /**
     * buildAdapters sets at most one of bidSource and waterfallSource. isWaterfallLoad can set the
     * waterfall one later, and checkMaxPriceAdapter nulls whichever one it destroys.
     */
    public BidAdSource bidSource;
    public WaterfallAdSource waterfallSource;
    /**
     * Written only by checkMaxPriceAdapter under the lock. It is volatile so that checkCallback
     * and checkVideoCallback, which read it without the lock, see the latest value.
     */
    public volatile BaseAdSource finalSource;
    /**
     * Keeps the Activity as both activity and context. buildAdapters runs last because it reads
     * all four fields set here.
     */
    public BaseAdLoader(Activity activity, DisplaySettings requestConfig,
                        Placement sourceConfig) {
        this.activity = activity;
        this.context = activity;
        this.requestConfig = requestConfig;
        this.sourceConfig = sourceConfig;
        buildAdapters();
    }
    /**
     * Leaves activity null, so every source built from this constructor receives a null Activity.
     */
    public BaseAdLoader(Context context, DisplaySettings requestConfig,
                        Placement sourceConfig) {
        this.context = context;
        this.requestConfig = requestConfig;
        this.sourceConfig = sourceConfig;
        buildAdapters();
    }
    /**
     * Walks the config's sources once, creating one adapter per source whose type is known and
     * whose AdSwitches flag is on. All adapters built in one call share the same random id. A null
     * config or a null or empty source list leaves both lists empty, so the last branch below
     * runs.
     */
    public final void buildAdapters() {
        if (sourceConfig != null){
            List<AdSource> sourceList = sourceConfig.getSources();
            if (sourceList != null && sourceList.size() > 0){
                String uuid = UUID.randomUUID().toString();
                for (int index = 0; index < sourceList.size(); index++) {
                    AdSource adSourceData = sourceList.get(index);
                    if (adSourceData != null){
                        AdConfigItem adConfig = adSourceData.getConfigItem();
                        // A source without a config item is skipped; later sources are still built.
                        if (adConfig == null){
                            continue;
                        }
                        String type = adSourceData.getType();
                        // A type that matches no case is dropped without a log. A null type throws
                        // NullPointerException here, as switching on a null String does.
                        switch (type){
                            // Every case follows the same pattern: check the SDK switch, then add
                            // the adapter to bidAdapters when isBidding is true and to
                            // waterfallAdapters otherwise. A switch that is off drops the source
                            // entirely.
                            case "JM":
                                if (AdSwitches.isJdEnabled()) {
                                    if (adConfig.isBidding()){
                                        bidAdapters.add(new BaseAdSourceData(new JdMediationAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }else{
                                        waterfallAdapters.add(new BaseAdSourceData(new JdMediationAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }
                                }
                                break;
                            case "VTA":
                                if (AdSwitches.isExtraEnabled()) {
                                    if (adConfig.isBidding()){
                                        bidAdapters.add(new BaseAdSourceData(new ExtraAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }else{
                                        waterfallAdapters.add(new BaseAdSourceData(new ExtraAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }
                                }
                                break;
                            case "VB":
                                if (AdSwitches.isBaEnabled()) {
                                    if (adConfig.isBidding()){
                                        bidAdapters.add(new BaseAdSourceData(new EvvitraBaAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }else{
                                        waterfallAdapters.add(new BaseAdSourceData(new EvvitraBaAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }
                                }
                                break;
                            case "VK":
                                if (AdSwitches.isKuEnabled()) {
                                    if (adConfig.isBidding()){
                                        bidAdapters.add(new BaseAdSourceData(new EvvitraKuAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }else{
                                        waterfallAdapters.add(new BaseAdSourceData(new EvvitraKuAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }
                                }
                                break;
                            case "VS":
                                if (AdSwitches.isSiEnabled()) {
                                    if (adConfig.isBidding()){
                                        bidAdapters.add(new BaseAdSourceData(new EvvitraSiAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }else{
                                        waterfallAdapters.add(new BaseAdSourceData(new EvvitraSiAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }
                                }
                                break;
                            case "VGD":
                                if (AdSwitches.isGdEnabled()) {
                                    if (adConfig.isBidding()){
                                        bidAdapters.add(new BaseAdSourceData(new EvvitraGdAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }else{
                                        waterfallAdapters.add(new BaseAdSourceData(new EvvitraGdAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }
                                }
                                break;
                            case "VGM":
                                if (AdSwitches.isCsEnabled()) {
                                    if (adConfig.isBidding()){
                                        bidAdapters.add(new BaseAdSourceData(new EvvitraCsAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }else{
                                        waterfallAdapters.add(new BaseAdSourceData(new EvvitraCsAdapter(),
                                                sourceConfig,adSourceData,requestConfig,uuid));
                                    }
                                }
                                break;
                            case "VL":
                                if (AdSwitches.isVideoInnerEnabled()) {
                                if (adConfig.isBidding()){
                                    bidAdapters.add(new BaseAdSourceData(new VideoInnerAdapter(),
                                            sourceConfig,adSourceData, requestConfig,uuid));
                                }else{
                                    waterfallAdapters.add(new BaseAdSourceData(new VideoInnerAdapter(),
                                            sourceConfig, adSourceData,requestConfig,uuid));
                                }
                                }
                                break;
                        }
                    }
                }
            }
        }
        // Only one source is built here. When any bid adapter exists, the waterfall adapters stay
        // unwrapped until isWaterfallLoad filters them by the bid price. For example, 2 bidding
        // and 3 waterfall adapters give a bidSource only, with waterfallSource left null.
        if (bidAdapters.size() > 0){
            Logger2.error("EvvitraBaseLoadAdSource bidSize="+bidAdapters.size());
            bidSource = new BidAdSource(context, activity,bidAdapters);
        }else if(waterfallAdapters.size() > 0){
            Logger2.error("EvvitraBaseLoadAdSource waterfallSize="+waterfallAdapters.size());
            waterfallSource = new WaterfallAdSource(context, activity,waterfallAdapters);
        }else{
            // Both sources stay null, so checkMaxPriceAdapter returns without setting finalSource
            // and the callback receives the error passed to it.
            Logger2.error("EvvitraBaseLoadAdSource config both empty");
        }
    }

    /**
     * Picks the final source before reporting. If no source was chosen, onLoadResult receives
     * null, since this entry point passes no error.
     */
    public final void loadAd(AdEventListener adEventListener) {
        checkMaxPriceAdapter();
        checkCallback(adEventListener,null);
    }

    /**
     * Uses the same order as loadAd. The given error reaches the callback only when no final
     * source holds either a result or a recorded failure.
     */
    public final void loadAdWithResult(AdEventListener callback,
                                       AdError adError) {
        checkMaxPriceAdapter();
        checkCallback(callback,adError);
    }

    /**
     * Video counterpart of loadAd, which reports through checkVideoCallback instead.
     */
    public final void loadVideo(VideoSourceCallback callback) {
        checkMaxPriceAdapter();
        checkVideoCallback(callback,null);
    }

    public final void loadVideoWithResult(VideoSourceCallback callback, AdError error) {
        checkMaxPriceAdapter();
        checkVideoCallback(callback,error);
    }

    /**
     * Reports a winning result as a bid price. Only bidding results report a real price; a
     * waterfall win reports 0.00. If every adapter failed, the error is wrapped as UNKNOWN_ERROR
     * and carries the failing adapter's code and message. Otherwise the given error, which may be
     * null, goes to onLoadResult.
     */
    public final void checkCallback(AdEventListener callback, AdError error) {
        Logger2.error("EvvitraBaseLoadAdSource checkCallback (null != evvitraFinalAdSource)="+(finalSource!=null));
        if (finalSource != null) {
            final BaseAdSourceData resultAdAdapter = finalSource.getResultAdapter();
            Logger2.error("EvvitraBaseLoadAdSource checkCallback (null != resultAdAdapter)="+resultAdAdapter);
            if (resultAdAdapter != null) {
                if (callback != null) {
                    Logger2.error("EvvitraBaseLoadAdSource checkCallback resultAdAdapter.isLoaded()="+resultAdAdapter.isLoaded());
                    // A result adapter that is not loaded still triggers a bid-price report, with
                    // 0.00. A loaded adapter priced 3.5 reports 3.5. On this path the passed error
                    // is ignored.
                    double price = resultAdAdapter.isLoaded() ? resultAdAdapter.getPrice() : 0.00;
                    AdLogger.log("EvvitraBaseLoadAdSource checkCallback BidPrice=",price);
                    callback.onAdBidPrice(price);
                }
                return;
            } else {
                // With no winner but a recorded failure, the failing adapter's platform code is
                // turned into a String with String.valueOf and placed next to its message.
                if (finalSource.getResultFailAdapter() != null) {
                    if (callback != null)
                        callback.onLoadResult(new AdError(ErrorCode.UNKNOWN_ERROR.getCode(),
                                ErrorCode.UNKNOWN_ERROR.getMessage(), String.valueOf(finalSource.getResultFailAdapter().getPlatformCode()),
                                finalSource.getResultFailAdapter().getPlatformMsg()));
                    return;
                }
            }
        }
        // Reached when no final source was chosen, or when it holds neither a result nor a
        // failure.
        if (callback != null) {
            callback.onLoadResult(error);
        }

    }

    /**
     * Works the same way as checkCallback, for a reward video's callback.
     */
    public final void checkVideoCallback(VideoSourceCallback callback, AdError error) {
        // Differs from checkCallback only in the callback type and in calling onBidPrice where
        // checkCallback calls onAdBidPrice. A change to one method's branches should be made in
        // the other as well.
        Logger2.error("EvvitraBaseLoadAdSource checkVideoCallback (null != evvitraFinalAdSource)="+(finalSource!=null));
        if (finalSource != null) {
            final BaseAdSourceData resultAdAdapter = finalSource.getResultAdapter();
            Logger2.error("EvvitraBaseLoadAdSource checkVideoCallback (null != resultAdAdapter)="+(resultAdAdapter!=null));
            if (resultAdAdapter != null) {
                if (callback != null) {
                    Logger2.error("EvvitraBaseLoadAdSource checkVideoCallback resultAdAdapter.isLoaded()="+resultAdAdapter.isLoaded());
                    double price = resultAdAdapter.isLoaded()?resultAdAdapter.getPrice():0.00;
                    AdLogger.log("EvvitraBaseLoadAdSource checkVideoCallback BidPrice=",price);
                    callback.onBidPrice(price);
                }
                return;
            } else {
                if (finalSource.getResultFailAdapter() != null) {
                    if (callback != null)
                        callback.onLoadResult(new AdError(ErrorCode.UNKNOWN_ERROR.getCode(),
                                ErrorCode.UNKNOWN_ERROR.getMessage(), String.valueOf(finalSource.getResultFailAdapter().getPlatformCode()),
                                finalSource.getResultFailAdapter().getPlatformMsg()));
                    return;
                }
            }
        }
        if (callback != null) {
            callback.onLoadResult(error);
        }

    }

    /**
     * Waits for the bid and waterfall sources and keeps the one whose result pays more as the final source.
     */
    public final synchronized void checkMaxPriceAdapter() {
        Logger2.error("EvvitraBaseLoadAdSource getLoadSourceResult checkMaxPriceAdapter (null！=evvitraBidAdSource)"+(bidSource!=null)+"  (null!=evvitraWaterfallAdSource) "+(waterfallSource!=null));
        // awaitResult is called on each existing source before that source's result is read.
        if (null!=bidSource) {
            // Returns at once: both sources report on the main thread, so their loads are over here.
            bidSource.awaitResult();
            if (null!=waterfallSource){
                waterfallSource.awaitResult();
                BaseAdSourceData resultBidAdAdapter = bidSource.getResultAdapter();
                BaseAdSourceData resultWaterfallAdAdapter = waterfallSource.getResultAdapter();
                Logger2.error("EvvitraBaseLoadAdSource getLoadSourceResult checkMaxPriceAdapter (null != resultBidAdAdapter)="+(resultBidAdAdapter!=null)+"  (null != resultWaterfallAdAdapter) "+(resultWaterfallAdAdapter!=null));
                if (resultBidAdAdapter!=null){
                    if (resultWaterfallAdAdapter!=null){
                        Logger2.error("EvvitraBaseLoadAdSource getLoadSourceResult  checkMaxPriceAdapter resultBidAdAdapter.getPrice()="+resultBidAdAdapter.getPrice()+"  (resultWaterfallAdAdapter.getPrice()=) "+resultWaterfallAdAdapter.getPrice());
                        // The comparison is strict, so a tie goes to the waterfall: a bid of 5.0
                        // against a waterfall of 5.0 keeps waterfallSource and destroys bidSource.
                        // The losing source is destroyed and nulled, so later calls and
                        // loadTimeOver skip it.
                        if (resultBidAdAdapter.getPrice()>resultWaterfallAdAdapter.getPrice()){
                            finalSource = bidSource;
                            waterfallSource.destroy();
                            waterfallSource = null;
                        }else{
                            finalSource = waterfallSource;
                            bidSource.destroy();
                            bidSource = null;
                        }
                    }else{
                        // The waterfall had no result, so it is neither destroyed nor nulled; only
                        // finalSource moves to the bid side.
                        finalSource = bidSource;
                    }
                }else {
                    // No prices are compared here. A waterfall result wins outright; otherwise a
                    // bid failure is preferred over a waterfall failure as the error to report.
                    BaseAdSourceData resultFailBidAdAdapter = bidSource.getResultFailAdapter();
                    BaseAdSourceData resultFailWaterfallAdAdapter = waterfallSource.getResultFailAdapter();

                    Logger2.error("EvvitraBaseLoadAdSource getLoadSourceResult checkMaxPriceAdapter (null != resultWaterfallAdAdapter)="+(resultWaterfallAdAdapter!=null)+
                            "  (null != resultFailBidAdAdapter)= "+(resultFailBidAdAdapter!=null)+" (null != resultFailWaterfallAdAdapter)="+(resultFailWaterfallAdAdapter!=null));
                    if (resultWaterfallAdAdapter!=null){
                        finalSource = waterfallSource;
                    }else {
                        if (resultFailBidAdAdapter!=null){
                            finalSource = bidSource;
                        }else if (resultFailWaterfallAdAdapter!=null){
                            finalSource = waterfallSource;
                        }else{
                            // With no result and no failure on either side, finalSource keeps
                            // whatever it held before, which is null on a first call.
                            return;
                        }
                    }
                }
            }else{
                // With only a bid source, it becomes final whatever its outcome, and checkCallback
                // then handles success, failure, or neither.
                finalSource = bidSource;
            }
        }else if (null!=waterfallSource){
            waterfallSource.awaitResult();
            finalSource = waterfallSource;
        }else{
            // No source exists, so finalSource is not changed and the callback receives the error
            // passed to it.
            return;
        }
    }

    /**
     * Always returns false, whatever the config or the adapter lists contain.
     */
    public final boolean isConfigEmpty(){
        boolean isEmpty = false;
        Logger2.error("EvvitraBaseLoadAdSource isConfigEmpty="+isEmpty);
        return isEmpty;
    }

    /**
     * Shares the lock with checkMaxPriceAdapter, so a timeout never runs while sources are being
     * chosen or destroyed. A source that was destroyed and nulled there is skipped here.
     */
    public final synchronized void loadTimeOver(){
        Logger2.error("EvvitraBaseLoadAdSource loadTimeOver (null != evvitraBidAdSource)="+(bidSource!=null)+"(null != evvitraWaterfallAdSource)="+(waterfallSource!=null));
        if (bidSource != null) {
            bidSource.timeOut();
        }
        if (waterfallSource != null) {
            waterfallSource.timeOut();
        }
    }

    /**
     * Builds a waterfall source from the waterfall adapters priced above the given bid price.
     * @param maxPrice the bid price a waterfall adapter has to beat
     */
    public final boolean isWaterfallLoad(double maxPrice) {
        Logger2.error("EvvitraBaseLoadAdSource isWaterfallLoad  waterfallBaseAdAdapters.size="+waterfallAdapters.size());
        // An empty waterfall list returns false and leaves waterfallSource untouched.
        if (!waterfallAdapters.isEmpty()) {
            ArrayList<BaseAdSourceData> waterfallMAxBaseAdAdapters =new ArrayList<>();
            for (int i = 0; i < waterfallAdapters.size(); i++) {
                BaseAdSourceData baseAdSourceData = waterfallAdapters.get(i);
                if (baseAdSourceData != null){
                    Logger2.error("EvvitraBaseLoadAdSource isWaterfallLoad  baseAdSourceData.getPrice()="+baseAdSourceData.getPrice()+" bidPrice="+maxPrice);
                    // Compares each adapter's getPrice strictly against maxPrice. With prices 1.0,
                    // 2.5 and 4.0 and a maxPrice of 2.5, only the 4.0 adapter is kept, and config
                    // order is preserved. A maxPrice of 0.00, as passed after a failed bid, keeps
                    // every adapter priced above zero.
                    if (baseAdSourceData.getPrice() > maxPrice) {
                        Logger2.error("EvvitraBaseLoadAdSource isWaterfallLoad  exchange=");
                        waterfallMAxBaseAdAdapters.add(baseAdSourceData);
                    }
                }
            }
            Logger2.error("EvvitraBaseLoadAdSource isWaterfallLoad  waterfallMAxBaseAdAdapters.isEmpty()="+waterfallMAxBaseAdAdapters.size());
            if (!waterfallMAxBaseAdAdapters.isEmpty()){
                // Overwrites waterfallSource, which buildAdapters leaves null whenever bid
                // adapters exist, so the next checkMaxPriceAdapter compares the bid side against
                // the waterfall side.
                waterfallSource = new WaterfallAdSource(context, activity,waterfallMAxBaseAdAdapters);
                return  true;
            }
        }
        return false;
    }
}
