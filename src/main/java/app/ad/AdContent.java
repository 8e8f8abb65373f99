/*
 * A read-only view of an ad's slot id, ad id, and template name, id and type; nothing here stores
 * values.
 */
package app.ad;

/** An ad as the screen-ad reports describe it: its slot, id and template. */
public interface AdContent {
    interface Slot {
        String getSlotId();
    }

    interface Template {
        String getTemplateName();

        String getTemplateId();

        String getTemplateType();
    }

    Slot getAdSlot();

    String getAdId();

    Template getTemplate();
}
