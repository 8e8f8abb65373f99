/*
 * Renders a splash ad with an image, a skip control, a half-circle touch area and optional arrow
 * and phone-icon hint animations. The constructor inflates the layout, finds the views, wires the
 * half-circle touch and phone-icon clicks, and builds the animators. playIntroAnimation stores the
 * event listener, shows or hides each hint according to its flag, starts the matching animator
 * sets and sets up the skip control. updateSkipCountdown rewrites the skip label with each
 * countdown value. destroy cancels the animators and drops the view references, and it also runs
 * on every detach from the window.
 */
package cn.evvitra.ad.inland.ad;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvitra.ad.inland.ad.view.active.EvvitraAdClosedView;
import cn.evvitra.ad.inland.ad.view.active.EvvitraHalfCircleView;

import ad.ui.callbacks.HalfCircleClickListener;
import ad.ui.callbacks.Destroyable;
import ad.sdk.core.lib.callbacks.ViewTouchEventListener;
import ad.ui.callbacks.AdCloseListener;
import ad.sdk.core.lib.callbacks.SecondArrowAnimatorListener;
import ad.sdk.core.lib.callbacks.AdCallback;
import ad.ui.callbacks.AdListenerMarker;
import ad.ui.callbacks.AnimationEndStarter;
import ad.ui.callbacks.AdEventForwarder;
import ad.ui.callbacks.AnimatorEndListener;
import ad.ui.callbacks.TouchPositionTracker;
import app.config.remote.AdConfig;

public final class EvvitraSplashCanvasView extends EvvitraBaseSplashView implements Destroyable {
    public LinearLayout imageContainer;
    public EvvitraHalfCircleView halfCircleView;
    /**
     * Used without a null check, so the layout must provide this id.
     */
    public final EvvitraAdClosedView skipView;
    public TextView tipsView;
    public TextView actionView;
    /**
     * Holds the last value passed to updateSkipCountdown.
     */
    public int skipSeconds;
    /**
     * Set by playIntroAnimation and read through the static getClickListener.
     */
    public AdListenerMarker clickListener;
    public ImageView arrow1;
    public ImageView arrow2;
    public ObjectAnimator arrow1FadeIn;
    public ObjectAnimator arrow1FadeOut;
    public ObjectAnimator arrow1MoveAnim;
    public AnimatorSet arrow1Set;
    public ObjectAnimator arrow2FadeIn;
    public ObjectAnimator arrow2FadeOut;
    public ObjectAnimator arrow2MoveAnim;
    public AnimatorSet arrow2Set;
    public ImageView phoneIcon;
    public final FrameLayout phoneIconContainer;
    public ObjectAnimator phoneRotateAnim;
    public ObjectAnimator phoneRotateYAnim;
    public AnimatorSet phoneSet;

    public EvvitraSplashCanvasView(Context context) {
        this(context, 0);
    }

    public EvvitraSplashCanvasView(Context context, int defStyleAttr) {
        this(context, null);
    }

