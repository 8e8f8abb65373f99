// Stand-in for the in-tree SDK's Kuaishou adapter: the Kuaishou SDK is not served (see NetworkAdapterStandIn).
package cn.evvitra.ad.inland.ku;

public class EvvitraKuAdapter extends stubs.ads.NetworkAdapterStandIn {
}
