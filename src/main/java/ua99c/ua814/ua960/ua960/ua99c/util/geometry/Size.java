/*
 * Immutable pair; the public final fields and the getters give the same values.
 */
package ua99c.ua814.ua960.ua960.ua99c.util.geometry;

/** A width and height in pixels. */
public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
