// Stand-in for WindMill's base of a custom network's init adapter (the SDK is not served): the
// SDK calls initializeADN with the network's params; the adapter answers with callInitSuccess or
// callInitFail, kept here as its init state.
package com.windmill.sdk.custom;

import android.content.Context;

import java.util.Map;

public abstract class WMCustomAdapterProxy {
    private Boolean initSuccess;
    private String initError;

    public abstract void initializeADN(Context context, Map<String, Object> params);
    public abstract String getNetworkSdkVersion();
    public abstract int baseOnToBidCustomAdapterVersion();
    public abstract void notifyPrivacyStatusChange();

    public final void callInitSuccess() { initSuccess = true; }

    public final void callInitFail(int code, String message) {
        initSuccess = false;
        initError = code + ":" + message;
    }

    /** null before the adapter answered. */
    public Boolean getInitSuccess() { return initSuccess; }
    public String getInitError() { return initError; }
}
