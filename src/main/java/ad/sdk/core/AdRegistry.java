package ad.sdk.core;

import cn.evvitra.ad.inland.base.BaseNativesVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRegistry {

    public static AdRegistry instance;

    /**
     * Single calls lock the list; callers must hold the nativeViews lock while iterating.
     */
    public final List<BaseNativesVideoView> nativeViews = Collections.synchronizedList(new ArrayList<>());

}
