// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the loader and its listener.
package com.adsdk.core.engine.ad.loader;

import java.util.List;

import com.adsdk.core.engine.model.AdError;

public interface AdLoader {
    interface AdListener {
        void onSuccess(List ads);

        void onTimeout();

        void onError(AdError error);
    }
}
