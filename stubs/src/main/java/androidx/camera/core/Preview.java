// Stand-in for CameraX's Preview (CameraX is not served): the stand-in camera shows no frames; the
// preview keeps the surface it was given.
package androidx.camera.core;

public class Preview extends UseCase {
    /**
     * Empty here; CameraX's SurfaceProvider receives onSurfaceRequested.
     */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
