// Stand-in for the Play services advertising-id lookup (an ad service, not served here): this
// device has no advertising id, so the provider answers null.
package ads;

public final class AdvertisingIdManager {
    private static final AdvertisingIdManager INSTANCE = new AdvertisingIdManager();

    public final Provider provider = new Provider();

    public static AdvertisingIdManager getInstance() {
        return INSTANCE;
    }

    public static final class Provider {
        public String getAdvertisingId() {
            return null;
        }
    }
}
