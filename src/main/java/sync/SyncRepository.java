package sync;

/**
 * The sync state kept on the device.
 */
public interface SyncRepository {
}
