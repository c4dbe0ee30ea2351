/*
 * STAND-IN for the backend's order endpoints (see BackendStandIn): keeps the order packs it is
 * sent, gives them server ids, answers order queries a page at a time, finds the unpaid orders of
 * carts, and issues payment QR codes and tax-invoice numbers, all from the requests.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Every handler except qrCode is synchronized, so the shared packs map, the invoice versions and
 * both counters are never changed by two requests at once. update and updateUnpaid both go through
 * store, which takes order, payment and payment-method ids from a single counter. An order whose
 * cid is already stored keeps its earlier id, while each payment gets a fresh id unless it already
 * carries a nonzero one. query and unpaid filter the stored packs and pass them to newestFirst,
 * which sorts them by order id, highest first, and keeps page_size of them, or all of them when
 * page_size is zero or absent. The object, array and integer helpers read a missing field as an
 * empty object, an empty array or 0.
 */
final class OrderEndpoints {
    private static final int PAYMENT_SUCCEEDED = 2;

    /** Packs by order client id. */
    private final Map<String, JsonObject> packs = new LinkedHashMap<>();
    private final Map<String, Integer> invoiceVersions = new HashMap<>();
    private long nextId = 1;
    private int nextInvoiceNo = 1;

    void register(BackendStandIn backend) {
        backend.route("/api/order/update/", this::update);
        backend.route("/api/order/unpaid_update/", this::updateUnpaid);
        backend.route("/api/order/get/", this::query);
        backend.route("/api/order/unpaid/", this::unpaid);
        backend.route("/api/order/qrcode/", this::qrCode);
        backend.route("/api/order/invoice_update/", this::updateInvoice);
    }

    private synchronized Object update(JsonObject request) {
        JsonArray sent = array(request, "order_packs");
        JsonObject answer = store(sent);
        if (isOk(answer)) {
            answer.addProperty("receipt_count", integer(request, "version") + sent.size());
        }
        return answer;
    }

    private synchronized Object updateUnpaid(JsonObject request) {
        JsonArray sent = new JsonArray();
        for (JsonElement order : array(request, "orders")) {
            sent.add(order.getAsJsonObject().get("order_pack"));
        }
        return store(sent);
    }

    /** A pack without an order is a bad request (HTTP 500); an order without a client id is refused. */
    private JsonObject store(JsonArray sent) {
        JsonArray stored = new JsonArray();
        for (JsonElement element : sent) {
            JsonObject pack = element.getAsJsonObject();
            if (!pack.has("order")) {
                throw new IllegalArgumentException("order pack without order");
            }
            JsonObject order = pack.getAsJsonObject("order");
            if (!order.has("cid")) {
                return error(2, "order without cid");
            }
            JsonObject old = packs.get(order.get("cid").getAsString());
            giveId(order, old == null ? null : old.getAsJsonObject("order"));
            for (JsonElement payment : array(pack, "payments")) {
                giveId(payment.getAsJsonObject(), null);
                for (JsonElement method : array(payment.getAsJsonObject(), "order_payment_methods")) {
                    giveId(method.getAsJsonObject(), null);
                }
            }
            packs.put(order.get("cid").getAsString(), pack);
            stored.add(pack);
        }
        JsonObject answer = ok();
        answer.add("order_packs", stored);
        return answer;
    }

    private void giveId(JsonObject entity, JsonObject old) {
        if (old != null) {
            entity.add("id", old.get("id"));
        } else if (integer(entity, "id") == 0) {
            entity.addProperty("id", nextId++);
        }
    }

