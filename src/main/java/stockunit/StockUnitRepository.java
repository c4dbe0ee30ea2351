/*
 * Holds the StockUnitService passed to its constructor in a final field, one per repository
 * instance.
 */
package stockunit;

import com.ixtefen.android.ocha.framework.service.unit.StockUnitService;

/**
 * The stock units, from the server.
 */
public class StockUnitRepository {
    private final StockUnitService service;

    public StockUnitRepository(StockUnitService service) {
        this.service = service;
    }
}
