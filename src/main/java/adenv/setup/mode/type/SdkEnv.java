/*
 * Declares one constant, DEFAULT, so every SdkEnv value is DEFAULT.
 */
package adenv.setup.mode.type;

/** The environment the ad SDK starts in. */
public enum SdkEnv {
    DEFAULT
}
