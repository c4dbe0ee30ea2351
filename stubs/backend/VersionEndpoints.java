/*
 * STAND-IN for the backend's data-version endpoint (see BackendStandIn).
 */
package backend;

final class VersionEndpoints {
    void register(BackendStandIn backend) {
    }
}
