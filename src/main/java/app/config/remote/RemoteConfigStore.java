/*
 * Keeps the last applied remote config in the one instance that getInstance returns. update copies
 * a reply's trace, current, reportV2, templates, events and switch values into fields. It then
 * files the reply's placements by adType into five lists, which findPlacement searches by type and
 * showId; findTemplate searches the templates by id. After applying data, update persists tracker
 * state when needsFlush is set and pushes the collect-installed flag to AdEventTracker. isExpired
 * measures from the last time placements were loaded. Getters and public fields are read without
 * taking the instance lock.
 */
package app.config.remote;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.AppPrefs;
import ad.sdk.core.ReportCache;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;

/**
 * Process-wide holder of the last applied remote config, split into per-type placement lists and
 * switch values. update, findPlacement and findTemplate synchronize on the instance.
 */
public class RemoteConfigStore {


    /**
     * 包名列表
     */
    public List<String> packages;

    /**
     * Loads lazily from preferences while the value is null or empty. If preferences are
     * unavailable or hold no value, the result is "", and the next call reads again.
     */
    public String getUuid() {
        if (TextUtils.isEmpty(uuid)) {
            SharedPreferences p = AppPrefs.getInstance().sharedPreferences;
            // The result is cached in uuid. setUuid replaces only that field, and getUuid returns
            // whatever it holds while it is non-empty, reading the "evvitra_key_uuid" preference
            // again only when it is empty.
            uuid = p != null ? p.getString("evvitra_key_uuid", "") : "";
        }
        return uuid;
    }

    public String uuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getBackgroundTickTime() {
        return backgroundTickTime;
    }

    // 上次更新配置的时间戳，用以判断配置是否过期
    public long lastUpdateTime;
    /**
     * Copied from the switch config on each update that carries one; it stays 0 until then.
     */
    public int backgroundTickTime;

    public boolean isExpired() {
        // Elapsed milliseconds are divided by 1000, giving whole seconds, and taken as absolute.
        // That way a clock set backwards also counts as elapsed time. For example, 301 000 ms with
        // refreshConfigTime 300 gives 301 > 300, so the config is expired. With lastUpdateTime
        // still 0, the elapsed time is huge, so an unloaded store always reports expired.
        long internal = Math.abs((System.currentTimeMillis() - lastUpdateTime) / 1000);
        // Logged at error level on every call, so each expiry check writes a log line.
        Logger2.error("EvvitraServiceConfigParse isExpire  internal=" + internal + " refreshConfigTime=" + refreshConfigTime);
        // The comparison is strictly greater: with refreshConfigTime 300, exactly 300 elapsed
        // seconds is still fresh. With refreshConfigTime still 0, any elapsed whole second counts
        // as expired.
        return internal > refreshConfigTime;
    }

    // 跟踪点
    public String trace;
    // 当前时间
    public String current;

    /**
     * 是否需要重新持久化
     */
    public boolean needsFlush;
    /*
     *是否采集安装包列表
     */
    public boolean collectInstalledPackage;

    //采集包名
    public List<String> checkInstalledPackageList = null;

    // geo 还原或者刷新geo时间
    public int refreshGeoTime = 30 * 60;

    /**
     * update never sets this flag and only consumes it through flushIfNeeded, so some other caller
     * has to set it before an update for tracker state to be persisted.
     */
    public void setNeedsFlush(boolean b) {
        needsFlush = b;
    }

    /**
     * 是否是热点区域
     */
    public boolean isHotspot = false;

    public boolean isHotspot() {
        return isHotspot;
    }

    /*
     * 内流广告位
     */
    public List<ConfigResponse.ConfigData.PlacementGroup.Placement> placementsType1;

    /*
     * 贴片广告位
     */
    public List<ConfigResponse.ConfigData.PlacementGroup.Placement> placementsType4;

    /*
     * 激励广告位。
     */
    public List<ConfigResponse.ConfigData.PlacementGroup.Placement> placementsType2;


    /*
     * 搜索广告位。
     */
    public List<ConfigResponse.ConfigData.PlacementGroup.Placement> placementsType5;

    /*
     * 插屏广告位。
     */
    public List<ConfigResponse.ConfigData.PlacementGroup.Placement> placementsType3;


    /*服务是否加载完毕*/
    public boolean loaded = false;

    //事件配置
    public ConfigResponse.ConfigData.EventConfig eventConfig;

    // 配置刷新时间间隔
    public int refreshConfigTime;
    // 采样率
    public int sampleRadio;
    //模版列表
    public List<ConfigResponse.ConfigData.TemplateItem> templates;
    // 深度跳转重试次数
    public int deeplinkTimes;

    /**
     * Starts at 1800 (30 × 60) and is replaced by the value in each switch config.
     */
    public int getRefreshGeoTime() {
        return refreshGeoTime;
    }

    //广告过期时间
    public int adxExpireTime;

    public List<String> getCheckInstalledPackageList() {
        return checkInstalledPackageList;
    }

