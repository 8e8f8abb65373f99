/*
 * Fetches the OAID device identifier through OaidFetcher and passes it to the caller's callback,
 * but only when the value is non-empty.
 */
package app.oaid;

import android.content.Context;
import android.text.TextUtils;

import cn.evvitra.ad.inland.oaid.OaidFetcher;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

/**
 * OAID管理器
 * 用于管理OAID的获取和使用
 */
public class OaidManager {


    // OAID获取回调接口
    public interface OaidCallback {
        /**
         * Receives a non-empty OAID; not called on empty results or failure.
         */
        void onIdsAvailable(String oaidValue);
    }

    /***
     * 获取OAID
     * @param context Context
     */
    public static void loadOaid(Context context, OaidCallback callback) {
        // A null context returns at once without calling the callback, so callers must not wait on
        // it.
        if (context == null) {
            return;
        }
        try {
            OaidFetcher oaidGet = new OaidFetcher(new OaidFetcher.Listener() {
                @Override
                public void onOaid(String s) {
                    Logger2.error("EvvitraOaidManager OnIdsAvalid ids=" + s);
                    if (!TextUtils.isEmpty(s)) {
                        if (callback != null) {
                            callback.onIdsAvailable(s);
                        }
                    }
                }
            });
            oaidGet.fetch(context);
        } catch (Exception e) {
            Logger2.error("EvvitraOaidManager OnIdsAvalid Exception=" + e);
        } catch (Throwable e) {
            Logger2.error("EvvitraOaidManager OnIdsAvalid Throwable=" + e);
        }

    }

}
