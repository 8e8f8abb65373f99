package cn.evvitra.ad.inland.base;

/** The native video's holder types. */
public final class NativeVideo {
    /** Something that holds a native video view. */
    public interface Holder {
    }
}
