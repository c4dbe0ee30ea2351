/*
 * Holds the TaxService passed to its constructor in a final field.
 */
package tax;

import com.ixtefen.android.ocha.framework.service.tax.TaxService;

/**
 * Tax calls to the server.
 */
public class TaxHelper {
    private final TaxService service;

    public TaxHelper(TaxService service) {
        this.service = service;
    }
}
