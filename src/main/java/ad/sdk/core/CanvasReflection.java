package ad.sdk.core;

import android.graphics.Canvas;

import java.lang.reflect.Method;

/**
 * Canvas 反射操作类
 *
 */
public final class CanvasReflection {
    // Canvas 的 MATRIX_SAVE_FLAG 字段值
    public static final int matrixSaveFlag;
    // Canvas 的 save(int) 方法
    public static final Method saveMethod;

    // 静态初始化块，用于初始化反射成员
    static {
        // 尝试获取 MATRIX_SAVE_FLAG 字段值，并获取 save(int) 方法
        try { 
            // If the field or method is missing, class initialization fails. Every later use then
            // throws NoClassDefFoundError.
            matrixSaveFlag = (int) Canvas.class.getField("MATRIX_SAVE_FLAG").get(null);
            saveMethod = Canvas.class.getMethod("save", int.class);
        }catch (Throwable throwable) {
            // 抛出异常
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * 不经受检异常声明直接重新抛出异常
     * 
     * @param throwable 异常
     * @param <T> 异常类型
     * @return 抛出异常
     * @throws T 异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable throwable) throws T {
        // The cast is erased, so the original throwable propagates unchanged and undeclared. The
        // return type lets callers write throw.
        throw (T) throwable;
    }
}
