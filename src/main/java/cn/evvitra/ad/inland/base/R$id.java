/*
 * Integer resource ids for three views, kept as constants in a non-instantiable class.
 */
package cn.evvitra.ad.inland.base;

/**
 * Resource mapping for ids
 */
public final class R$id {
    private R$id() {
    }

    public static final int img_1 = 2131296796;
    public static final int img_2 = 2131296797;
    public static final int img_3 = 2131296798;
}
