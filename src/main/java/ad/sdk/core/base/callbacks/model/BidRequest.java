/*
 * A plain data holder for one bid request. The top-level fields carry the placement, ad type,
 * timeout and extra strings, and the nested classes group the device, the network context, the
 * app's keys, the impression slots and the SDK metadata. Every field is public and has a setter
 * that only assigns it. The JSON keys are therefore the field names exactly as written, and under
 * Gson's default settings a nested object that is never set stays null and is left out.
 */
package ad.sdk.core.base.callbacks.model;

/** The bid request sent to the ad exchange (Gson writes its fields). */
public class BidRequest {
    /**
     * This placement id is separate from SdkMeta.posId; setting one leaves the other unchanged.
     */
    public String posId;
    /**
     * One entry per impression slot. The setter keeps the caller's list itself, so later changes
     * to that list show up in the request.
     */
    public java.util.ArrayList<ImpressionSlot> impressions;
    /**
     * Inside BidRequest the name Context means the nested class below, not
     * android.content.Context, which would need its full name in this file.
     */
    public Context context;
    public DeviceInfo device;
    /**
     * The ExtInfo object goes out under the key app. The ext field below is a separate plain
     * string.
     */
    public ExtInfo app;
    /**
     * Primitive fields start at 0, so an adType or timeoutMs that is never set is still written,
     * as 0.
     */
    public int adType;
    public int timeoutMs;
    public String ext;
    public String appListVersion;
    /**
     * SDK metadata travels as its own nested object, under the key sdkMeta.
     */
    public SdkMeta sdkMeta;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setImpressions(java.util.ArrayList<ImpressionSlot> impressions) {
        this.impressions = impressions;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setApp(ExtInfo app) {
        this.app = app;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setAppListVersion(String appListVersion) {
        this.appListVersion = appListVersion;
    }

    public void setSdkMeta(SdkMeta sdkMeta) {
        this.sdkMeta = sdkMeta;
    }

    /**
     * The device part of the request: identifiers, screen, OS, network and location. Several
     * identifiers have plain, raw and MD5 fields side by side, and each is set on its own; nothing
     * here derives one field from another.
     */
    public static class DeviceInfo {
        public String imei;
        public String androidId;
        public String mac;
        public String model;
        /**
         * Screen width and height are whole numbers and density is a float. All three read 0 when
         * unset.
         */
        public int screenWidth;
        public int screenHeight;
        public float density;
        public String osVersion;
        /**
         * networkType, carrier and ipAddress also exist in the Context class below. The two copies
         * are set independently.
         */
        public String networkType;
        public String carrier;
        public String ipAddress;
        /**
         * Nested Location object, which stays null unless setLocation is called.
         */
        public Location location;
        public String oaid;
        public String oaidMd5;
        public String oaidValue;
        public String oaidValueMd5;
        public String imeiRaw;
        public String imeiMd5;
        public String androidIdRaw;
        public String androidIdMd5;

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
        }

        public void setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
        }

        public void setDensity(float density) {
            this.density = density;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public void setOaidMd5(String oaidMd5) {
            this.oaidMd5 = oaidMd5;
        }

        public void setOaidValue(String oaidValue) {
            this.oaidValue = oaidValue;
        }

        public void setOaidValueMd5(String oaidValueMd5) {
            this.oaidValueMd5 = oaidValueMd5;
        }

        public void setImeiRaw(String imeiRaw) {
            this.imeiRaw = imeiRaw;
        }

        public void setImeiMd5(String imeiMd5) {
            this.imeiMd5 = imeiMd5;
        }

        public void setAndroidIdRaw(String androidIdRaw) {
            this.androidIdRaw = androidIdRaw;
        }

        public void setAndroidIdMd5(String androidIdMd5) {
            this.androidIdMd5 = androidIdMd5;
        }

        /**
         * Latitude and longitude as doubles. An unset pair reads 0.0, 0.0, which is
         * indistinguishable from a real position there.
         */
        public static class Location {
            public double latitude;
            public double longitude;

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }

    /**
     * The network context, held apart from DeviceInfo, plus the app version. It is written under
     * the key context.
     */
    public static class Context {
        public String appVersion;
        public String networkType;
        public String carrier;
        public String ipAddress;

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }
    }

    /**
     * The app's key, channel and user, all as strings, sent under the request's app key.
     */
    public static class ExtInfo {
        public String appKey;
        public String channelId;
        public String userId;

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One impression slot: its ids, size, minimum price, count and type codes, all stored as
     * given. Every int field defaults to 0 when unset.
     */
    public static class ImpressionSlot {
        public String id;
        public String slotId;
        public int width;
        public int height;
        public int minPrice;
        public int count;
        public int sourceType;
        public int mediaType;
        /**
         * A text label kept beside the int type codes. The class does not tie the label and the
         * codes together.
         */
        public String adTypeLabel;

        public void setId(String id) {
            this.id = id;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public void setAdTypeLabel(String adTypeLabel) {
            this.adTypeLabel = adTypeLabel;
        }
    }

    /**
     * SDK metadata: version, timestamp, device id, sequence and placement, all as strings. A
     * numeric value such as a sequence counter must be converted to text before it is set.
     */
    public static class SdkMeta {
        public String sdkVersion;
        public String timestamp;
        public String deviceId;
        public String sequence;
        public String posId;

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public void setPosId(String posId) {
            this.posId = posId;
        }
    }
}
