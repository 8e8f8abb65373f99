/*
 * AdData type for table-screen responses; it adds no members.
 */
package ad.tablescreen.request;

import com.adsdk.core.engine.ad.bean.AdData;

public class TableScreenData extends AdData {
}
