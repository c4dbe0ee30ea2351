/*
 * STAND-IN for the backend's config endpoints (see BackendStandIn). It keeps the shop's config and
 * its enum config as key-value pairs, and answers each with what it holds.
 */
package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigEndpoints {
    public final Map<String, String> config = new ConcurrentHashMap<>();
    public final Map<String, String> enums = new ConcurrentHashMap<>();

    void register(BackendStandIn backend) {
        backend.route("/api/config/", body -> Map.of("error_code", 0, "data", new HashMap<>(config)));
        backend.route("/api/enum/config/get/", body -> Map.of("error_code", 0, "data", new HashMap<>(enums)));
    }
}
