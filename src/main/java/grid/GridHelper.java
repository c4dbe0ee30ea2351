/*
 * Wraps the GridService it is given and keeps it for the helper's whole lifetime.
 */
package grid;

import com.ixtefen.android.ocha.framework.service.grid.GridService;

/**
 * The menu grid pages, from the server.
 */
public class GridHelper {
    private final GridService service;

    public GridHelper(GridService service) {
        this.service = service;
    }
}
