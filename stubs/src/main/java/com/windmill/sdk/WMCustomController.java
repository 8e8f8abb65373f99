// Stand-in for WindMill's privacy controller (the SDK is not served): the app overrides what the
// SDK may read; by default nothing.
package com.windmill.sdk;

import android.location.Location;

public abstract class WMCustomController {
    public boolean isCanUseAppList() { return false; }
    public String getMacAddress() { return ""; }
    public String getAndroidId() { return ""; }
    public boolean isCanUseLocation() { return false; }
    public Location getLocation() { return null; }
    public boolean isCanUseAndroidId() { return false; }
    public String getDevImei() { return ""; }
    public String getDevOaid() { return ""; }
    public boolean isCanUsePhoneState() { return false; }
    public boolean isCanUseWifiState() { return false; }
    public boolean isCanUsePermissionRecordAudio() { return false; }
    public boolean isCanUseWriteExternal() { return false; }
}
