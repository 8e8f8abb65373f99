/*
 * Integer resource ids for two drawables, kept as constants in a non-instantiable class.
 */
package cn.evvitra.ad.inland.base;

/**
 * Resource mapping for drawables
 */
public final class R$drawable {
    private R$drawable() {
    }

    public static final int evvitra_menta_ad_icon = 2131231637;
    public static final int evvitra_player_play = 2131231640;
}
