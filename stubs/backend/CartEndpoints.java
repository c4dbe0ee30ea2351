/*
 * STAND-IN for the backend's cart endpoints (see BackendStandIn): it keeps the carts it is sent,
 * by clientId, giving each a server id on first sight and an update time on every update.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class CartEndpoints {
    private final Map<String, JsonObject> carts = new HashMap<>();
    private long lastServerId;

    void register(BackendStandIn backend) {
        backend.route("/api/cart/update/", this::update);
    }

    private synchronized Object update(JsonObject request) {
        JsonArray kept = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("carts")) {
            JsonObject cart = element.getAsJsonObject();
            String clientId = cart.get("clientId").getAsString();
            JsonObject previous = carts.get(clientId);
            cart.addProperty("serverId", previous != null ? previous.get("serverId").getAsLong() : ++lastServerId);
            cart.addProperty("updTime", System.currentTimeMillis() / 1000);
            carts.put(clientId, cart);
            kept.add(cart);
        }
        JsonObject response = new JsonObject();
        response.addProperty("error_code", 0);
        response.add("carts", kept);
        return response;
    }
}
