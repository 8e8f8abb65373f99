/*
 * Models a configuration response as a tree of serializable beans: a message and code plus a
 * ConfigData payload with switch values, ad placements, display templates and event-report
 * settings. No class here declares setters or constructors, so values arrive only through
 * reflection-based filling such as deserialization, and nothing here validates or defaults them.
 * Placements contain ad sources, and each source carries one AdConfigItem with platform
 * credentials and URLs. Several getters are aliases for the same field, and two getters unbox
 * Boolean fields, so an absent value shows up either as null or as a NullPointerException,
 * depending on the getter used.
 */
package app.config.remote;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a ConfigResponse walks the whole tree, which works because every nested
 * class here also implements Serializable; a new field of a non-serializable type, or a List
 * instance that is not serializable, makes writing fail with NotSerializableException.
 */
public class ConfigResponse implements Serializable {

    private String message;
    /**
     * Boxed, so getCode returns null when the response omits a code; compare it with equals after
     * a null check, because == on two Integer objects compares references outside the small cached
     * range.
     */
    private Integer code;
    /**
     * Null when the response has no payload, so every path into the switches, placements,
     * templates and event settings starts with a null check on getData.
     */
    private ConfigData data;
    private String rd;


    public String getMessage() {
        return message;
    }


    public Integer getCode() {
        return code;
    }

    public ConfigData getData() {
        return data;
    }


    /**
     * The payload that RemoteConfigStore.update copies into the shared store. Fields that are null
     * here are handled differently there: null templates replace the old list, while null events
     * keep the old event config.
     */
    public static class ConfigData implements Serializable {

        /*
         当前服务器时间
         */
        private String current;
        private PlacementGroup ad;
        private String trace;
        private String report;

        /**
         * Kept as raw text; nothing in these classes parses it, so format checks and conversion
         * fall to the caller.
         */
        public String getCurrent() {
            return current;
        }

        /**
         * Returns the placement container; both it and its placement list can be null, so reaching
         * a single Placement needs two checks.
         */
        public PlacementGroup getAd() {
            return ad;
        }

        public String getTrace() {
            return trace;
        }

        /*
         事件上报跟踪点
         */
        private String reportv2;

        /**
         * Backed by the field reportv2 with a lowercase v, while bean property naming derives
         * reportV2 from this getter, so a tool that binds by field and one that binds by property
         * see different keys.
         */
        public String getReportV2() {
            return reportv2;
        }

        /*
         开关配置
         */
        private SwitchConfig admin;

        public SwitchConfig getAdmin() {
            return admin;
        }

        /**
         * Switch values. When admin is present, RemoteConfigStore.update unboxes every numeric
         * getter into an int, and compares isHotspot and collectInstalledPackage with 1. So any of
         * these left null throws a NullPointerException there.
         */
        public static class SwitchConfig implements Serializable {

            /*
             是否热点区域
             */
            private Integer isHotspot;


            //是否采集安装包列表
            private Integer collectInstalledPackage;

            public Integer getIsHotspot() {
                return isHotspot;
            }

            /*
            广告竞价过期时间
             */
            private Integer adxExpireTime;

            /**
             * Returns the stored list itself, not a copy, so a caller that adds or removes package
             * names changes this config for every other holder of it; it is null when the payload
             * had no list.
             */
            public List<String> getCheckInstalledPackageList() {
                return checkInstalledPackageList;
            }

            // 采集包名表
            private List<String> checkInstalledPackageList;

            public Integer getRefreshGeoTime() {
                return refreshGeoTime;
            }

            // geo还原时间
            private Integer refreshGeoTime;


            /**
             * 采样率
             */
            private Integer sampleRadio;

            /**
             * 更新配置间隔
             */
            private Integer refreshConfigTime;

            /**
             * 深度跳转的重试次数
             */
            private Integer deeplinkTimes;

            /**
             * 后台tick的间隔时间
             */
            private Integer backgroundTickTime;

            public Integer getSampleRadio() {
                return sampleRadio;
            }

            public Integer getAdxExpireTime() {
                return adxExpireTime;
            }

