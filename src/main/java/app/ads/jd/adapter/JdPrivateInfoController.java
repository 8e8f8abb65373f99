package app.ads.jd.adapter;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.DeviceInfoReader;
import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.dl.baseinfo.JADLocation;

/**
 * JD Private information controller
 * <p>
 *     Contrôleur privé qui indique au SDK quelles informations de l'utilisateur il peut utiliser.
 * </p>
 *
 */
public final class JdPrivateInfoController extends JADPrivateController {

    /**
     * The developer can decide whether the SDK can use the positioning permission via this method.
     *
     * @return false The SDK cannot use location information.
     *         true The SDK can use location information.
     */
    @Override
    public final boolean isCanUseLocation() {
        // Every answer comes from DeviceInfoReader on each call, so a permission change applies
        // without recreating this controller.
        return DeviceInfoReader.isCanUseLocation();
    }

    /**
     * The developer tells the SDK what the longitude and latitude are.
     *
     * @return Current Longitude and Latitude
     */
    @Override
    public final JADLocation getLocation() {
        // Latitude and longitude are read fresh on each call; the third argument is always 0.0.
        return new JADLocation(DeviceInfoReader.getLatitude(), DeviceInfoReader.getLongitude(), 0.0);
    }

    /**
     * the developer tells the sdk about the IMEI of the user's device.
     *
     * @return DeviceId
     */
    @Override
    public final String getImei() {
        return DeviceInfoReader.getImei();
    }

    /**
     * @return Whether the user's phone state information is allowed to be used
     */
    @Override
    public final boolean isCanUsePhoneState() {
        return DeviceInfoReader.isCanUsePhoneState();
    }

    /**
     * @return The device OAID
     */
    @Override
    public final String getOaid() {
        return DeviceInfoReader.getOaid();
    }

    @Override
    public final boolean isCanUseIP() {
        // IP use is always refused, and getIP below returns an empty string to match.
        return false;
    }

    @Override
    public final String getIP() {
        return "";
    }
}
