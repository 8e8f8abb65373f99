package ad.ui.callbacks;

/** The splash controller's close handler. */
public interface SplashAdController$1 extends AdCloseHandler {
}
