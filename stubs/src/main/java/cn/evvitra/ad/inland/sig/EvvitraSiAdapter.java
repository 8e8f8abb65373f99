// Stand-in for the in-tree SDK's Sigmob adapter: the Sigmob SDK is not served (see NetworkAdapterStandIn).
package cn.evvitra.ad.inland.sig;

public class EvvitraSiAdapter extends stubs.ads.NetworkAdapterStandIn {
}
