// Stand-in for the "ZY" ad network's privacy controller (adnetwork.sdk.api, not served).
package adnetwork.sdk.api;

public class PrivacyInfo {
    public String getOaid() { return ""; }
    public String getImei() { return ""; }
    public boolean isCanUsePhoneState() { return false; }
}
