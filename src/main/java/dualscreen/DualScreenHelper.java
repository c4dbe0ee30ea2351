package dualscreen;

/**
 * Dual-screen calls to the server.
 */
public interface DualScreenHelper {
}
