package ad.load.callback;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/** The waterfall source under the name its relays use. */
public class AdController extends AdLoadController {
    public AdController(Context context, Activity activity, ArrayList<BaseAdSourceData> sources) {
        super(context, activity, sources);
    }
}
