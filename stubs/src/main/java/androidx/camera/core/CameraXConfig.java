// Stand-in for CameraX's CameraXConfig (CameraX is not served): holds the logging level the app
// sets; the camera itself comes with the camera screen.
package androidx.camera.core;

public class CameraXConfig {
    public interface Provider {
        CameraXConfig getCameraXConfig();
    }

    /**
     * CameraX exposes this through getMinimumLoggingLevel; here it is the config's only content.
     */
    public final int minimumLoggingLevel;

    CameraXConfig(int minimumLoggingLevel) {
        this.minimumLoggingLevel = minimumLoggingLevel;
    }

    public static class Builder {
        private int level = 3;

        public static Builder fromConfig(CameraXConfig config) {
            Builder builder = new Builder();
            builder.level = config.minimumLoggingLevel;
            return builder;
        }

        public Builder setMinimumLoggingLevel(int level) {
            this.level = level;
            return this;
        }

        public CameraXConfig build() {
            return new CameraXConfig(level);
        }
    }
}
