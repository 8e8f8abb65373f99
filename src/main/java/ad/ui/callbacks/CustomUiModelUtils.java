/*
 * Picks one template from an ad config's sources and looks it up in the remote config store. A
 * single non-null source is taken outright, whatever its weight. Otherwise one draw in the range 0
 * to 99 walks the sources in list order, so the weights act as shares of that range.
 */
package ad.ui.callbacks;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import app.config.remote.AdConfig;
import app.config.remote.ConfigResponse.ConfigData.TemplateItem;
import app.config.remote.ConfigResponse.ConfigData.PlacementGroup.Placement.TemplateConfig;
import app.config.remote.RemoteConfigStore;

import java.util.List;
import java.util.Random;

public final class CustomUiModelUtils {
    public static TemplateItem pickUiModel(AdConfig adInfo) {
        // A null config, a null list or an empty list yields null without a draw.
        if (adInfo == null || adInfo.getSources() == null || adInfo.getSources().size() == 0) {
            return null;
        }
        List<TemplateConfig> adList = adInfo.getSources();
        int adSourceId = 0;
        if (adList.size() == 1 && adList.get(0) != null) {
            adSourceId = adList.get(0).getId();
        } else {
            // 按权重（百分比）随机选择 UI 模型，未命中则返回 null
            int randomNumber = new Random().nextInt(100);
            Logger2.error("EvvitraCustomUiModelUtils initModelUi =" + randomNumber);
            int temNumber = 0;
            int index = 0;
            while (true) {
                // Reached when the weights seen so far never pass the draw, so when the total is
                // under 100 the leftover share means no template.
                if (index >= adList.size()) {
                    return null;
                }
                TemplateConfig wrapper = adList.get(index);
                if (wrapper != null) {
                    temNumber += wrapper.getWeight().intValue();
                    Logger2.error("EvvitraCustomUiModelUtils temNumber =" + temNumber);
                    // The running weight sum is checked against a draw of 0 to 99. With weights 30
                    // and 50, a draw of 29 picks the first, 30 the second, and 80 none.
                    if (temNumber > randomNumber) {
                        adSourceId = wrapper.getId();
                        break;
                    }
                }
                index++;
            }
        }
        return RemoteConfigStore.getInstance().findTemplate(adSourceId);
    }
}
