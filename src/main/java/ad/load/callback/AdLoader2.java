package ad.load.callback;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/** The waterfall source under the name the loader builds it by. */
public class AdLoader2 extends AdController {
    public AdLoader2(Context context, Activity activity, ArrayList<BaseAdSourceData> sources) {
        super(context, activity, sources);
    }
}
