/*
 * STAND-IN for the push-notification provider behind PushClient, which can't be had here. It
 * hands each connecting device a token and keeps, per token, the shop and device subscribed.
 */
package push;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PushProvider {
    private static final PushProvider INSTANCE = new PushProvider();
    private final Map<String, long[]> subscriptions = new ConcurrentHashMap<>();

    private PushProvider() {
    }

    public static PushProvider getInstance() {
        return INSTANCE;
    }

    /** A new device token. */
    public String connect() {
        return UUID.randomUUID().toString();
    }

    public void subscribe(String token, long shopId, long deviceId) {
        subscriptions.put(token, new long[] {shopId, deviceId});
    }

    public void unsubscribe(String token) {
        subscriptions.remove(token);
    }
}
