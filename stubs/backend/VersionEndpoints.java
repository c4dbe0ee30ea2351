/*
 * STAND-IN for the backend's data-version endpoint (see BackendStandIn). The shop's data version
 * is the number of changes the backend has made to its data: the writes (update, create,
 * confirm, reject, cancel, disable) it has answered.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

final class VersionEndpoints {
    private static final Pattern WRITE = Pattern.compile("(update|create|confirm|reject|cancel|disable)/$");

    void register(BackendStandIn backend) {
        backend.route("/api/data_version/get/", body -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("error_code", 0);
            answer.addProperty("data_version", backend.answered.stream().filter(path -> WRITE.matcher(path).find()).count());
            return answer;
        });
    }
}
