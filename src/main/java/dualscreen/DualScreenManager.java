package dualscreen;

/**
 * The customer-facing second screen.
 */
public interface DualScreenManager {
}
