/*
 * Holds the version string and the sync state given at construction, both final and never changed
 * afterwards.
 */
package session;

/**
 * Session-graph module: what the session syncs from (a data version, or the shop id at login)
 * and its sync state (1 while syncing).
 */
public class SyncArgs {
    private final String version;
    private final int syncState;

    public SyncArgs(String version, int syncState) {
        this.version = version;
        this.syncState = syncState;
    }
}
