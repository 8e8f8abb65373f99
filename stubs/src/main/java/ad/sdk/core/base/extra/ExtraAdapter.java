// Stand-in for the in-tree SDK's adapter of the extra network "VTA": its SDK is not served (see
// NetworkAdapterStandIn).
package ad.sdk.core.base.extra;

public class ExtraAdapter extends stubs.ads.NetworkAdapterStandIn {
}
