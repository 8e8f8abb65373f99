// Stand-in for WindMill's error from a custom network adapter (the SDK is not served).
package com.windmill.sdk.base;

import com.windmill.sdk.WindMillError;

public class WMAdapterError extends WindMillError {
    public WMAdapterError(int errorCode, String message) { super(errorCode, message); }
}
