/*
 * Requests table-screen ads and turns the responses into TableScreenAd objects. requestAds wraps
 * the caller's listener, reporting the start of the request and then the elapsed time of its
 * success, timeout or error before forwarding each result. handleResponse checks that the first ad
 * group has ads, then builds one ad for each record across all groups and passes the list to the
 * callback. deliverAd builds at most one ad, from the first entry of getAds, and hands it to
 * MethodTracker.
 */
package ad.tablescreen.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.adsdk.core.engine.ad.bean.AdInfoBean;
import com.adsdk.core.engine.ad.bean.AdResponse;
import ad.tablescreen.TableScreenAd;
import com.adsdk.core.engine.ad.loader.AdLoader;
import com.adsdk.core.engine.ad.request.AdRequester;
import com.adsdk.core.engine.model.AdError;
import com.adsdk.core.engine.model.AdSlot;
import com.adsdk.core.engine.track.report.MethodTracker;
import com.adsdk.core.engine.track.report.RequestTracker;

public class TableScreenRequester extends AdRequester {

    @Override
    public void deliverAd(AdResponse adResponse, boolean finished, int eventMode) {
        // Stays null when the response is null, so deliver receives null.
        TableScreenAd mAd = null;
        if (adResponse != null) {
            AdInfoBean mInfo = null;
            // With no ads, mInfo stays null but an ad is still created around it.
            if (adResponse.getAds() != null && adResponse.getAds().size() > 0) {
                mInfo = adResponse.getAds().get(0);
            }
            mAd = new TableScreenAd(mSlot, mInfo, adResponse.getPageName(), getAdType());
        }
        MethodTracker.deliver(mAd, finished, eventMode);
    }

    @Override
    public void requestAds(AdSlot slot, AdLoader.AdListener adListener, long timeout) {
        // Captured before the request starts, so each result reports elapsed milliseconds. For
        // example, a start at 1000 and a result at 1250 reports 250.
        final long startTime = System.currentTimeMillis();
        RequestTracker.reportStart(slot.getSlotId(), "table_screen_request_invoke");
        super.requestAds(slot, new AdLoader.AdListener() {
            @Override
            public void onSuccess(List ads) {
                RequestTracker.reportResult(slot, "table_screen_request_invoke", "success", System.currentTimeMillis() - startTime);
                // The caller's listener is optional; the result is tracked even when it is null.
                if (adListener != null) {
                    adListener.onSuccess(ads);
                }
            }

            @Override
            public void onTimeout() {
                RequestTracker.reportResult(slot, "table_screen_request_invoke", "time_out", System.currentTimeMillis() - startTime);
                if (adListener != null) {
                    adListener.onTimeout();
                }
            }

            @Override
            public void onError(AdError error) {
                RequestTracker.reportResult(slot, "table_screen_request_invoke", "error", System.currentTimeMillis() - startTime);
                if (adListener != null) {
                    adListener.onError(error);
                }
            }
        }, timeout);
    }

    @Override
    public void handleResponse(AdResponse adResponse) {
        // Without a callback the response is dropped and no error is raised.
        if (callback == null) {
            return;
        }

        // Only the first group is validated; later groups may be null or empty.
        if (adResponse == null || TextUtils.isEmpty(adResponse.getPageName())
                || adResponse.getAdGroups() == null || adResponse.getAdGroups().size() <= 0
                || adResponse.getAdGroups().get(0) == null || adResponse.getAdGroups().get(0).getAds() == null || adResponse.getAdGroups().get(0).getAds().size() <= 0) {
            // The page name is empty when the response itself is null.
            callback.onError(new AdError(adResponse != null ? adResponse.getPageName() : "", "adInfo adCount is null"));
            return;
        } else {
            List<TableScreenAd> rewardVideoAds = new ArrayList<>();
            // Ads from every group are flattened into one list in group order. Later null groups
            // and groups with null or empty ad lists are skipped.
            for (int i = 0; i < adResponse.getAdGroups().size(); i++) {
                List<AdInfoBean> feedAdInfos = adResponse.getAdGroups().get(i) == null ? null : adResponse.getAdGroups().get(i).getAds();
                if (feedAdInfos == null || feedAdInfos.size() <= 0) {
                    continue;
                }

                for (AdInfoBean feedAdInfo : feedAdInfos) {
                    TableScreenAd redAd = new TableScreenAd(mSlot, feedAdInfo, adResponse.getPageName(), getAdType());
                    rewardVideoAds.add(redAd);
                }
            }
            callback.onSuccess(rewardVideoAds);
        }
    }


    @Override
    public String getAdType() {
        // This type string is passed into every TableScreenAd this requester builds.
        return "tableScreen";
    }
}
