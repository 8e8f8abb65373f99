/*
 * Shows a vertical video ad for an app download. The constructor inflates the layout and caches
 * its child views. bindAd fills the bottom text area, binds the video through
 * EvvitraDownloadVideoLayout and attaches click listeners to the container and the action button.
 * Progress and button-state updates are mirrored onto both the action button and the end card.
 * Skip events from the closed view go to the listener that bindAd stored, and onPause, onResume
 * and release act on the video layout's current view. showClosedView should run before bindAd,
 * because bindAd passes the stored isShowTips flag on to the video layout.
 */
package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvitra.ad.inland.ad.view.active.EvvitraAdClosedView;
import cn.evvitra.ad.inland.ad.view.button.EvvitraButtonSolidBgView;
import cn.evvitra.ad.inland.ad.view.text.EvvitraDownloadBottomTextView;
import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;
import cn.evvitra.ad.inland.ad.view.video.EvvitraVideoEndCardView;
import cn.evvitra.ad.inland.ad.view.video.layout.EvvitraDownloadVideoLayout;

import ad.ui.callbacks.AdClickListener;
import ad.ui.callbacks.ButtonClickListener;
import ad.sdk.core.lib.callbacks.model.AdPriceResult;
import ad.sdk.core.lib.callbacks.model.AdMaterial;
import ad.sdk.core.lib.callbacks.BaseAdListener;
import ad.ui.callbacks.DownloadVideoListener;
import ad.ui.callbacks.TouchPositionTracker;
import ad.sdk.core.lib.callbacks.VideoAdListener;
import ad.sdk.core.lib.support.net.http.HttpClient;

/**
 * 视频竖版布局
 */
public final class EvvitraDownloadVerticalAdView extends EvvitraBaseDownloadAdView {
  public EvvitraDownloadVideoLayout videoLayout;
  public EvvitraButtonSolidBgView buttonView;
  public LinearLayout adContainer;
  public EvvitraAdClosedView closedView;
  public BaseAdListener adListener;
  public FrameLayout interContainer;
  public EvvitraVideoEndCardView endCardView;
  public EvvitraDownloadBottomTextView bottomTextView;
  //底部
  public ImageView iconView;
  public TextView titleView;
  public TextView desTitleView;
  public TextView desView;
  /**
   * Receives icon-load events and ignores them. release sets it to null, so image loads from a
   * later bindAd get a null listener.
   */
  public EvvitraEmptyDownloadListener emptyListener = new EvvitraEmptyDownloadListener();

  /**
   * Every constructor ends in the Object one, which ignores both the int and the attrs arguments.
   */
  public EvvitraDownloadVerticalAdView(Context context) {
    this(context, 0);
  }

  public EvvitraDownloadVerticalAdView(Context context, int defStyleAttr) {
    this(context, null);
  }

