/*
 * Callback pair that reports either the rendered view or a render error.
 */
package ad.ui.callbacks;

import android.view.View;

/**渲染接口*/
public abstract interface AdRenderListener {
   void onAdRenderSuccess(View view);   // 渲染成功
   void onAdRenderFailed(AdError error); //渲染失败
}
