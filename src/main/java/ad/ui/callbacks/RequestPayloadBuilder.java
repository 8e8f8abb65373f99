/*
 * Assembles one bid request and serializes it to JSON with Gson. buildRequestJson takes device
 * identifiers, screen, network, carrier and location from the OaidClient singleton, app and user
 * data from AdSdkManager, connection data from NetworkInfo and slot settings from the given
 * AdConfig. It nests all of these into a single BidRequest. An exception while gathering stops
 * further filling, but the request is still serialized, so the JSON can be partly populated; only
 * a null config skips serialization.
 */
package ad.ui.callbacks;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.UUID;

import ad.sdk.core.base.callbacks.model.BidRequest;
import app.config.remote.AdConfig;
import app.config.remote.RemoteConfigStore;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;
import ua99c.ua814.ua960.ua960.ua99c.util.hash.Md5Util;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ad.sdk.core.base.common.util.network.NetworkInfo;
import ad.sdk.core.base.common.util.oaid.OaidClient;

/**
 * 构建广告请求参数（JSON）
 */
public final class RequestPayloadBuilder {

    /**
     * adm is not interpreted here; it only becomes the slot's ad type label as text, so adm 3
     * yields "3".
     */
    public static String buildRequestJson(AdConfig adConfig, int adm){

        // A null config returns before any device data is read, giving an empty string instead of
        // JSON.
        if( adConfig==null){
            return "";
        }


        // Created outside the try so the serialization below always has an object, even when
        // gathering fails midway.
        BidRequest bidRequest = new BidRequest();
        try{
            // The application context is fetched once and passed to each OaidClient and
            // NetworkInfo lookup that needs it.
            Application application =AdSdkManager.getInstance().getApplication();
            //设备信息
            BidRequest.DeviceInfo deviceInfo = new BidRequest.DeviceInfo();
            OaidClient oaidClient =OaidClient.getInstance();
            deviceInfo.setImei(oaidClient.getImei());
            deviceInfo.setAndroidId(oaidClient.getAndroidId());
            deviceInfo.setMac(oaidClient.getMac());
            deviceInfo.setModel(oaidClient.getModel());
            deviceInfo.setScreenWidth(oaidClient.getScreenWidth(application));
            deviceInfo.setScreenHeight(oaidClient.getScreenHeight(application));
            deviceInfo.setDensity(oaidClient.getDensity());
            deviceInfo.setOsVersion(oaidClient.getOsVersion());
            deviceInfo.setNetworkType(oaidClient.getNetworkType(application));
            deviceInfo.setCarrier(oaidClient.getCarrier(application));
            deviceInfo.setIpAddress(oaidClient.getIpAddress(application));
            BidRequest.DeviceInfo.Location deviceLocation = new BidRequest.DeviceInfo.Location();
            double[] location = oaidClient.getLocation(application);
            // Coordinates are copied only when at least two values exist, index 0 as latitude and
            // index 1 as longitude; otherwise an empty Location is still attached.
            if( location!=null && location.length>1){
                deviceLocation.setLatitude(location[0]);
                deviceLocation.setLongitude(location[1]);
            }
            deviceInfo.setLocation(deviceLocation);

            // Each of the four raw identifiers below is set together with its MD5 hex digest, and
            // only when it is non-empty, so an absent identifier leaves both fields unset.
            String oaId = oaidClient.getOaid(application);
            if( !TextUtils.isEmpty(oaId)){
                deviceInfo.setOaid(oaId);
                deviceInfo.setOaidMd5(Md5Util.md5Hex(oaId));
            }
            String oaidValue = oaidClient.getOaidValue();
            if( !TextUtils.isEmpty(oaidValue)){
                deviceInfo.setOaidValue(oaidValue);
                deviceInfo.setOaidValueMd5(Md5Util.md5Hex(oaidValue));
            }
            String imeiRaw = oaidClient.getImeiRaw(application);
            if( !TextUtils.isEmpty(imeiRaw)){
                deviceInfo.setImeiRaw(imeiRaw);
                deviceInfo.setImeiMd5(Md5Util.md5Hex(imeiRaw));
            }
            String androidIdRaw = oaidClient.getAndroidIdRaw(application);
            if( !TextUtils.isEmpty(androidIdRaw)){
                deviceInfo.setAndroidIdRaw(androidIdRaw);
                deviceInfo.setAndroidIdMd5(Md5Util.md5Hex(androidIdRaw));
            }


            //上下文
            BidRequest.Context context = new BidRequest.Context();
            // Network type, carrier and IP are read again here from NetworkInfo, separately from
            // the device values taken from OaidClient above.
            context.setAppVersion(AdSdkManager.getInstance().getAppVersion());
            context.setNetworkType(NetworkInfo.getInstance().getNetworkType(application));
            context.setCarrier(NetworkInfo.getInstance().getCarrier(application));
            context.setIpAddress(NetworkInfo.getInstance().getIpAddress(application));

            //扩展信息
            BidRequest.ExtInfo extInfo = new BidRequest.ExtInfo();
            extInfo.setAppKey(AdSdkManager.getInstance().getAppKey());
            extInfo.setChannelId(String.valueOf(AdSdkManager.getInstance().getChannelId()));
            // The user id is added only when AdSdkManager holds user info; otherwise the field
            // stays unset.
            if(AdSdkManager.getInstance().getUserInfo()!=null) {
                extInfo.setUserId(AdSdkManager.getInstance().getUserInfo().getUserId());
            }
            ArrayList<BidRequest.ImpressionSlot> impressionSlots =new ArrayList<>();

            //广告位
            BidRequest.ImpressionSlot impressionSlot = new BidRequest.ImpressionSlot();
            // Each call generates a fresh random UUID as the impression id, so repeated requests
            // for the same slot carry different ids.
            impressionSlot.setId(UUID.randomUUID().toString());
            impressionSlot.setSlotId(adConfig.getSlotId());
            // Width, height and minimum price are narrowed to int by cast before being stored.
            impressionSlot.setWidth((int) adConfig.getWidth());
            impressionSlot.setHeight((int) adConfig.getHeight());
            impressionSlot.setMinPrice((int) adConfig.getMinPrice());
            // The request always asks for exactly one ad, in a single impression slot.
            impressionSlot.setCount(1);
            impressionSlot.setSourceType(adConfig.getBidType());
            impressionSlot.setMediaType(1);
            impressionSlot.setAdTypeLabel(String.valueOf(adm));

            impressionSlots.add(impressionSlot);


            bidRequest.setPosId(adConfig.getPosId());
            bidRequest.setImpressions(impressionSlots);
            bidRequest.setContext(context);
            bidRequest.setDevice(deviceInfo);
            bidRequest.setApp(extInfo);
            // Ad type, the 500 ms timeout and the media type above are fixed constants, not read
            // from the config.
            bidRequest.setAdType(2);
            bidRequest.setTimeoutMs(500);
            // The config's ext is copied only when non-null; otherwise the request's ext field is
            // left untouched.
            if( adConfig.getExt()!=null) {
                bidRequest.setExt(adConfig.getExt());
            }
            bidRequest.setAppListVersion(RemoteConfigStore.getInstance().getVersion());
            BidRequest.SdkMeta sdkMeta = new BidRequest.SdkMeta();
            sdkMeta.setSdkVersion("5.20.29");
            // Current epoch time in milliseconds, rendered as a decimal string.
            sdkMeta.setTimestamp(String.valueOf(System.currentTimeMillis()));
            sdkMeta.setDeviceId(AdSdkManager.getInstance().getDeviceId());
            sdkMeta.setSequence(String.valueOf(OaidClient.getInstance().getSequence()));
            sdkMeta.setPosId(adConfig.getPosId());
            bidRequest.setSdkMeta(sdkMeta);


        }catch (Exception e){
            e.printStackTrace();
            Logger2.error("====请求参数=====Exception="+e.getMessage());
        }
        // Serialization sits outside the try, so a Gson failure would propagate to the caller.
        String json = new Gson().toJson(bidRequest);
        Logger2.error("====请求参数====="+json);

        return json;
    }
}
