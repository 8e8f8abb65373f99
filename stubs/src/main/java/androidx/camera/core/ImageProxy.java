// Stand-in for CameraX's ImageProxy (CameraX is not served): one frame, its planes' bytes.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    /**
     * CameraX's PlaneProxy also gives row and pixel strides; this one gives only the bytes.
     */
    interface PlaneProxy {
        ByteBuffer getBuffer();
    }

    PlaneProxy[] getPlanes();

    @Override
    void close();
}
