/*
 * Builds a feed ad view from one of seven inflated layouts and resizes its image containers to a
 * width-to-height ratio on each layout pass. settingLayoutStyle must run first: it inflates the
 * layout, records layoutStyle and looks up the child views that onLayout and resizeLayout later
 * read. aspectRatio and mediaView are public fields set by the caller and used only during
 * resizing. destroy releases base resources, drops the child views and detaches the download
 * session from SessionStore.
 */
package cn.evvitra.ad.inland.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvitra.ad.inland.ad.base.EvvitraBaseAdView;
import cn.evvitra.ad.inland.ad.view.active.EvvitraDownloadProgressBar;
import cn.evvitra.ad.inland.ad.view.text.EvvitraDownloadBottomTextView;

import adsdk.engine.lib.core.common.SessionStore;
import ad.ui.callbacks.DownloadSession;
import ad.ui.callbacks.Destroyable;
import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import app.config.remote.AdConfig;

/**
 * desc   : 信息流广告布局
 */
public final class LayoutStyledFeedAdView extends EvvitraBaseAdView implements Destroyable {
    /**
     * Read by onLayout to choose which image containers to resize; values other than 1–7,
     * including the -1 that settingLayoutStyle stores, skip resizing.
     */
    public int layoutStyle;
    public TextView titleView;
    public ImageView appIconView;
    public TextView appNameView;
    public EvvitraDownloadProgressBar downloadProgressBar;
    public ImageView closeView;
    public View mediaView;
    public AdConfig adInfo;
    public DownloadSession adManager;
    public LinearLayout imageLayout;
    public LinearLayout imageLayout2;
    public LinearLayout imageLayout3;
    /**
     * Height divided by width for image containers; it stays 0 unless set, which would give a zero
     * height.
     */
    public float aspectRatio;
    /**
     * Only assigned for styles 4 and 5; when set, it is kept at the same height as the resized
     * image.
     */
    public LinearLayout infoLayout;
    public EvvitraDownloadBottomTextView downloadBottomText;

    protected LayoutStyledFeedAdView() {
        super(null);
    }

    @Override
    public void destroy() {
        // Base resources are released before the children are removed and the session is torn
        // down.
        releaseResources();
        removeAllViews();
        if (adManager != null) {
            adManager.release();
            adManager.detach();
            // The session key is removed from the shared SessionStore only if the session reports
            // it was registered.
            if (adManager.isRegistered()) {
                SessionStore.remove(adManager.getKey());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reports the attach with the current adInfo and a fixed tag string, so adInfo should be
        // set before the view is attached.
        AdEventTracker.onViewAttached(adInfo,
                "EvvitraCustomFeedAdLayout");

    }

    /**
     * Inflates one of seven layouts into this view, then looks up the shared child views. Style -1
     * and any value outside 1–7 fall back to layout 1. The style is stored in layoutStyle, which
     * onLayout reads.
     */
    public void settingLayoutStyle(int style) {
        // 判断是否有上下文
        if (getContext() == null) {
            return;
        }
        layoutStyle = style;
        // 根据不同的布局样式进行设置
        if (style != -1) {
            switch (style) {
                case 1:
                    LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_feed_layout1, this, true);
                    break; // 结束switch语句
                case 2:
                    LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_feed_layout2, this, true);
                    break; // 结束switch语句
                case 3:
                    LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_feed_layout3, this, true);
                    break; // 结束switch语句
                case 4:
                    LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_feed_layout4, this, true);
                    // 初始化info_layout
                    infoLayout = (LinearLayout) this.findViewById(R.id.evvitra_ll_info_layout);
                    break; // 结束switch语句
                case 5:
                    LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_feed_layout5, this, true);
                    // 初始化info_layout
                    infoLayout = (LinearLayout) this.findViewById(R.id.evvitra_ll_info_layout);
                    break; // 结束switch语句
                case 6:
                    LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_feed_layout6, this, true);
                    // The second and third image containers exist only in layout 6, and onLayout
                    // resizes them only for that style.
                    imageLayout2 = (LinearLayout) this.findViewById(R.id.evvitra_img_showimage_2);
                    imageLayout3 = (LinearLayout) this.findViewById(R.id.evvitra_img_showimage_3);
                    break; // 结束switch语句
                case 7:
                    LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_feed_layout7, this, true);
                    ImageView imageView = (ImageView) this.findViewById(R.id.evvitra_img_showimage_bg);
                    break; // 结束switch语句
                default:
                    // 使用默认样式
                    LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_feed_layout1, this, true);
                    break; // 结束switch语句
            }
        } else {
            // 使用默认样式
            LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_feed_layout1, this, true);
        }
        // 初始化广告元素
        titleView = this.findViewById(R.id.evvitra_tv_title_info);
        imageLayout = (LinearLayout) this.findViewById(R.id.evvitra_img_showimage);
        appIconView = this.findViewById(R.id.evvitra_img_showappicon);
        appNameView = this.findViewById(R.id.evvitra_tv_appName);
        downloadProgressBar = this.findViewById(R.id.evvitra_tv_action);
        closeView = this.findViewById(R.id.evvitra_img_close);
        downloadBottomText = this.findViewById(R.id.evvitraBottomTextView);
    }

    //调整图片的宽高
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger2.log("EvvitraCustomFeedAdLayout onLayout--: ");

        LinearLayout layoutsToResize; // 从根据不同布局样式，选择要调整大小的图片布局
        // Styles 1–5 and 7 resize one image container and style 6 resizes three; for example,
        // settingLayoutStyle(9) inflates layout 1 but stores 9, so nothing is resized here.
        switch (layoutStyle) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
                layoutsToResize = imageLayout;
                break; // 结束switch语句
            case 6:
                // 依次调整三个图片布局的宽高
                resizeLayout(imageLayout);
                resizeLayout(imageLayout2);
                layoutsToResize = imageLayout3;
                break; // 结束switch语句
            default:
                // 不进行图片大小调整
                return; // 提前结束方法
        }
        // 调整图片的大小
        resizeLayout(layoutsToResize);
    }
    /**
     * 调整图片的大小
     *
     * @param layout 调整的图片容器
     */
    public void resizeLayout(LinearLayout layout) {
        if (layout != null) {
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            // With a width of 1000 px and aspectRatio 0.75, the starting height is 750 px.
            int newHeight = (int) (layout.getWidth() * aspectRatio);
            if (mediaView != null && mediaView instanceof AspectRatioView) {
                AspectRatioView aspectRatioView = (AspectRatioView) mediaView;
                int height = aspectRatioView.mediaHeight;
                int width = aspectRatioView.mediaWidth;
                // When the media's own height/width ratio is smaller, it is used instead: 1080×608
                // media gives about 0.563, so the 1000 px container becomes 563 px tall rather
                // than 750.
                if (aspectRatio>((float) height/width)) {
                    newHeight = (int) (layout.getWidth() * ((float) height/width));
                }
            }
            // The width is pinned to the current measured width, so only the height changes.
            layoutParams.width = layout.getWidth();
            layoutParams.height = newHeight;
            layout.setLayoutParams(layoutParams);
            // 同步调整infoLayout的高度
            if (infoLayout != null) {
                ViewGroup.LayoutParams layoutParams1 = infoLayout.getLayoutParams();
                layoutParams1.height = newHeight;
                infoLayout.setLayoutParams(layoutParams1);
            }
        }
    }
}
