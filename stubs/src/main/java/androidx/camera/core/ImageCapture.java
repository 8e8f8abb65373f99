// Stand-in for CameraX's ImageCapture (CameraX is not served). A device is not here: takePicture
// writes the picture the stand-in lens sees (StandInLens) into the output file and answers on the
// executor, so the capture flow runs.
package androidx.camera.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class ImageCapture extends UseCase {
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private int flashMode = FLASH_MODE_OFF;

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults results);

        void onError(ImageCaptureException exception);
    }

    public static class OutputFileResults {
        private final File file;

        OutputFileResults(File file) {
            this.file = file;
        }

        public File getSavedFile() {
            return file;
        }
    }

    public static class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        if (boundTo == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException("not bound to a camera", null)));
            return;
        }
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            // Writes the lens picture unchanged, a PNG unless show() put another, where CameraX
            // saves a JPEG.
            out.write(StandInLens.picture(boundTo.getLensFacing()));
            executor.execute(() -> callback.onImageSaved(new OutputFileResults(options.file)));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(e.getMessage(), e)));
        }
    }

    public static class Builder {
        /**
         * Ignored here; in CameraX the mode trades latency against image quality.
         */
        public Builder setCaptureMode(int mode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
