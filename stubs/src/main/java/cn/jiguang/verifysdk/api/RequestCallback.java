// Stand-in for JVerification's callback type (JVerification is not served).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T message);
}
