// Stand-in for the in-tree SDK's Baidu adapter: the Baidu SDK is not served (see NetworkAdapterStandIn).
package cn.evvitra.ad.inland.ba;

public class EvvitraBaAdapter extends stubs.ads.NetworkAdapterStandIn {
}
