// Stand-in for WindMill's splash "eye" ad (the SDK is not served); the stand-in offers none.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
