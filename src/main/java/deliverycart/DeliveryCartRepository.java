/*
 * Keeps the DeliveryCartService it is given; no other state is held and nothing runs at
 * construction.
 */
package deliverycart;

import com.ixtefen.android.ocha.framework.service.delivery.deliverycart.service.DeliveryCartService;

/**
 * The delivery orders, from the server.
 */
public class DeliveryCartRepository {
    private final DeliveryCartService service;

    public DeliveryCartRepository(DeliveryCartService service) {
        this.service = service;
    }
}
