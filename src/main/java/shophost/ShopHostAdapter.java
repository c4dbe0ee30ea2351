/*
 * Holds the ShopHostInfoService handed to its constructor in a final field for the adapter's whole
 * lifetime.
 */
package shophost;

import com.ixtefen.android.ocha.framework.service.host.ShopHostInfoService;

/**
 * The shop's host device info, from the server.
 */
public class ShopHostAdapter {
    private final ShopHostInfoService service;

    public ShopHostAdapter(ShopHostInfoService service) {
        this.service = service;
    }
}
