/*
 * Keeps a local and a remote checkout source and a batch executor, all given at construction and
 * held final. It exposes no calls of its own, so it only gathers these three for later use.
 */
package checkout;

import checkoutlocal.CheckoutLocalRepository;
import checkoutremote.CheckoutRemoteRepository;
import executor.BatchExecutor;

/**
 * Checkout data, from the device and the server.
 */
public class CheckoutRepository {
    private final CheckoutLocalRepository local;
    private final CheckoutRemoteRepository remote;
    private final BatchExecutor batchExecutor;

    public CheckoutRepository(CheckoutLocalRepository local, CheckoutRemoteRepository remote, BatchExecutor batchExecutor) {
        this.local = local;
        this.remote = remote;
        this.batchExecutor = batchExecutor;
    }
}
