/*
 * Wraps the ItemModifierService passed to its constructor and keeps it in a final field for its
 * lifetime.
 */
package itemmodifier;

import com.ixtefen.android.ocha.framework.service.itemmodifier.ItemModifierService;

/**
 * The item modifiers, from the server.
 */
public class ItemModifierRepository {
    private final ItemModifierService service;

    public ItemModifierRepository(ItemModifierService service) {
        this.service = service;
    }
}
