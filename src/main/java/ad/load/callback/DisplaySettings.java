/*
 * Mutable holder for ad display options: size in dp, column count (default 4), corner radius
 * (default 5), type, closable flag (default false) and title. The corner radius setter is the only
 * one that changes its input, passing it through MathUtil.clampToMinOne before storing it. All
 * fields are public, so direct writes skip that step.
 */
package ad.load.callback;

import ua99c.ua814.ua960.ua960.ua99c.util.math.MathUtil;

public final class DisplaySettings {

    public float widthDp;
    public float heightDp;
    /**
     * No setter validates this, so zero or negative column counts are stored as given.
     */
    public int columns = 4;
    public float cornerRadius = 5f;
    public int type;
    public boolean closable = false;
    public String title;

    public DisplaySettings() {
    }


    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        // The stored radius is whatever MathUtil.clampToMinOne returns, not the raw argument.
        this.cornerRadius = MathUtil.clampToMinOne(cornerRadius);
    }

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public float getWidthDp() {
        return widthDp;
    }

    public float getHeightDp() {
        return heightDp;
    }

    public void setWidthDp(float widthDp) {
        this.widthDp = widthDp;
    }

    public void setHeightDp(float heightDp) {
        this.heightDp = heightDp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
