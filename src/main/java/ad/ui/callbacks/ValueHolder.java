/*
 * Holds an enabled flag and an int value, where hasValue tells whether setValue ran after the last
 * setEnabled.
 */
package ad.ui.callbacks;

public final class ValueHolder {
    public boolean enabled;
    public boolean hasValue;
    public int value;

    public int getValue() {
        return value;
    }

    public boolean hasValue() {
        return hasValue;
    }

    public void setValue(int value) {
        this.hasValue = true;
        this.value = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // Setting enabled clears hasValue, but the stored value itself is kept.
        this.hasValue = false;
        this.enabled = enabled;
    }
}
