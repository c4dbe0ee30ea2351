/*
 * Gives each host request an Observable that does nothing until subscribed. On subscription, call
 * builds the envelope, exchange runs the socket round trip, and the answer's error_code decides
 * between throwing and decoding with Gson. The public methods differ only in method name, params
 * and which part of the answer they decode: a named member for the cart calls, the whole answer
 * for the order calls. The host address is a static volatile field shared by all instances and
 * read once per exchange, so setHostAddress affects later exchanges only.
 */
package network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixtefen.android.ocha.domain.exception.NetworkException;
import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartPack;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderListResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPack;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPackResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import common.AppSession;
import eventbus.EventBus;
import rx.Observable;

/**
 * The client of the shop's host device, over TCP. Each call opens a connection to the host,
 * writes one line of JSON, {"method", "shop_id", "params"}, and reads the host's answer, one line
 * of JSON; an answer whose error_code is not 0 fails the call with a NetworkException of that
 * code. The host's address, "host:port", is a setting: the system property "ocha.host_address",
 * or setHostAddress.
 */
public class TcpClientProxyService {
    public static final String PROPERTY = "ocha.host_address";
    private static final int TIMEOUT_MILLIS = 10000;
    /**
     * Gson needs the full generic type to build Cart elements; a raw List type would give it maps
     * instead.
     */
    private static final Type CARTS = new TypeToken<List<Cart>>() { }.getType();
    private static final Type CART_PACKS = new TypeToken<List<CartPack>>() { }.getType();
    /**
     * Read once when the class loads, empty by default; exchange rejects an empty address because
     * it has no colon.
     */
    private static volatile String hostAddress = System.getProperty(PROPERTY, "");
    private final Gson gson = new Gson();
    private final EventBus eventBus;

    public TcpClientProxyService(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public static void setHostAddress(String address) {
        hostAddress = address;
    }

    /** The host's carts, in short (ids, update time, enabled); null when the host has no list. */
    public Observable<List<Cart>> fetchCarts() {
        return call("fetchCarts", new JsonObject(), "carts", CARTS);
    }

    /**
     * host_ids goes out as a JSON array of numbers, and only the answer's packs member is decoded.
     */
    public Observable<List<CartPack>> fetchCartPacks(List<Long> hostIds) {
        return call("fetchCartPacks", params("host_ids", hostIds), "packs", CART_PACKS);
    }

    /** Sends carts to the host; it answers with their packs as it now keeps them. */
    public Observable<List<CartPack>> updateCarts(List<Cart> carts) {
        return call("updateCarts", params("carts", carts), "packs", CART_PACKS);
    }

    public Observable<OrderPackResponse> submitOrderPacks(List<OrderPack> packs, int receiptCount) {
        JsonObject params = params("order_packs", packs);
        // receipt_count joins order_packs in the same params object.
        params.addProperty("receipt_count", receiptCount);
        // A null result name makes call decode the whole answer, error_code included, as an
        // OrderPackResponse.
        return call("submitOrderPacks", params, null, OrderPackResponse.class);
    }

    /** The host's orders after version, in short, with the next receipt count. */
    public Observable<OrderListResponse> getOrderList(long version) {
        JsonObject params = new JsonObject();
        params.addProperty("version", version);
        return call("getOrderList", params, null, OrderListResponse.class);
    }

    public Observable<OrderPackResponse> getOrderPacks(List<Long> hostIds) {
        return call("getOrderPacks", params("host_ids", hostIds), null, OrderPackResponse.class);
    }

    /**
     * Serializes value with this instance's Gson; a null value becomes JsonNull, so the params
     * carry the name with a JSON null.
     */
    private JsonObject params(String name, Object value) {
        JsonObject params = new JsonObject();
        params.add(name, gson.toJsonTree(value));
        return params;
    }

    /** The answer's member resultName (the whole answer when null), as type. */
    private <T> Observable<T> call(String method, JsonObject params, String resultName, Type type) {
        // fromCallable defers all work to subscription, and anything thrown inside, checked or
        // not, reaches the subscriber's onError.
        return Observable.fromCallable(() -> {
            JsonObject request = new JsonObject();
            request.addProperty("method", method);
            request.addProperty("shop_id", AppSession.getShopId());
            request.add("params", params);
            JsonObject answer = exchange(request);
            int errorCode = answer.get("error_code").getAsInt();
            if (errorCode != 0) {
                throw new NetworkException(errorCode, answer.has("error_message") ? answer.get("error_message").getAsString() : null);
            }
            // When resultName is given but missing from the answer, get returns null and Gson
            // decodes a null element to null; that is how fetchCarts yields null.
            return gson.fromJson(resultName == null ? answer : answer.get(resultName), type);
        });
    }

    private JsonObject exchange(JsonObject request) throws IOException {
        String address = hostAddress;
        // The port is what follows the last colon: for "hostname:5000" the host is "hostname" and
        // the port is 5000. A non-numeric port makes parseInt throw NumberFormatException.
        int colon = address.lastIndexOf(':');
        if (colon < 0) {
            throw new IOException("No host address is set (" + PROPERTY + ")");
        }
        // try-with-resources closes the socket, and its streams with it, whether the exchange
        // returns or throws.
        try (Socket socket = new Socket()) {
            // The 10 s limit bounds the connect.
            socket.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), TIMEOUT_MILLIS);
            // Bounds each blocking read, so a silent host raises SocketTimeoutException after 10 s
            // instead of blocking forever.
            socket.setSoTimeout(TIMEOUT_MILLIS);
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            // The newline ends the request line. Gson's compact output escapes newlines inside
            // strings, so the request never spans lines.
            out.write(gson.toJson(request) + "\n");
            // The writer buffers, so without flush the host might never receive the request.
            out.flush();
            // Only the first line is read; anything sent after it is ignored.
            String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (line == null) {
                throw new IOException("The host closed the connection without an answer");
            }
            // A line that is not a JSON object makes Gson throw an unchecked exception, which also
            // fails the call.
            return JsonParser.parseString(line).getAsJsonObject();
        }
    }
}
