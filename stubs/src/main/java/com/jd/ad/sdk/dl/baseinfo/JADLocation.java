// Stand-in for the JD SDK's location value (com.jd.ad.sdk, not served).
package com.jd.ad.sdk.dl.baseinfo;

public class JADLocation {
    public final double lat;
    public final double lon;
    public final double radius;

    public JADLocation(double lat, double lon, double radius) {
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
    }
}