            /**
             * RemoteConfigStore.isExpired compares this against elapsed whole seconds, so the unit
             * is seconds. For example, 300 expires the config once more than 300 s have passed.
             */
            public Integer getRefreshConfigTime() {
                return refreshConfigTime;
            }

            public Integer getDeeplinkTimes() {
                return deeplinkTimes;
            }

            public Integer getBackgroundTickTime() {
                return backgroundTickTime;
            }

            public Integer getCollectInstalledPackage() {
                return collectInstalledPackage;
            }
        }

        /*
         模板配置
         */
        private List<TemplateItem> templates;

        /**
         * The returned list is the field itself and may be null; nothing here prevents two entries
         * from carrying the same id.
         */
        public List<TemplateItem> getTemplates() {
            return templates;
        }

        /*
         事件上报配置文件
         */

        private EventConfig events;

        public EventConfig getEvents() {
            return events;
        }

        public static class PlacementGroup implements Serializable {


            private List<Placement> placement;

            /**
             * Returned as stored, in payload order; entries of every adType share this one list,
             * and the list may be null.
             */
            public List<Placement> getPlacement() {
                return placement;
            }

            /**
             * One ad slot. RemoteConfigStore sorts it into a list by adType and finds it again by
             * showId. adType must be non-null, because update unboxes it when comparing. Values
             * other than 1 to 5 are dropped.
             */
            public static class Placement implements Serializable {

                /**
                 * All fields are boxed or String, so each plain getter can return null; isLoaded
                 * is the one getter in Placement that converts to a primitive.
                 */
                private String creativeType;

                private Integer adType;
                private Integer screenType;
                private Boolean isBiding;
                private Integer autoPlay;
                private Integer swipeRange;

                private String interactiveType;
                private Integer videoVoice;
                private String randerType;
                private String templateType;
                private String style;
                private String showId;
                private Integer shakeRange;
                private Integer twistRange;
                /**
                 * Template references for this placement, returned by getTemplateConfig as the
                 * same list object; null when the payload has none.
                 */
                private List<TemplateConfig> templateConfig;
                private List<AdSource> sources;
                private Float price;


                /** Whether the placement bids (the loaders' name for isBiding). */
                public boolean isLoaded() {
                    // Auto-unboxing happens here, so a placement whose isBiding is null throws
                    // NullPointerException; getIsBiding hands back the Boolean with null intact
                    // for callers that must tolerate a missing flag.
                    return isBiding;
                }

                public String getCreativeType() {
                    return creativeType;
                }

                public String getShowId() {
                    return showId;
                }

                public Integer getAdType() {
                    return adType;
                }

                public Integer getScreenType() {
                    return screenType;
                }

                public Boolean getIsBiding() {
                    return isBiding;
                }

                public Integer getAutoPlay() {
                    return autoPlay;
                }

                public Integer getSwipeRange() {
                    return swipeRange;
                }

                public String getRanderType() {
                    return randerType;
                }


                public String getTemplateType() {
                    return templateType;
                }


                public String getInteractiveType() {
                    return interactiveType;
                }

                public Integer getVideoVoice() {
                    return videoVoice;
                }

                public String getStyle() {
                    return style;
                }

                /**
                 * May be null; each AdSource in it keeps bid floor, share ratio and timeout as
                 * boxed Floats, so those can be null too and need a check before arithmetic.
                 */
                public List<AdSource> getSources() {
                    return sources;
                }

                public Integer getShakeRange() {
                    return shakeRange;
                }

                public Integer getTwistRange() {
                    return twistRange;
                }

                public List<TemplateConfig> getTemplateConfig() {
                    return templateConfig;
                }


                public static class TemplateConfig implements Serializable {
                    /**
                     * Primitive, so an entry without an id reads as 0, which cannot be told apart
                     * from a real id of 0; weight is boxed and reads as null when absent.
                     */
                    private int id;
                    private Integer weight;

                    public int getId() {
                        return id;
                    }

                    public Integer getWeight() {
                        return weight;
                    }
                }

                //广告源
                public static class AdSource implements Serializable {

