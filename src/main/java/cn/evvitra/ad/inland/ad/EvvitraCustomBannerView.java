/*
 * Hosts a banner ad. settingLayoutStyle inflates one of several layouts into this view by style
 * code and caches its child views, and the first onLayout pass then sizes the container's height
 * from its width. Callers set layoutStyle through settingLayoutStyle, and also set widthRatio and
 * contentView, before that first layout, because later passes do no sizing. destroy tears the ad
 * down and removes child views. Only when releaseOnDestroy is set does it also release the
 * download helper through the activity's application context.
 */
package cn.evvitra.ad.inland.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvitra.ad.inland.ad.base.EvvitraBaseAdView;
import cn.evvitra.ad.inland.ad.view.active.EvvitraDownloadProgressBar;
import cn.evvitra.ad.inland.ad.view.video.VolumeControlView;

import ad.sdk.core.lib.callbacks.DownloadHelper;
import ad.ui.callbacks.Destroyable;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

/**
 * evvitra sdk banner ad
 */
public final class EvvitraCustomBannerView extends EvvitraBaseAdView implements Destroyable {
  //内容
  public TextView titleInfoView;
  public ImageView appIconView;
  public TextView appNameView;
  public EvvitraDownloadProgressBar progressBar;
  //关闭
  public ImageView closeView;
  //最外层
  public LinearLayout containerView;
  public LinearLayout videoSoundLayout;
  public VolumeControlView volumeView;
  //banner类型
  public int layoutStyle;
  public Activity activity;
  public DownloadHelper downloadHelper;
  public View contentView;
  /**
   * Set after the first onLayout so that container sizing happens only once; the shown code never
   * resets it.
   */
  public boolean layoutDone;
  /**
   * Height-to-width ratio applied to the container's laid-out width.
   */
  public float widthRatio;
  //是否销毁时销毁下载
  public boolean releaseOnDestroy;
  /**
   * Passes null to the base constructor; settingLayoutStyle returns without inflating when
   * getContext() is null.
   */
  protected EvvitraCustomBannerView() {
    super(null);
  }

  @Override
  public final void destroy() {
    //页面销毁
    adDestroy();
    removeAllViews();
    if (releaseOnDestroy) {
      //释放下载
      if (downloadHelper != null) {
        // activity must be non-null whenever releaseOnDestroy is true and downloadHelper is set,
        // because its application context is read here.
        downloadHelper.release(activity.getApplicationContext());
      }
    }
  }

  /**
   * 布局完成处理控件大小
   *
   * @param changed changed
   * @param l       l
   * @param t       t
   * @param r       r
   * @param b       b
   */
  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (layoutDone) {
      return;
    }
    Logger2.error("EvvitraCustomBannerLayout onLayout--: ");
    //计算高度信息
    if (layoutStyle == 1 || layoutStyle == 2 || layoutStyle == 3 || layoutStyle == 7) {
      if (containerView != null) {
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        // For a container 1000 px wide and a widthRatio of 0.5, this gives 500.
        int height = (int) (containerView.getWidth() * widthRatio);
        if (contentView != null && contentView instanceof AspectRatioView) {
          AspectRatioView aspectRatioView = (AspectRatioView) contentView;
          //通过内容判定比例
          float realWHRatio = ((float) aspectRatioView.contentHeight / aspectRatioView.contentWidth);
          // Takes the smaller of the two ratios. For content 1000 wide and 300 high the ratio is
          // 0.3; with a widthRatio of 0.5 the height becomes 1000 * 0.3 = 300.
          if (widthRatio > realWHRatio) {
            height = (int) (containerView.getWidth() * realWHRatio);
          }
        }
        layoutParams.width = containerView.getWidth();
        layoutParams.height = height;
        containerView.setLayoutParams(layoutParams);
      }
    }
    // Set even when the style is not resized or containerView is null, so no later pass retries
    // the sizing.
    layoutDone = true;
  }

  /**
   * 设置布局样式
   *
   * @param layoutStyle 布局样式
   */
  public void settingLayoutStyle(int layoutStyle) {
    // Without a context nothing is inflated and layoutStyle is left unchanged.
    if (getContext() == null) {
      return;
    }
    this.layoutStyle = layoutStyle;
    // Style -1 and any value without its own case, including 1, 2 and 3, use the shared layout1_3
    // resource.
    switch (layoutStyle) {
      case -1:
        LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_banner_layout1_3, this, true);
        break;
      case 4:
        LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_banner_layout4, this, true);
        break;
      case 5:
        LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_banner_layout5, this, true);
        break;
      case 6:
        LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_banner_layout6, this, true);
        break;
      case 7:
        LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_banner_layout7, this, true);
        break;
      default:
        LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_banner_layout1_3, this, true);
        break;
    }
    // findViewById returns null for any id the inflated layout lacks, so each of these fields can
    // be null.
    containerView = findViewById(R.id.evvitra_adContainer);
    //内容
    titleInfoView = findViewById(R.id.evvitra_tv_title_info);
    appIconView = findViewById(R.id.evvitra_img_showappicon);
    appNameView = findViewById(R.id.evvitra_tv_appName);
    progressBar = findViewById(R.id.evvitra_tv_action);
    //关闭按钮
    closeView = findViewById(R.id.evvitra_img_close);
    //音量
    videoSoundLayout = findViewById(R.id.ll_video_sound_layout);
    volumeView = findViewById(R.id.soundView);
  }

}
