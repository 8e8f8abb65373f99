// Stand-in for the in-tree SDK's GDT adapter: the GDT SDK is not served (see NetworkAdapterStandIn).
package cn.evvitra.ad.inland.gd;

public class EvvitraGdAdapter extends stubs.ads.NetworkAdapterStandIn {
}
