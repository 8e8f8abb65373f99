// Stand-in for the Android_CN_OAID library's result listener (not served on Maven Central).
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
