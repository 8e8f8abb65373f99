/*
 * Plain mutable request settings with getters. columns defaults to 4 and cornerRadius to 5, and
 * every other field starts at zero, false or null.
 */
package adsdk.mobile.ads.core.load.model;

/** What a caller asks an ad for: the slot id (title), size, layout and timeout in seconds. */
public class AdConfig {
    public String title;
    public float widthDp;
    public float heightDp;
    public int columns = 4;
    public boolean closable;
    public float cornerRadius = 5f;
    public float timeout;
    /**
     * Set only through the field; no getter is declared for it.
     */
    public int orientation;

    public String getTitle() {
        return title;
    }

    public float getWidthDp() {
        return widthDp;
    }

    public float getHeightDp() {
        return heightDp;
    }

    public int getColumns() {
        return columns;
    }

    public boolean isClosable() {
        return closable;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public float getTimeout() {
        return timeout;
    }
}