                    /**
                     * Several fields have more than one getter: platformName through getType,
                     * getPlatform and getPlatformName, bidfloor through getBidFloor and
                     * getBidfloor, shareRatio through getRatio and getShareRatio, and config
                     * through getConfigItem and getConfig. Changing one of these fields therefore
                     * changes every alias.
                     */
                    private Long id;
                    private Float bidfloor;
                    private String platformName;
                    private AdConfigItem config;
                    private String platformAccount;

                    private Float shareRatio;
                    private Float timeout;

                    public AdConfigItem getConfigItem() {
                        return config;
                    }

                    /**
                     * Returns platformName, not the type field of AdConfigItem; the two can hold
                     * different values, so pick the getter by which field is meant.
                     */
                    public String getType() {
                        return platformName;
                    }

                    public String getPlatform() {
                        return platformName;
                    }

                    public Float getBidFloor() {
                        return bidfloor;
                    }

                    public Float getRatio() {
                        return shareRatio;
                    }

                    public String getAdUnitId() {
                        // Goes through config to its tagId. With no config it returns null instead
                        // of throwing, and a config that lacks a tagId also gives null, so a null
                        // result does not tell which level was missing.
                        return config != null ? config.getTagId() : null;
                    }

                    public Float getTimeout() {
                        return timeout;
                    }


                    public Long getId() {
                        return id;
                    }

                    public Float getBidfloor() {
                        return bidfloor;
                    }

                    public String getPlatformName() {
                        return platformName;
                    }

                    public AdConfigItem getConfig() {
                        return config;
                    }

                    public Float getShareRatio() {
                        return shareRatio;
                    }

                    public String getPlatformAccount() {
                        return platformAccount;
                    }


                    /**
                     * Holds the platform credentials, tag id, bid flag, type and URLs for one
                     * source; its type field is separate from the enclosing AdSource's
                     * platformName, which AdSource exposes under the name getType.
                     */
                    public static class AdConfigItem implements Serializable {
                        private String appId;
                        private String tagId;

                        private String appSecret;
                        private Boolean isBid;
                        private String type;

                        private String appKey;
                        private String trackUrl;
                        private String eventUrl;

                        public boolean isBidding() {
                            // Unboxes isBid, so a config with no bid flag throws
                            // NullPointerException here; getIsBid returns the Boolean and lets
                            // null through.
                            return isBid;
                        }

                        /**
                         * Alias accessors: getSdkId returns appId, getSlotId returns appKey and
                         * getToken returns appSecret, the same values that getAppId, getAppKey and
                         * getAppSecret return.
                         */
                        public String getSdkId() {
                            return appId;
                        }

                        public String getSlotId() {
                            return appKey;
                        }

                        public String getToken() {
                            return appSecret;
                        }

                        public String getTrackUrl() {
                            return trackUrl;
                        }

                        public String getEventUrl() {
                            return eventUrl;
                        }


                        public String getType() {
                            return type;
                        }

                        public String getAppSecret() {
                            return appSecret;
                        }

                        public String getAppId() {
                            return appId;
                        }

                        public String getTagId() {
                            return tagId;
                        }

                        public String getAppKey() {
                            return appKey;
                        }

                        public Boolean getIsBid() {
                            return isBid;
                        }

                    }
                }


            }


        }

        /**
         * 事件统计配置
         */
        public static class EventConfig implements Serializable {
            /**
             * RemoteConfigStore.getEventConfig hands out an empty instance when no config has
             * arrived. Callers therefore get null from these getters rather than a null
             * EventConfig.
             */
            private String report;
            /**
             * Each getter returns one of these snake_case fields unchanged under a camel-case
             * name; for example, getAdReq returns ad_req. Nothing supplies a fallback, so any
             * event missing from the payload reads as null.
             */
            private String ad_req;
            private String ad_bid;
            private String ad_fill;
            private String ad_imp;
            private String ad_clk;
            private String ad_render;
            private String ad_trigger;
            private String ad_dpcheck;
            private String ad_close;
            private String ad_enter;
            private String ad_skip;
            private String net_resp;
            private String dw_progress;
            private String ad_show;
            private String start;

            private String frontback;
            private String dw_storage;

            public String getAdClose() {
                return ad_close;
            }

