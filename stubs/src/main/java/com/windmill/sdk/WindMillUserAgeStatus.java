// Stand-in for WindMill's age-restriction states (the SDK is not served).
package com.windmill.sdk;

public enum WindMillUserAgeStatus { WindAgeRestrictedStatusUnknown, WindAgeRestrictedStatusYES, WindAgeRestrictedStatusNO }
