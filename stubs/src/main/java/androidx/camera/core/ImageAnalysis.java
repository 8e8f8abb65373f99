// Stand-in for CameraX's ImageAnalysis (CameraX is not served): when bound, hands the analyzer one
// frame of what the stand-in lens sees, as a luminance (Y) plane.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Executor executor;
    private Analyzer analyzer;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    @Override
    public void bind(CameraSelector selector) {
        super.bind(selector);
        // CameraX streams frames while bound; this stub sends one, at bind, and none to an
        // analyzer set afterwards.
        if (selector == null || analyzer == null) return;
        byte[] picture = StandInLens.picture(selector.getLensFacing());
        Bitmap frame = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        int w = frame == null ? 0 : frame.getWidth(), h = frame == null ? 0 : frame.getHeight();
        ByteBuffer y = ByteBuffer.allocate(w * h);
        for (int j = 0; j < h; j++)
            for (int i = 0; i < w; i++) {
                int p = frame.getPixel(i, j);
                y.put((byte) ((((p >> 16) & 255) * 299 + ((p >> 8) & 255) * 587 + (p & 255) * 114) / 1000));
            }
        y.flip();
        // One Y plane only, where CameraX's default YUV_420_888 images have three.
        ImageProxy.PlaneProxy plane = () -> y;
        executor.execute(() -> analyzer.analyze(new ImageProxy() {
            public ImageProxy.PlaneProxy[] getPlanes() {
                return new ImageProxy.PlaneProxy[]{plane};
            }

            public void close() {
            }
        }));
    }

    public static class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
