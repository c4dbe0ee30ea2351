/*
 * STAND-IN for the backend's monitor endpoints (see BackendStandIn): it keeps the app metric
 * reports and the log files it is sent, a log file's content decoded from base64.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class MonitorEndpoints {
    public final BlockingQueue<JsonObject> metricReports = new LinkedBlockingQueue<>();
    public final BlockingQueue<JsonObject> logFiles = new LinkedBlockingQueue<>();

    public void register(BackendStandIn backend) {
        backend.route("/api/misc/app_metric/report/", this::report);
        backend.route("/api/misc/app_log/upload/", this::upload);
    }

    private Object report(JsonObject request) {
        request.getAsJsonArray("metrics").forEach(metric -> metricReports.add(metric.getAsJsonObject()));
        return ok();
    }

    private Object upload(JsonObject request) {
        JsonObject file = request.deepCopy();
        file.addProperty("content", new String(Base64.getDecoder().decode(request.get("content").getAsString()), StandardCharsets.ISO_8859_1));
        logFiles.add(file);
        return ok();
    }

    private static JsonObject ok() {
        JsonObject response = new JsonObject();
        response.addProperty("error_code", 0);
        return response;
    }
}
