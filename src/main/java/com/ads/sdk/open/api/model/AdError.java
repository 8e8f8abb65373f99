/*
 * Wraps the core AdError for the public API and adds the numeric code as a decimal string, e.g. 5
 * becomes "5".
 */
package com.ads.sdk.open.api.model;

/** An error as the public API hands it out: the code also as a string in {@link #code}. */
public class AdError extends ad.sdk.core.base.load.error.AdError {
    public String code;

    public AdError(int code, String message, String platformCode, String platformMsg) {
        super(code, message, platformCode, platformMsg);
        this.code = String.valueOf(code);
    }

    /**
     * The platform code and platform message default to empty strings.
     */
    public AdError(int code, String message) {
        this(code, message, "", "");
    }

    /**
     * A null error gives null. Otherwise all four fields are copied into a new public error.
     */
    public static AdError of(ad.sdk.core.base.load.error.AdError error) {
        return error == null ? null : new AdError(error.getCode(), error.getMessage(), error.getPlatformCode(), error.getPlatformMsg());
    }
}
