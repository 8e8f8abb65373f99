/*
 * Implements AdEventListener with both callbacks left empty, so image loads given this listener
 * ignore errors and reported sizes.
 */
package cn.evvitra.ad.inland.ad;

import ad.sdk.core.lib.support.net.AdEventListener;
import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;
import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;

/**
 * 图标加载回调，不做处理
 */
public final class EvvitraEmptyDownloadListener implements AdEventListener {

  @Override
  public final void onError(AdError adError) {
  }

  @Override
  public final void onSize(Size size) {
  }
}
