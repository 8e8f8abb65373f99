package cn.evvitra.ad.inland.base;

/** The native video's holder types. */
public final class g0 {
    /** Something that holds a native video view. */
    public interface ua960_2 {
    }
}
