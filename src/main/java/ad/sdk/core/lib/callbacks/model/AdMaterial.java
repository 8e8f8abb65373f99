/*
 * Plain nested holders for an app ad's icon URL, name, description and download URL, reached
 * through Data.Extra.AppInfo. The classes have no constructors or checks, so any field may be
 * null. Each getter returns its field as it is stored.
 */
package ad.sdk.core.lib.callbacks.model;

/** The download facts of an app ad. */
public class AdMaterial {
    public static class Data {
        public static class Extra {
            public static class AppInfo {
                public static class Icon {
                    public String url;

                    public String getUrl() {
                        return url;
                    }
                }

                /**
                 * Reading the icon URL takes getIcon().getUrl(), which needs a null check on the
                 * icon first.
                 */
                public Icon icon;
                public String appName;
                public String description;
                public String downloadUrl;

                public Icon getIcon() {
                    return icon;
                }

                public String getAppName() {
                    return appName;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public String getDescription() {
                    return description;
                }
            }
        }
    }
}
