package cn.evvitra.ad.inland.base;

/**
 * Resource mapping for layouts
 */
public final class R$layout {
    private R$layout() {
    }

    /**
     * Layout resource ID. The value must match the packaged resources, so don't edit it by hand.
     */
    public static final int evvitra_base_native_layout = 2131493445;
}
