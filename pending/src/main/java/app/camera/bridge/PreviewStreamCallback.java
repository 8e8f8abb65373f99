package app.camera.bridge;

import androidx.arch.core.util.Function;
import androidx.camera.view.PreviewStreamStateObserver;

public final class PreviewStreamCallback implements Function {
   public final PreviewStreamStateObserver previewStreamObserver;

   public PreviewStreamCallback(PreviewStreamStateObserver previewStreamObserver) {
      this.previewStreamObserver = previewStreamObserver;
   }

   @Override
   public final Object apply(Object input) {
      // The input must be null or a Void, or the cast throws; apply always returns null.
      this.previewStreamObserver.ꦜ((Void) input);
      return null;
   }
}
