// Stand-in for the in-tree SDK's CSJ/GroMore adapter: the CSJ/GroMore SDK is not served (see NetworkAdapterStandIn).
package cn.evvitra.ad.inland.cs;

public class EvvitraCsAdapter extends stubs.ads.NetworkAdapterStandIn {
}
