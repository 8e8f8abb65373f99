/*
 * Turns ad content into screen tracking reports: view creation and exposure each pull slot, ad and
 * template identifiers from an AdContent, build a parameter map with buildParams, add one
 * event-specific value and pass it to report with the matching EventTable entry. Identifiers that
 * cannot be read stay empty strings, so a null AdContent, slot or template still produces a
 * report.
 */
package app.tracking.screen;

import java.util.Map;
import app.ad.AdContent;
import app.tracking.EventTable;

public class ScreenEventReporter extends BaseReporter {

    public static void reportViewCreateStatus(AdContent adContent, int status){
        String scheduleId = "";
        String adId = "";
        String templateName = "";
        String templateId = "";
        String templateType = "";
        if (adContent != null) {
            if (adContent.getAdSlot() != null) {
                scheduleId = adContent.getAdSlot().getSlotId();
            }
            adId = adContent.getAdId();
            if (adContent.getTemplate() != null) {
                templateName = adContent.getTemplate().getTemplateName();
                templateId = adContent.getTemplate().getTemplateId();
                templateType = adContent.getTemplate().getTemplateType();
            }
        }
        reportViewCreate(scheduleId, adId, templateName, templateId, status, templateType);
    }

    public static void reportExposure(AdContent adContent, long exposureTime){
        String scheduleId = "";
        String adId = "";
        String templateName = "";
        String templateId = "";
        String templateType = "";
        if (adContent != null) {
            if (adContent.getAdSlot() != null) {
                scheduleId = adContent.getAdSlot().getSlotId();
            }
            adId = adContent.getAdId();
            if (adContent.getTemplate() != null) {
                templateName = adContent.getTemplate().getTemplateName();
                templateId = adContent.getTemplate().getTemplateId();
                templateType = adContent.getTemplate().getTemplateType();
            }
        }
        Map<String, Object> params = buildParams(scheduleId, adId, templateName, templateId);
        // Exposure time goes into params as a long, unlike is_suc, which is turned into a string.
        params.put("exposure_time", exposureTime);
        // Exposure always reports event status 0, and the table's arg1 fills both the first and
        // the sixth arguments.
        report(EventTable.TABLE_SCREEN_EXPOSURE_MONITOR.arg1, EventTable.TABLE_SCREEN_EXPOSURE_MONITOR.eventId,
                scheduleId, adId, 0, EventTable.TABLE_SCREEN_EXPOSURE_MONITOR.arg1, params, templateType);
    }

    public static void reportViewCreate(String scheduleId, String adId, String templateName, String templateId, int status, String templateType){
        Map<String, Object> params = buildParams(scheduleId, adId, templateName, templateId);
        // is_suc keeps the raw status as a string, so 1 becomes "1".
        params.put("is_suc", status + "");
        int eventStatus;
        // Inverts the success flag: status 1 becomes eventStatus 0, and any other value, such as 0
        // or -1, becomes 1.
        if (status == 1) {
            eventStatus = 0;
        } else {
            eventStatus = 1;
        }
        report(EventTable.TABLE_SCREEN_VIEW_CREATE.arg1, EventTable.TABLE_SCREEN_VIEW_CREATE.eventId,
                scheduleId, adId, eventStatus, EventTable.TABLE_SCREEN_VIEW_CREATE.arg1, params, templateType);
    }

}
