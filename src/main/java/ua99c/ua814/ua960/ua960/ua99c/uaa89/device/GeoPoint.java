/*
 * Mutable coordinate holder whose public fields start at -1 to mean unset; accuracy has no getter.
 */
package ua99c.ua814.ua960.ua960.ua99c.uaa89.device;

public class GeoPoint {

    public double longitude = -1;
    public double latitude = -1;
    public double accuracy = -1;

    public GeoPoint() {
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
