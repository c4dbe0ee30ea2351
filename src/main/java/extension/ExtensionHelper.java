/*
 * Keeps the ExtensionService it is given; no other state is held and nothing runs at construction.
 */
package extension;

import com.ixtefen.android.ocha.framework.service.cart.ExtensionService;

/**
 * Extension calls to the server.
 */
public class ExtensionHelper {
    private final ExtensionService service;

    public ExtensionHelper(ExtensionService service) {
        this.service = service;
    }
}
