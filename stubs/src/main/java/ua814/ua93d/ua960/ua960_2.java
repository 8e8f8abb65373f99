// Stand-in for RxPermissions' Permission (not served), under the short name the app calls: one
// permission's answer.
package ua814.ua93d.ua960;

public class ua960_2 {
    public final String name;
    /** Granted. */
    public final boolean ꦜ;
    /** Refused, and the system would explain it before asking again. */
    public final boolean ꠔ;

    public ua960_2(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.ꦜ = granted;
        this.ꠔ = shouldShowRequestPermissionRationale;
    }
}
