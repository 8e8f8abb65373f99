/*
 * buildParams packs the schedule, ad and template identifiers into a map under fixed snake_case
 * keys. report copies its arguments into a ScreenEvent, merges that map into the event's args,
 * serializes the event with Gson and posts the JSON to the report address from RemoteConfigStore's
 * event config.
 */
package app.tracking.screen;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.core.base.common.config.http.HttpClient;
import app.config.remote.RemoteConfigStore;
import app.tracking.event.ScreenEvent;

/** Builds screen-ad events and sends them to the config's report address. */
public class BaseReporter {
    public static Map<String, Object> buildParams(String scheduleId, String adId, String templateName, String templateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("schedule_id", scheduleId);
        params.put("ad_id", adId);
        params.put("template_name", templateName);
        params.put("template_id", templateId);
        return params;
    }

    public static void report(String arg1, int eventId, String scheduleId, String adId, int eventStatus, String page,
                              Map<String, Object> params, String templateType) {
        ScreenEvent event = new ScreenEvent();
        event.arg1 = arg1;
        event.eventId = eventId;
        event.pid = scheduleId;
        event.reqId = adId;
        event.eventStatus = eventStatus;
        event.page = page;
        event.arg2 = templateType;
        // params must not be null, because putAll on a null map throws.
        event.args.putAll(params);
        String url = RemoteConfigStore.getInstance().getEventConfig().getReport();
        // getEventConfig never returns null, but its report address can be null or empty until a
        // config supplies one; in that case the event is dropped without any error.
        if (url != null && !url.isEmpty()) {
            HttpClient.post(url, new Gson().toJson(event));
        }
    }
}
