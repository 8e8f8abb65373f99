/*
 * A plain FrameLayout carrying four public size fields, content and media width and height, which
 * it never reads or uses for layout itself.
 */
package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.widget.FrameLayout;

/** An ad's media with its own size, which the banner and feed views keep the ratio of. */
public class AspectRatioView extends FrameLayout {
    public int contentWidth;
    public int contentHeight;
    public int mediaWidth;
    public int mediaHeight;

    public AspectRatioView(Context context) {
        super(context);
    }
}
