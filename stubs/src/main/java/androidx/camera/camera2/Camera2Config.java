// Stand-in for CameraX's Camera2Config (CameraX is not served).
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public class Camera2Config {
    public static CameraXConfig defaultConfig() {
        // CameraX's defaultConfig carries the Camera2 factories; this stub's config holds only a
        // logging level.
        return new CameraXConfig.Builder().build();
    }
}
