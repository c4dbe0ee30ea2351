/*
 * Wraps the ItemService it is given and keeps it for the repository's lifetime.
 */
package item;

import com.ixtefen.android.ocha.framework.service.item.ItemService;

/**
 * The menu items, from the server.
 */
public class ItemRepository {
    private final ItemService service;

    public ItemRepository(ItemService service) {
        this.service = service;
    }
}
