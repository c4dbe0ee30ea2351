package session;

/**
 * The session with the shop's host device.
 */
public interface ServiceSession {
}