  public EvvitraDownloadVerticalAdView(Context context, Object attrs) {
    super(context);
    // Inflates with attachToRoot set to true, so the ids looked up in initViews resolve inside
    // this view.
    LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_custom_style_video_download_vertical, this, true);
    initViews();
  }

  /**
   * Any field whose id the layout lacks stays null; the setters below check for that, but
   * showClosedView and bindAd do not.
   */
  public final void initViews() {
    videoLayout = findViewById(R.id.evvitra_download_videolayout);
    adContainer = findViewById(R.id.ll_evvitra_ad_view);
    buttonView = findViewById(R.id.evvitra_button_solidbg_view);
    closedView = findViewById(R.id.evvitra_ad_closed);
    endCardView = findViewById(R.id.evvitraVideoEndcardView);
    interContainer = findViewById(R.id.evvitra_ad_inter_model_container);
    bottomTextView = findViewById(R.id.evvitraDownloadBottomTextView);
    //底部文案布局
    iconView = findViewById(R.id.evvitra_iv_icon);
    titleView = findViewById(R.id.evvitra_tv_title);
    desTitleView = findViewById(R.id.evvitra_ad_des_title);
    desView = findViewById(R.id.evvitra_tv_des);
  }

  @Override
  public void setImageGravity(int imageGravity) {
    if (endCardView != null) {
      endCardView.setImageGravity(imageGravity);
    }
  }

  @Override
  public void setProgress(int progress) {
    // The same progress goes to the button and to the end card, each only if it is present.
    if (buttonView != null) {
      buttonView.setProgress(progress);
    }
    if (endCardView != null) {
      endCardView.setProgress(progress);
    }
  }

  @Override
  public final void showClosedView(String text, boolean isShowIcon, boolean isShowTips) {
    // Stored first so that a following bindAd forwards it to the video layout.
    this.isShowTips = isShowTips;
    // closedView is not null-checked, so the layout must contain this id.
    closedView.setup(text, isShowIcon, new EvvitraAdClosedView.OnClosedListener() {
      @Override
      public final void onSkip() {
        EvvitraDownloadVerticalAdView evvitraBDownloadAdView = EvvitraDownloadVerticalAdView.this;
        EvvitraDownloadVideoLayout videoLayout = evvitraBDownloadAdView.videoLayout;
        // Whether or not the video is playing, a non-null adListener gets onAdSkip with the
        // current position and true; before bindAd it is null and nothing is reported. The cast
        // holds because bindAd stores a VideoAdListener here.
        if (videoLayout.isPlaying && evvitraBDownloadAdView.adListener != null) {
          ((VideoAdListener) evvitraBDownloadAdView.adListener).onAdSkip(videoLayout.getCurrent(), true);
        } else {
          if (evvitraBDownloadAdView.adListener != null) {
            ((VideoAdListener) evvitraBDownloadAdView.adListener).onAdSkip(videoLayout.getCurrent(), true);
          }
        }
      }

      @Override
      public final void onSkip(boolean isSkip) {
        EvvitraDownloadVerticalAdView evvitraBDownloadAdView = EvvitraDownloadVerticalAdView.this;
        EvvitraDownloadVideoLayout videoLayout = evvitraBDownloadAdView.videoLayout;
        // Same as onSkip() but forwards the caller's isSkip flag in place of true.
        if (videoLayout.isPlaying && evvitraBDownloadAdView.adListener != null) {
          ((VideoAdListener) evvitraBDownloadAdView.adListener).onAdSkip(videoLayout.getCurrent(), isSkip);
        } else {
          if (evvitraBDownloadAdView.adListener != null) {
            ((VideoAdListener) evvitraBDownloadAdView.adListener).onAdSkip(videoLayout.getCurrent(), isSkip);
          }
        }
      }
    });
  }

  @Override
  public final void updateButtonState(String text, boolean enabled) {
    if (buttonView != null) {
      buttonView.updateButton(text, enabled);
    }
    if (endCardView != null) {
      endCardView.updateButton(text, enabled);
    }
  }

  @Override
  public final boolean isEndCardShowing() {
    // An end card that is INVISIBLE or GONE counts as not showing.
    return endCardView != null && endCardView.getVisibility() == View.VISIBLE;
  }

  @Override
  public final void bindAd(AdPriceResult result, View imgView, boolean isAdThemeType, boolean isSmallAd, int viewClickType, VideoAdListener adListener) {
    // A null result or imgView binds nothing and leaves the previous adListener in place.
    if (result != null && imgView != null) {
      this.adListener = adListener;
      // In theme mode the bottom area shows the app's info. If there is no app info, the method
      // returns before the video and the click listeners are bound.
      if (isAdThemeType) {
        AdMaterial.Data.Extra.AppInfo downloadInfo = result.getAppInfo();
        if (downloadInfo == null) {
          return;
        }
        if (downloadInfo.getIcon() != null) {
          String logo = downloadInfo.getIcon().getUrl();
          HttpClient.loadImage(iconView, logo, emptyListener);
        }
        // String.valueOf turns a null name into the text null rather than failing.
        titleView.setText(String.valueOf(downloadInfo.getAppName()));
        desView.setText(String.valueOf(downloadInfo.getDescription()));
        // Visible only in theme mode; the other branch sets it to INVISIBLE, which keeps its space
        // in the layout.
        bottomTextView.setVisibility(View.VISIBLE);
        bottomTextView.setAppInfo(result.getAppInfo());
      } else {
        //显示图标
        String drawImg = result.getIcon();
        HttpClient.loadImage(iconView, drawImg, emptyListener);
        titleView.setText(String.valueOf(result.getTitle()));
        desTitleView.setText(String.valueOf(result.getDescTitle()));
        desTitleView.setVisibility(View.VISIBLE);
        // A null or empty description hides desView instead of showing blank text.
        if (!TextUtils.isEmpty(result.getDescription())) {
          desView.setText(String.valueOf(result.getDescription()));
        } else {
          desView.setVisibility(View.GONE);
        }
        bottomTextView.setVisibility(View.INVISIBLE);
      }
      this.videoLayout.bindView(imgView, isSmallAd, this.isShowTips, viewClickType, new DownloadVideoListener(this, adListener, result, isAdThemeType, viewClickType));
      // Each click listener gets a tracker built on the same view it listens to.
      TouchPositionTracker tracker = new TouchPositionTracker(adContainer);
      adContainer.setOnClickListener(new AdClickListener(adListener, tracker));
      TouchPositionTracker btnTracker = new TouchPositionTracker(buttonView);
      buttonView.setButtonClickListener(new ButtonClickListener(adListener, btnTracker));
    }
  }

  /**
   * onPause and onResume act only when the video view is a EvvitraBaseVideoView. Any other type is
   * ignored.
   */
  @Override
  public final void onPause() {
    if (videoLayout != null) {
      if (videoLayout.currentView != null && videoLayout.currentView instanceof EvvitraBaseVideoView) {
        ((EvvitraBaseVideoView) videoLayout.currentView).pause();
      }
    }
  }

  @Override
  public final void onResume() {
    if (videoLayout != null) {
      if (videoLayout.currentView != null && videoLayout.currentView instanceof EvvitraBaseVideoView) {
        ((EvvitraBaseVideoView) videoLayout.currentView).resume();
      }
    }
  }

  @Override
  public final void release() {
    // Destroys the current video view and clears currentView, so later onPause, onResume or
    // release calls skip it.
    if (videoLayout != null) {
      if (videoLayout.currentView != null && videoLayout.currentView instanceof EvvitraBaseVideoView) {
        ((EvvitraBaseVideoView) videoLayout.currentView).destroy();
        videoLayout.currentView = null;
      }
    }
    if (emptyListener != null) {
      emptyListener = null;
    }
  }
}
