/*
 * Holds the cash drawer service given at construction and declares no calls of its own.
 */
package cashdrawer;

import com.ixtefen.android.ocha.framework.service.cashdrawer.CashDrawerService;

/**
 * The cash drawer sessions, from the server.
 */
public class CashDrawerRepository {
    private final CashDrawerService service;

    public CashDrawerRepository(CashDrawerService service) {
        this.service = service;
    }
}
