/*
 * Raises any value below 1 to 1; values of 1 or more pass through unchanged.
 */
package ua99c.ua814.ua960.ua960.ua99c.util.math;

public final class MathUtil {
    public static float clampToMinOne(float value) {
        return Math.max(1f, value);
    }
}
