/*
 * Holds one ad tracking entry's URL, name and key as public fields with getters; the constructor
 * stores its id argument as key.
 */
package app.config.remote;

public class AdTrackInfo {
    public String url;
    public String name;

    public String key;

    public AdTrackInfo(String url, String name, String id) {
        this.url = url;
        this.name = name;
        this.key = id;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