            public String getDwProgress() {
                return dw_progress;
            }

            public String getFrontback() {
                return frontback;
            }

            public String getDwStorage() {
                return dw_storage;
            }

            public String getAdReq() {
                return ad_req;
            }

            public String getAdBid() {
                return ad_bid;
            }

            public String getAdImp() {
                return ad_imp;
            }

            public String getStart() {
                return start;
            }

            public String getAdEnter() {
                return ad_enter;
            }

            public String getAdClk() {
                return ad_clk;
            }

            public String getAdTrigger() {
                return ad_trigger;
            }

            /**
             * Reads dw_start, which is declared near the end of the class; Java resolves fields by
             * class rather than by position, so moving these declarations changes nothing.
             */
            public String getDwStart() {
                return dw_start;
            }

            public String getAdFill() {
                return ad_fill;
            }

            public String getDwInstall() {
                return dw_install;
            }

            public String getReport() {
                return report;
            }

            public String getAdDpcheck() {
                return ad_dpcheck;
            }

            public String getDwPause() {
                return dw_pause;
            }

            public String getAdSkip() {
                return ad_skip;
            }

            public String getAdShow() {
                return ad_show;
            }

            public String getAdRender() {
                return ad_render;
            }

            public String getNetResp() {
                return net_resp;
            }

            public String getDwInstalled() {
                return dw_installed;
            }

            public String getDwComplete() {
                return dw_complete;
            }

            private String dw_start;
            private String dw_install;
            private String dw_complete;
            private String dw_pause;
            private String dw_cancel;
            private String dw_continue;
            private String dw_installed;
        }

        /**
         * Template 模板
         */
        public static class TemplateItem implements Serializable {


            /**
             * getClosePopup and getConfirmPopup read the snake_case fields close_popup and
             * confirm_popup; all sub-objects are returned as stored, so each may be null
             * independently of the others.
             */
            public EndcardStyle getEndcard() {
                return endcard;
            }

            public ClosePopup getClosePopup() {
                return close_popup;
            }

            public MainConfig getMain() {
                return main;
            }

            public ConfirmPopup getConfirmPopup() {
                return confirm_popup;
            }

            /**
             * Boxed. RemoteConfigStore.findTemplate calls intValue on it, so a template in the
             * list must not have a null id.
             */
            public Integer getId() {
                return id;
            }

            private Integer id;
            private MainConfig main;
            private EndcardStyle endcard;
            private ClosePopup close_popup;
            private ConfirmPopup confirm_popup;

            public static class MainConfig implements Serializable {

                /**
                 * Every field in MainConfig is a primitive int or a String, so these int getters
                 * never return null, and an absent value reads as 0, indistinguishable from an
                 * explicit 0.
                 */
                public int getHotspot() {
                    return hotspot;
                }

                /*是否是热点*/
                private int hotspot;

                /*是否循环播发*/
                private int is_circulation = 0;
                /*
                 *关闭按钮展示区域占比
                 */
                private int close_radio;

                /*
                 * 关闭文案
                 * */
                private String close_text;

                /*
                 *  声音是否开启
                 * */
                private int sound;

                /*
                 *样式
                 * */

                private String style;
                private int max_sec;

                public int getCloseRadio() {
                    return close_radio;
                }

                public int getSound() {
                    return sound;
                }

                public String getCloseText() {
                    return close_text;
                }

                public String getStyle() {
                    return style;
                }

                public int getMaxSec() {
                    return max_sec;
                }
            }

            /**
             * EndcardStyle, ClosePopup and ConfirmPopup have the same single style field but are
             * distinct types, so one cannot be passed where another is expected.
             */
            public static class EndcardStyle implements Serializable {
                private String style;

                public String getStyle() {
                    return style;
                }
            }

            public static class ClosePopup implements Serializable {
                private String style;

                public String getStyle() {
                    return style;
                }
            }

            public static class ConfirmPopup implements Serializable {
                private String style;

                /**
                 * Null when the popup has no style; getConfirmPopup on TemplateItem can already
                 * return null, so reaching this value takes two checks.
                 */
                public String getStyle() {
                    return style;
                }
            }
        }
    }

}
