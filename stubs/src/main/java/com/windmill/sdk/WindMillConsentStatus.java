// Stand-in for WindMill's GDPR consent states (the SDK is not served).
package com.windmill.sdk;

public enum WindMillConsentStatus { UNKNOWN, ACCEPT, DENIED }
