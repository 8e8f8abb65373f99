/*
 * Draws the top half of an oval as a translucent dark shape and turns a tap on it into a
 * half-circle click for its listener. Every touch is first passed to an optional
 * ViewTouchEventListener. The raw screen position of the last press is kept for getRawXY.
 */
package cn.evvitra.ad.inland.ad.view.active;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ad.sdk.core.lib.callbacks.ViewTouchEventListener;

/** The half circle at the bottom of a splash: a tap or swipe on it is a click on the ad. */
public class EvvitraHalfCircleView extends View {
    public interface OnCircleClickListener {
        void onHalfCircleClick();
    }

    public OnCircleClickListener listener;
    public ViewTouchEventListener touchListener;
    public float rawX;
    public float rawY;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EvvitraHalfCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x66000000);
        setOnClickListener(v -> {
            if (listener != null) listener.onHalfCircleClick();
        });
    }

    public void setListener(OnCircleClickListener listener) {
        this.listener = listener;
    }

    public void settingEvvitraViewTouch(ViewTouchEventListener listener) {
        this.touchListener = listener;
    }

    public String getRawXY() {
        // Two floats joined by a comma, 0.0,0.0 before any touch.
        return rawX + "," + rawY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event is recorded, so after a swipe this is where the finger first landed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            rawX = event.getRawX();
            rawY = event.getRawY();
        }
        if (touchListener != null) touchListener.onTouch(event);
        // Calling super keeps the click detection that fires the listener set in the constructor.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is twice the view's height, so the 180-degree sweep from 180 draws its upper
        // half, with the flat side on the view's bottom edge.
        canvas.drawArc(new RectF(0, 0, getWidth(), getHeight() * 2f), 180, 180, true, paint);
    }
}