    public EvvitraSplashCanvasView(Context context, Object attrs) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.evvitra_cn_ad_splash_canvasview, this, true);
        imageContainer = findViewById(R.id.evvitra_cn_ad_img_container);
        //跳过按钮
        skipView = findViewById(R.id.evvitra_ad_closed);
        //移动
        arrow1 = findViewById(R.id.evvitra_img_arrow1);
        arrow2 = findViewById(R.id.evvitra_img_arrow2);
        phoneIconContainer = findViewById(R.id.evvitra_fl_phone_icon);
        phoneIcon = findViewById(R.id.evvitra_img_phone_icon);
        //滑动
        halfCircleView = findViewById(R.id.evvitra_halfCircleView);
        //提示文案
        tipsView = findViewById(R.id.evvitra_ad_splash_tips);
        actionView = findViewById(R.id.evvitra_ad_splash_action);
        //点击
        halfCircleView.setListener(new HalfCircleClickListener(this));

        TouchPositionTracker trackerv3 = new TouchPositionTracker(phoneIconContainer);
        phoneIconContainer.setOnClickListener(new AdCallback(this, trackerv3));

        // Animators are built only for arrows that the layout provides. A missing arrow leaves its
        // set null, and playIntroAnimation then skips starting that set.
        if (arrow1 != null) {
            arrow1FadeIn = ObjectAnimator.ofFloat(arrow1, "alpha", 0.0f, 1.0f).setDuration(100);
            arrow1FadeOut = ObjectAnimator.ofFloat(arrow1, "alpha", 1.0f, 0.0f).setDuration(400);
            // Moves the arrow from 50 to -45 pixels of translationY over 800 ms. With the 100 ms
            // fade-in before it and the 400 ms fade-out after it, one run takes 1300 ms.
            arrow1MoveAnim = ObjectAnimator.ofFloat(arrow1, "translationY", 50, -45).setDuration(800);
            arrow1Set = new AnimatorSet();
        }
        if (arrow2 != null) {
            arrow2FadeIn = ObjectAnimator.ofFloat(arrow2, "alpha", 0.0f, 1.0f).setDuration(100);
            arrow2FadeOut = ObjectAnimator.ofFloat(arrow2, "alpha", 1.0f, 0.0f).setDuration(400);
            // Travels farther than the first arrow, from 65 to -55, with the same 100, 800 and 400
            // ms timing.
            arrow2MoveAnim = ObjectAnimator.ofFloat(arrow2, "translationY", 65, -55).setDuration(800);
            arrow2Set = new AnimatorSet();
        }
        // Rotation keyframes run over 2000 ms, then rotationY keyframes over another 2000 ms;
        // played one after the other they take 4000 ms in total.
        phoneRotateAnim = ObjectAnimator.ofFloat(phoneIcon, "rotation", 0f, -45f, -35f, -5f, 35f, 45f, 35f, 0).setDuration(2000);
        phoneRotateYAnim = ObjectAnimator.ofFloat(phoneIcon, "rotationY", 5f, -55f, -15f, 15f, 55f, 0f).setDuration(2000);
        phoneSet = new AnimatorSet();
    }

    public static AdListenerMarker getClickListener(EvvitraSplashCanvasView view) {
        return view.clickListener;
    }

    public static EvvitraHalfCircleView getHalfCircleView(EvvitraSplashCanvasView view) {
        return view.halfCircleView;
    }

    public final void setImageContent(View imageView) {
        //移除
        imageContainer.removeAllViews();
        if (imageView != null) {
            //添加图片
            imageContainer.addView(imageView, -1, -1);
        }
    }

    public final void updateSkipCountdown(int countdown) {
        this.skipSeconds = countdown;
        // A countdown of 3 gives the skip label, two spaces and then 3.
        String text = "跳过  " + countdown;
        skipView.textView.setText(text);
    }

    public final void setTipsAndAction(String tips, String action) {
        // Null or empty tips hide the tips view; nothing in this method makes it visible again.
        if (TextUtils.isEmpty(tips)) {
            tipsView.setVisibility(GONE);
        }
        tipsView.setText(tips);
        actionView.setText(action);
    }

    public final void playIntroAnimation(AdConfig config, boolean isLookUp, boolean isControllable, AdEventForwarder listener) {
        // A null config returns before the listener is stored, before any animation starts and
        // before the skip control is set up.
        if (config == null) {
            return;
        }
        this.clickListener = listener;

        if (isLookUp) {
            phoneIconContainer.setVisibility(VISIBLE);
            if (phoneSet != null) {
                // playSequentially runs the rotation first and then the rotationY animation; each
                // call adds one more end listener to the same set.
                phoneSet.playSequentially(phoneRotateAnim, phoneRotateYAnim);
                phoneSet.addListener(new AnimationEndStarter(this));
                phoneSet.start();
            }
        } else {
            phoneIconContainer.setVisibility(GONE);
        }
        if (isControllable) {
            arrow1.setVisibility(VISIBLE);
            arrow2.setVisibility(VISIBLE);
            if (arrow1Set != null) {
                // Orders the first arrow's animations as fade-in, then the move, then fade-out.
                arrow1Set.play(arrow1MoveAnim).after(arrow1FadeIn).before(arrow1FadeOut);
                arrow1Set.addListener(new AnimatorEndListener(this));
                arrow1Set.start();
            }
            if (arrow2Set != null) {
                arrow2Set.play(arrow2MoveAnim).after(arrow2FadeIn).before(arrow2FadeOut);
                arrow2Set.addListener(new SecondArrowAnimatorListener(this));
                arrow2Set.start();
            }
        } else {
            arrow1.setVisibility(GONE);
            arrow2.setVisibility(GONE);
        }
        //关闭布局
        skipView.setup("跳过", true, new AdCloseListener(this, listener));
    }

    @Override
    public void settingEvvitraViewTouch(ViewTouchEventListener evvitraViewTouchEventListener) {
        // Does nothing when the layout has no half-circle view.
        if (halfCircleView != null) {
            //设置
            halfCircleView.settingEvvitraViewTouch(evvitraViewTouchEventListener);
        }
    }

    @Override
    public final void destroy() {
        // Each animator here is cancelled, stripped of its listeners and set to null. After that,
        // the null checks in playIntroAnimation skip phoneSet and both arrow sets.
        if (arrow1FadeIn != null) {
            arrow1FadeIn.cancel();
            arrow1FadeIn.removeAllListeners();
            arrow1FadeIn = null;
        }

        if (arrow1FadeOut != null) {
            arrow1FadeOut.cancel();
            arrow1FadeOut.removeAllListeners();
            arrow1FadeOut = null;
        }

        if (arrow1MoveAnim != null) {
            arrow1MoveAnim.cancel();
            arrow1MoveAnim.removeAllListeners();
            arrow1MoveAnim = null;
        }

        if (arrow1Set != null) {
            arrow1Set.cancel();
            arrow1Set.removeAllListeners();
            arrow1Set = null;
        }

        if (arrow2FadeIn != null) {
            arrow2FadeIn.cancel();
            arrow2FadeIn.removeAllListeners();
            arrow2FadeIn = null;
        }

        if (arrow2FadeOut != null) {
            arrow2FadeOut.cancel();
            arrow2FadeOut.removeAllListeners();
            arrow2FadeOut = null;
        }

        if (arrow2MoveAnim != null) {
            arrow2MoveAnim.cancel();
            arrow2MoveAnim.removeAllListeners();
            arrow2MoveAnim = null;
        }

        if (arrow2Set != null) {
            arrow2Set.cancel();
            arrow2Set.removeAllListeners();
            arrow2Set = null;
        }

        if (phoneSet != null) {
            phoneSet.cancel();
            phoneSet.removeAllListeners();
            phoneSet = null;
        }

        if (phoneRotateAnim != null) {
            phoneRotateAnim.cancel();
            phoneRotateAnim.removeAllListeners();
            phoneRotateAnim = null;
        }

        // Clears any view animation on the arrows and the phone icon, then drops the references
        // once their animators are gone.
        if (arrow1 != null) {
            arrow1.clearAnimation();
            arrow1 = null;
        }

        if (arrow2 != null) {
            arrow2.clearAnimation();
            arrow2 = null;
        }

        if (phoneIcon != null) {
            phoneIcon.clearAnimation();
            phoneIcon = null;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Detaching from the window always runs destroy, and only the constructor builds
        // animators, so a reattached view has none.
        super.onDetachedFromWindow();
        destroy();
    }
}
