/*
 * STAND-IN for the shop's host POS device, which can't be had here. A slave device reaches its
 * host over TCP through network.TcpClientProxyService; this stand-in listens on 127.0.0.1 and
 * speaks the same protocol: one line of JSON per connection, {"method", "shop_id", "params"},
 * answered with one line of JSON carrying error_code (0, or -3 for a device of another shop). It
 * keeps the carts and orders it is sent, giving each a host id on first sight and an update time
 * on every update, and counts receipts.
 */
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class HostStandIn {
    private static final String[] CART_PARTS = {"items", "discounts", "extraFees", "member", "tables", "extraData"};
    private final long shopId;
    private final ServerSocket server;
    private final Thread thread = new Thread(this::serve, "host-stand-in");
    /** The packs of the carts, by their clientId; a disabled cart stays, disabled. */
    private final Map<String, JsonObject> carts = new LinkedHashMap<>();
    /** The order packs, by the order's cid. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private long lastCartHostId;
    private long lastOrderHostId;
    private int nextReceiptCount;

    private HostStandIn(long shopId) throws IOException {
        this.shopId = shopId;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts the host of shop shopId on a free port of 127.0.0.1. */
    public static HostStandIn start(long shopId) throws IOException {
        HostStandIn host = new HostStandIn(shopId);
        host.thread.setDaemon(true);
        host.thread.start();
        return host;
    }

    /** The address the app's setting is pointed at, "127.0.0.1:port". */
    public String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    /** Stops listening, once the connection being answered is done. */
    public void stop() throws IOException, InterruptedException {
        server.close();
        thread.join();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                OutputStream out = socket.getOutputStream();
                out.write((answer(JsonParser.parseString(line).getAsJsonObject()) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException | RuntimeException e) {
                // closed by stop(), or the client went away or sent no request
            }
        }
    }

    private synchronized JsonObject answer(JsonObject request) {
        JsonObject answer = new JsonObject();
        if (request.get("shop_id").getAsLong() != shopId) {
            answer.addProperty("error_code", -3);
            answer.addProperty("error_message", "not a device of this host's shop");
            return answer;
        }
        JsonObject params = request.getAsJsonObject("params");
        switch (request.get("method").getAsString()) {
            case "fetchCarts":
                // A host that never held a cart has no list.
                if (!carts.isEmpty()) {
                    answer.add("carts", cartSummaries());
                }
                break;
            case "fetchCartPacks":
                answer.add("packs", byHostId(carts, params.getAsJsonArray("host_ids"), "cart", "hostId"));
                break;
            case "updateCarts":
                answer.add("packs", updateCarts(params.getAsJsonArray("carts")));
                break;
            case "submitOrderPacks":
                answer.add("order_packs", submitOrders(params.getAsJsonArray("order_packs"), params.get("receipt_count").getAsInt()));
                answer.addProperty("receipt_count", nextReceiptCount);
                break;
            case "getOrderList":
                answer.add("orders", ordersAfter(params.get("version").getAsLong()));
                answer.addProperty("receipt_count", nextReceiptCount);
                break;
            case "getOrderPacks":
                answer.add("order_packs", byHostId(orders, params.getAsJsonArray("host_ids"), "order", "host_id"));
                break;
            default:
                answer.addProperty("error_code", -1);
                answer.addProperty("error_message", "unknown method");
                return answer;
        }
        answer.addProperty("error_code", 0);
        return answer;
    }

    private JsonArray cartSummaries() {
        JsonArray summaries = new JsonArray();
        for (JsonObject pack : carts.values()) {
            JsonObject cart = pack.getAsJsonObject("cart");
            JsonObject summary = new JsonObject();
            for (String name : new String[]{"clientId", "hostId", "updTime", "enabled"}) {
                summary.add(name, cart.get(name));
            }
            summaries.add(summary);
        }
        return summaries;
    }

    /** Keeps each cart as a pack: the cart's header, its parts beside it, each tied to the cart. */
    private JsonArray updateCarts(JsonArray sent) {
        JsonArray packs = new JsonArray();
        for (JsonElement element : sent) {
            JsonObject cart = element.getAsJsonObject().deepCopy();
            String clientId = cart.get("clientId").getAsString();
            JsonObject previous = carts.containsKey(clientId) ? carts.get(clientId).getAsJsonObject("cart") : null;
            cart.addProperty("hostId", previous != null ? previous.get("hostId").getAsLong() : ++lastCartHostId);
            cart.addProperty("updTime", Math.max(System.currentTimeMillis() / 1000, previous != null ? previous.get("updTime").getAsLong() + 1 : 0));
            JsonObject pack = new JsonObject();
            for (String part : CART_PARTS) {
                JsonElement value = cart.remove(part);
                if (value != null) {
                    pack.add(part, value);
                }
            }
            pack.add("cart", cart);
            carts.put(clientId, pack);
            packs.add(pack);
        }
        return packs;
    }

    /** Keeps each order; a new one takes a host id and a receipt number, counted on from the larger of the host's and the device's count. */
    private JsonArray submitOrders(JsonArray sent, int receiptCount) {
        nextReceiptCount = Math.max(nextReceiptCount, receiptCount);
        JsonArray packs = new JsonArray();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement element : sent) {
            JsonObject pack = element.getAsJsonObject().deepCopy();
            JsonObject order = pack.getAsJsonObject("order");
            String cid = order.get("cid").getAsString();
            JsonObject previous = orders.containsKey(cid) ? orders.get(cid).getAsJsonObject("order") : null;
            if (previous == null) {
                order.addProperty("host_id", ++lastOrderHostId);
                order.addProperty("add_time", now);
                nextReceiptCount++;
            } else {
                order.add("host_id", previous.get("host_id"));
                order.add("add_time", previous.get("add_time"));
            }
            order.addProperty("update_time", now);
            orders.put(cid, pack);
            packs.add(pack);
        }
        return packs;
    }

    private JsonArray ordersAfter(long version) {
        JsonArray list = new JsonArray();
        for (JsonObject pack : orders.values()) {
            JsonObject order = pack.getAsJsonObject("order");
            if (order.get("host_id").getAsLong() > version) {
                JsonObject entry = new JsonObject();
                for (String name : new String[]{"cid", "host_id", "update_time"}) {
                    entry.add(name, order.get(name));
                }
                list.add(entry);
            }
        }
        return list;
    }

    private static JsonArray byHostId(Map<String, JsonObject> packs, JsonArray hostIds, String entity, String hostIdName) {
        Set<Long> wanted = new HashSet<>();
        for (JsonElement hostId : hostIds) {
            wanted.add(hostId.getAsLong());
        }
        JsonArray found = new JsonArray();
        for (JsonObject pack : packs.values()) {
            if (wanted.contains(pack.getAsJsonObject(entity).get(hostIdName).getAsLong())) {
                found.add(pack);
            }
        }
        return found;
    }
}