    public int getDeeplinkTimes() {
        return deeplinkTimes;
    }

    public int getAdxExpireTime() {
        return adxExpireTime;
    }

    public String getTrace() {
        return trace;
    }

    public String getReportV2() {
        return reportV2;
    }

    public String reportV2;


    public int getSampleRadio() {
        return sampleRadio;
    }


    public String getCurrent() {
        return current;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * 获取 ConfigData.EventConfig
     */
    public ConfigResponse.ConfigData.EventConfig getEventConfig() {
        // Creates an empty EventConfig when no reply has supplied one, so callers such as
        // BaseReporter always get an object; update later replaces it only with a non-null events
        // block.
        if (null == eventConfig) {
            eventConfig = new ConfigResponse.ConfigData.EventConfig();
        }
        return eventConfig;
    }

    /**
     * Returns the single shared instance, created on the first call.
     */
    public static synchronized RemoteConfigStore getInstance() {
        // The static synchronized method already holds the RemoteConfigStore.class lock, which the
        // inner block re-enters, so only one instance is ever created; volatile makes the stored
        // instance visible to other threads.
        if (instance == null) {
            synchronized (RemoteConfigStore.class) {
                if (instance == null) {
                    instance = new RemoteConfigStore();
                }
            }
        }
        return instance;
    }

    public static volatile RemoteConfigStore instance;

    public List<String> getPackages() {
        return packages;
    }

    /** The version of the installed-app list the bid requests report. */
    public String getVersion() {
        // packages.hashCode follows the List contract and depends on every element and its order,
        // so the same names in another order give a different version. An empty list gives "1" and
        // a null list gives "".
        return packages == null ? "" : String.valueOf(packages.hashCode());
    }

    /**
     * Stores the caller's list by reference; getVersion hashes it on each call, so later edits to
     * that list change the reported version.
     */
    public void setPackages(List<String> packages) {
        this.packages = packages;
    }


    /**
     * @param type    广告类型
     * @param showId 别名
     */
    public synchronized ConfigResponse.ConfigData.PlacementGroup.Placement findPlacement(int type, String showId) {
        // Only types 1 to 5 map to a list. Any other type, or a list that was never created,
        // returns null.
        List<ConfigResponse.ConfigData.PlacementGroup.Placement> place = null;
        if (type == 3) {
            place = placementsType3;
        } else if (type == 2) {
            place = placementsType2;
        } else if (type == 1) {
            place = placementsType1;
        } else if (type == 4) {
            place = placementsType4;
        } else if (type == 5) {
            place = placementsType5;
        }
        // Null entries are skipped and the first placement whose showId matches wins, so a
        // duplicate showId within one type hides the later entries.
        if (null != place && place.size() > 0) {
            for (int i = 0; i < place.size(); i++) {
                ConfigResponse.ConfigData.PlacementGroup.Placement placement = place.get(i);
                if (null != placement) {
                    // TextUtils.equals treats two nulls as equal, so a null showId matches a
                    // placement whose showId is also null.
                    if (TextUtils.equals(showId, placement.getShowId())) {
                        return placement;
                    }
                }
            }
        }

        return null;
    }


    /**
     * 根据模板id查找模板
     *
     * @param tempId 模板id
     */
    public synchronized ConfigResponse.ConfigData.TemplateItem findTemplate(int tempId) {

        // Linear scan; the first template with a matching id wins.
        if (null != templates && templates.size() > 0) {
            for (int i = 0; i < templates.size(); i++) {
                ConfigResponse.ConfigData.TemplateItem temp = templates.get(i);
                // Templates are matched by their integer id and null entries are skipped; the list
                // is whatever the last update assigned, which may be null.
                if (null != temp && tempId == temp.getId().intValue()) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * 使用返回的广告位替换本地的配置广告位
     */
    public synchronized void update(ConfigResponse ci) {
        // Runs before any checks, so the report cache is notified even when the reply or its data
        // is null.
        ReportCache.getInstance().onConfigUpdate();
        if (ci != null) {
            ConfigResponse.ConfigData data = ci.getData();
            if (data != null) {
                //跟踪点
                this.trace = data.getTrace();
                this.current = data.getCurrent();

                //事件上报跟踪点配置 reportV2
                this.reportV2 = data.getReportV2();

                //正常的业务流程
                ConfigResponse.ConfigData.PlacementGroup adc = data.getAd();
                ConfigResponse.ConfigData.SwitchConfig localSwitchConfig = data.getAdmin();
                ConfigResponse.ConfigData.EventConfig eventInfo = data.getEvents();
                // Assigned unconditionally, so a reply without templates clears the template list.
                templates = data.getTemplates();

                // Unlike templates, an absent events block keeps the previous eventConfig.
                if (null != eventInfo) {
                    eventConfig = eventInfo;
                }
                // Without a switch config, every switch field keeps its previous value, including
                // the refreshConfigTime that isExpired compares against.
                if (null != localSwitchConfig) {
                    // Each getter is unboxed into an int. A switch config missing any of these
                    // numbers throws here, after trace, current, reportV2, templates and
                    // eventConfig have already changed.
                    backgroundTickTime = localSwitchConfig.getBackgroundTickTime();
                    refreshConfigTime = localSwitchConfig.getRefreshConfigTime();
                    //采样率
                    sampleRadio = localSwitchConfig.getSampleRadio();
                    // 是否采集包名列表
                    collectInstalledPackage = localSwitchConfig.getCollectInstalledPackage() == 1;
                    //采集包名
                    checkInstalledPackageList = localSwitchConfig.getCheckInstalledPackageList();
                    // 深度跳转重试次数
                    this.deeplinkTimes = localSwitchConfig.getDeeplinkTimes();
                    this.adxExpireTime = localSwitchConfig.getAdxExpireTime();
                    // Same rule as above: hotspot is on only when the switch value is exactly 1.
                    isHotspot = localSwitchConfig.getIsHotspot() == 1;
                    //geo判断时间
                    refreshGeoTime = localSwitchConfig.getRefreshGeoTime();
                }

                // The existing lists are cleared in place rather than replaced. Any caller still
                // holding one of these lists sees it emptied.
                if (null != adc) {
                    if (null != placementsType1) {
                        placementsType1.clear();
                    }
                    if (null != placementsType4) {
                        placementsType4.clear();
                    }

                    if (null != placementsType2) {
                        placementsType2.clear();
                    }
                    if (null != placementsType5) {
                        placementsType5.clear();
                    }

                    if (null != placementsType3) {
                        placementsType3.clear();
                    }

                    // Placements are filed in reply order, each into at most one list. A list is
                    // created the first time its type appears, so for a type that has never
                    // arrived the list stays null and findPlacement returns null.
                    List<ConfigResponse.ConfigData.PlacementGroup.Placement> placements = adc.getPlacement();
                    // An empty or null placement list leaves every type list empty. In that case
                    // loaded and lastUpdateTime keep their previous values, so the expiry clock
                    // does not restart.
                    if (null != placements && placements.size() > 0) {
                        for (int i = 0; i < placements.size(); i++) {
                            ConfigResponse.ConfigData.PlacementGroup.Placement placement = placements.get(i);
                            if (null != placement) {
                                // adType is unboxed here, so a null adType throws. Types other
                                // than 1 to 5 are silently skipped.
                                if (1 == placement.getAdType()) {
                                    //内流广告
                                    if (null == placementsType1) {
                                        placementsType1 = new ArrayList<ConfigResponse.ConfigData.PlacementGroup.Placement>();
                                    }
                                    placementsType1.add(placement);
                                } else if (2 == placement.getAdType()) {
                                    //激励广告
                                    if (null == placementsType2) {
                                        placementsType2 = new ArrayList<ConfigResponse.ConfigData.PlacementGroup.Placement>();
                                    }
                                    placementsType2.add(placement);
                                } else if (3 == placement.getAdType()) {
                                    //插屏广告
                                    if (null == placementsType3) {
                                        placementsType3 = new ArrayList<ConfigResponse.ConfigData.PlacementGroup.Placement>();
                                    }
                                    placementsType3.add(placement);

                                } else if (4 == placement.getAdType()) {
                                    //贴片广告
                                    if (null == placementsType4) {
                                        placementsType4 = new ArrayList<ConfigResponse.ConfigData.PlacementGroup.Placement>();
                                    }
                                    placementsType4.add(placement);
                                } else if (5 == placement.getAdType()) {
                                    //搜索广告
                                    if (null == placementsType5) {
                                        placementsType5 = new ArrayList<ConfigResponse.ConfigData.PlacementGroup.Placement>();
                                    }
                                    placementsType5.add(placement);
                                }
                            }
                        }
                        // Set whenever at least one placement entry exists, even if none of them
                        // had a known type.
                        loaded = true;
                        lastUpdateTime = System.currentTimeMillis();
                    }
                }
                // Both run whenever data was present, whether or not placements or switches were
                // included.
                flushIfNeeded();
                syncCollectInstalled();
                return;
            }
        }
        // Reached only for a null reply or null data. All previously applied values are kept, but
        // the store reports not loaded.
        loaded = false;
    }

    /**
     * 按需持久化
     */
    public final void flushIfNeeded() {
        // The flag is cleared only after persist returns. If persist throws, the flag stays set
        // and the next call tries again.
        if (needsFlush) {
            // When called from update, this runs while the instance lock is held, so findPlacement
            // and findTemplate wait until the persist finishes.
            AdEventTracker.persist();
            needsFlush = false;
        }
    }

    /**
     * Pushes the current flag, which stays false until a config arrives with
     * collectInstalledPackage equal to 1.
     */
    public final void syncCollectInstalled() {
        // Called on every update that has data, so the tracker gets the current flag again even
        // when the reply had no switch config.
        AdEventTracker.setCollectInstalled(collectInstalledPackage);
    }
}
