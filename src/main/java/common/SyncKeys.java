/*
 * Holds static constants only, and the private constructor stops instances.
 */
package common;

/**
 * The keys the sync versions are kept under.
 */
public final class SyncKeys {
    public static final String ORDER = "ORDER";

    private SyncKeys() {
    }
}
