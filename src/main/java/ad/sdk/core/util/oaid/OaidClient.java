package ad.sdk.core.util.oaid;

/** The device's OAID once it is known ("" until then). */
public final class OaidClient {
    private static final OaidClient instance = new OaidClient();
    private volatile String oaid = "";

    public static OaidClient getInstance() {
        return instance;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid == null ? "" : oaid;
    }
}
