/*
 * STAND-IN for the backend's shop check (see BackendStandIn). It keeps the shop's paid
 * subscription, which it starts without: only subscribe(), a test's own call, gives it one.
 * Like a licence server, it refuses the check of a shop with no subscription.
 */
package backend;

import com.google.gson.JsonObject;

public final class SubscriptionEndpoints {
    private JsonObject subscription;

    void register(BackendStandIn backend) {
        backend.route("/api/validate/shop/info/get/", body -> verify());
    }

    /** The shop pays for plan until expireTime (ms since the epoch). For tests only. */
    public synchronized void subscribe(String plan, long expireTime) {
        subscription = new JsonObject();
        subscription.addProperty("plan", plan);
        subscription.addProperty("expire_time", expireTime);
    }

    private synchronized Object verify() {
        JsonObject answer = new JsonObject();
        if (subscription == null) {
            answer.addProperty("error_code", 1);
            answer.addProperty("error_message", "The shop has no subscription");
        } else {
            answer.addProperty("error_code", 0);
            answer.add("subscription", subscription.deepCopy());
        }
        return answer;
    }
}
