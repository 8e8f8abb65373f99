// Stand-in for CameraX's UseCase (CameraX is not served): a use bound to the stand-in camera.
package androidx.camera.core;

public abstract class UseCase {
    /** The lens this use is bound to; null while unbound. */
    CameraSelector boundTo;

    /**
     * CameraX's UseCase has no public bind; in this stub the provider calls it, and null unbinds.
     */
    public void bind(CameraSelector selector) {
        boundTo = selector;
    }
}
