package app.camera.bridge;

import androidx.arch.core.util.Function;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;

/**
 * Adapts Function so a ProcessCameraProvider is handed to the held controller; apply always
 * returns null.
 */
public final class CameraProviderCallback implements Function {
   public final CameraController cameraController;

   public CameraProviderCallback(CameraController cameraController) {
      this.cameraController = cameraController;
   }

   @Override
   public final Object apply(Object input) {
      this.cameraController.ꥠ((ProcessCameraProvider) input);
      return null;
   }
}
