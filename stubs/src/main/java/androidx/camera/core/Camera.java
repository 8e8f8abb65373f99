// Stand-in for CameraX's Camera (CameraX is not served): the lens a set of uses is bound to.
package androidx.camera.core;

/**
 * CameraX declares Camera as an interface giving camera control and info; this stub is a class
 * holding its selector.
 */
public class Camera {
    private final CameraSelector selector;

    public Camera(CameraSelector selector) {
        this.selector = selector;
    }

    public CameraSelector getSelector() {
        return selector;
    }
}
