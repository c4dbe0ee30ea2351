package network;

/**
 * The data this device shares over the network.
 */
public interface NetworkRepository {
}
