/*
 * Static Android helpers that report whether the app was built debuggable, find the app's package
 * name with a reflection fallback, and put an activity into sticky immersive fullscreen. Each
 * method handles a null argument by returning a default or doing nothing.
 */
package ad.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;

import java.lang.reflect.Method;

public final class AppUtils {

  public static boolean isDebuggable(final Context context) {
    if (context == null) {
      return false;
    } else {
      boolean debuggable = false;
      // Any exception while reading the flags is swallowed, so the result stays false.
      try {
        debuggable = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
      } catch (Exception e) { }

      return debuggable;
    }
  }

  public static String getAppPackageName(Context context) {
    String result = "";
    // 尝试从Context.getPackageName获取
    if (context != null) {
      if (!TextUtils.isEmpty(context.getPackageName())) {
        result = context.getPackageName();
      } else {
        result = context.getApplicationInfo().packageName;
      }
    }
    // 如果空值进行反向查询
    if (TextUtils.isEmpty(result)) {
      // Reflection reaches the hidden ActivityThread to fetch the current Application when the
      // context is null or gave no name. Any failure leaves the empty string.
      try {
        Class activityThread = Class.forName("android.app.ActivityThread");
        Method currentActivityThread = activityThread.getMethod("currentActivityThread");
        Object obj1 = currentActivityThread.invoke(activityThread);
        Method getApplication = obj1.getClass().getMethod("getApplication");
        Object obj2 = getApplication.invoke(obj1);
        Context applicationContext = (Context) obj2;
        result = applicationContext.getPackageName();
      } catch (Exception e) { }
    }
    return result;
  }

  public static void hideSystemUi(final Activity act) {
    if (act == null) {
      return;
    }
    // With the sticky immersive flag, bars shown by a swipe appear only briefly and then hide
    // again.
    act.getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_FULLSCREEN |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

}
