// Stand-in for the Android_CN_OAID library's result listener (not served on Maven Central).
package oaid.provider.core.device;

public interface AdAdapterWrapper {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception exception);
}
