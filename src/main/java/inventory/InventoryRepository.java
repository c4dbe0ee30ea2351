/*
 * Wraps the InventoryService it is given, keeping that service for the repository's lifetime.
 */
package inventory;

import com.ixtefen.android.ocha.framework.service.inventory.InventoryService;

/**
 * The stock, from the server.
 */
public class InventoryRepository {
    private final InventoryService service;

    public InventoryRepository(InventoryService service) {
        this.service = service;
    }
}
