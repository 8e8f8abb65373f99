// Stand-in for the JD SDK's privacy controller (com.jd.ad.sdk, not served): the app overrides
// what the SDK may read.
package com.jd.ad.sdk.bl.initsdk;

import com.jd.ad.sdk.dl.baseinfo.JADLocation;

public abstract class JADPrivateController {
    public boolean isCanUseLocation() {
        return true;
    }

    public JADLocation getLocation() {
        return null;
    }

    public String getImei() {
        return "";
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getOaid() {
        return "";
    }

    public boolean isCanUseIP() {
        return true;
    }

    public String getIP() {
        return "";
    }
}
