/*
 * A plain ImageView with only the context constructor, so it is made in code and cannot be
 * inflated from XML.
 */
package cn.evvitra.ad.inland.base;

import android.content.Context;
import android.widget.ImageView;

/** The still shown over a native video before it plays. */
public class CoverImageView extends ImageView {
    public CoverImageView(Context context) {
        super(context);
    }
}
