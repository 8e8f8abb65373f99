// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the library loader's callback.
package com.adsdk.lib.core.ad.load;

import java.util.List;

import com.adsdk.lib.core.common.AdError;

public interface AdLoader {
    interface AdLoadCallback<T> {
        void onSuccess(List<T> list);

        void onTimeout();

        void onError(AdError error);
    }
}