    /** Newest first; a page begins after the server id in page_begin and holds page_size packs. */
    private synchronized Object query(JsonObject request) {
        JsonObject columns = object(request, "column_filter");
        JsonObject filter = object(request, "filter");
        JsonObject pagination = object(request, "pagination");
        List<Long> ids = longs(array(columns, "order_ids"));
        List<Long> statuses = longs(array(columns, "statuses"));
        List<Long> paymentStatuses = longs(array(columns, "payment_statuses"));
        long fromId = integer(filter, "from_id");
        long toId = integer(filter, "to_id");
        long pageBegin = integer(object(pagination, "page_begin"), "value");
        Predicate<JsonObject> wanted = pack -> {
            JsonObject order = pack.getAsJsonObject("order");
            long id = integer(order, "id");
            return (ids.isEmpty() || ids.contains(id))
                    && (statuses.isEmpty() || statuses.contains(integer(order, "status")))
                    && (paymentStatuses.isEmpty() || methodStatuses(pack).stream().allMatch(paymentStatuses::contains))
                    && (fromId == 0 && toId == 0 || id >= fromId && id <= toId)
                    && (pageBegin == 0 || id < pageBegin);
        };
        JsonObject answer = ok();
        answer.add("order_packs", newestFirst(wanted, (int) integer(pagination, "page_size")));
        answer.add("pagination", new JsonObject());
        return answer;
    }

    /** Packs of the carts asked for with no succeeded payment method. */
    private synchronized Object unpaid(JsonObject request) {
        List<String> carts = new ArrayList<>();
        for (JsonElement cart : array(object(request, "filter"), "cart_cids")) {
            carts.add(cart.getAsString());
        }
        JsonObject answer = ok();
        answer.add("order_packs", newestFirst(pack -> {
            JsonObject order = pack.getAsJsonObject("order");
            return order.has("cart_cid") && carts.contains(order.get("cart_cid").getAsString())
                    && !methodStatuses(pack).contains((long) PAYMENT_SUCCEEDED);
        }, (int) integer(object(request, "pagination"), "page_size")));
        answer.add("meta", new JsonObject());
        return answer;
    }

    private Object qrCode(JsonObject request) {
        String orderNo = request.get("order_no").getAsString();
        String amount = request.get("amount").getAsString();
        JsonObject answer = ok();
        answer.addProperty("qr_code", "PAY|" + orderNo + "|" + amount);
        answer.addProperty("title", "Scan to pay " + amount);
        answer.addProperty("message_localize", "Pay " + amount + " for " + orderNo);
        return answer;
    }

    /** Numbers an invoice the first time; each update raises its order's version. */
    private synchronized Object updateInvoice(JsonObject request) {
        JsonObject invoice = request.getAsJsonObject("invoice");
        boolean first = !invoice.has("tax_invoice_no");
        if (first) {
            String series = invoice.has("invoice_series") ? invoice.get("invoice_series").getAsString() : "INV";
            invoice.addProperty("tax_invoice_no", String.format("%s%06d", series, nextInvoiceNo++));
        }
        String orderCid = invoice.has("order_cid") ? invoice.get("order_cid").getAsString() : "";
        JsonObject answer = ok();
        answer.add("invoice", invoice);
        answer.addProperty("first_copy", first);
        answer.addProperty("order_version", invoiceVersions.merge(orderCid, 1, Integer::sum));
        return answer;
    }

    private JsonArray newestFirst(Predicate<JsonObject> wanted, int pageSize) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject pack : packs.values()) {
            if (wanted.test(pack)) {
                found.add(pack);
            }
        }
        found.sort((a, b) -> Long.compare(integer(b.getAsJsonObject("order"), "id"), integer(a.getAsJsonObject("order"), "id")));
        JsonArray page = new JsonArray();
        found.stream().limit(pageSize > 0 ? pageSize : found.size()).forEach(page::add);
        return page;
    }

    private static List<Long> methodStatuses(JsonObject pack) {
        List<Long> statuses = new ArrayList<>();
        for (JsonElement payment : array(pack, "payments")) {
            for (JsonElement method : array(payment.getAsJsonObject(), "order_payment_methods")) {
                statuses.add(integer(method.getAsJsonObject(), "payment_status"));
            }
        }
        return statuses;
    }

    private static List<Long> longs(JsonArray array) {
        List<Long> values = new ArrayList<>();
        array.forEach(value -> values.add(value.getAsLong()));
        return values;
    }

    private static JsonObject object(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonObject() ? json.getAsJsonObject(name) : new JsonObject();
    }

    private static JsonArray array(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonArray() ? json.getAsJsonArray(name) : new JsonArray();
    }

    private static long integer(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsLong() : 0;
    }

    private static boolean isOk(JsonObject answer) {
        return integer(answer, "error_code") == 0;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", 0);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", code);
        answer.addProperty("error_message", message);
        return answer;
    }
}
