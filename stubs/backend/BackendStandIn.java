/*
 * STAND-IN for the app's backend server, which can't be had here. A small HTTP server on
 * 127.0.0.1 that answers the /api/... endpoints the app's Retrofit services call, from state it
 * keeps and computes from each request. Each area of endpoints lives in its own class beside this
 * one and is registered in start().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class BackendStandIn {
    public final Gson gson = new Gson();
    private final Map<String, Function<JsonObject, Object>> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** The paths of the requests answered so far, in order. */
    final List<String> answered = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    public final SubscriptionEndpoints subscriptions = new SubscriptionEndpoints();
    public final ConfigEndpoints config = new ConfigEndpoints();
    public final MonitorEndpoints monitor = new MonitorEndpoints();

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a stand-in on a free port of 127.0.0.1 with every area's endpoints. */
    public static BackendStandIn start() throws IOException {
        BackendStandIn backend = new BackendStandIn();
        new VersionEndpoints().register(backend);
        backend.monitor.register(backend);
        new OrderEndpoints().register(backend);
        new CartEndpoints().register(backend);
        backend.subscriptions.register(backend);
        backend.config.register(backend);
        new ImageEndpoints().register(backend);
        backend.server.start();
        return backend;
    }

    /** The base URL the app's setting is pointed at, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers POST path with what the handler returns for the JSON body, serialised by Gson. */
    public void route(String path, Function<JsonObject, Object> handler) {
        routes.put(path, handler);
    }

    /** Answers GET path with the PNG image's bytes. */
    public void image(String path, byte[] png) {
        images.put(path, png);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] image = images.get(exchange.getRequestURI().getPath());
        if (image != null) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith("/")) {
            path += "/";
        }
        Function<JsonObject, Object> handler = routes.get(path);
        int status = 200;
        String answer;
        if (handler == null) {
            status = 404;
            answer = "{\"error_code\":404,\"error_message\":\"no endpoint " + path + "\"}";
        } else {
            JsonElement body;
            try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                body = JsonParser.parseReader(reader);
            }
            try {
                answer = gson.toJson(handler.apply(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject()));
                answered.add(path);
            } catch (RuntimeException e) {
                status = 500;
                answer = "{\"error_code\":500,\"error_message\":" + gson.toJson(String.valueOf(e.getMessage())) + "}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
