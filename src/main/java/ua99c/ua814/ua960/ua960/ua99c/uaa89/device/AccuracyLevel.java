/*
 * Enumerates three accuracy levels, each carrying a lowercase string returned by getValue; getAll
 * returns them in the order High, Middle, Low.
 */
package ua99c.ua814.ua960.ua960.ua99c.uaa89.device;

public enum AccuracyLevel {
    High("high"),
    Middle("middle"),
    Low("low");

    private final String level;
    private AccuracyLevel(String level) {
        this.level = level;
    }

    public String getValue() {
        return level;
    }

    public static AccuracyLevel[] getAll() {
        return new AccuracyLevel[]{High, Middle, Low};
    }
}
