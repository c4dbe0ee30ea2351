/*
 * Holds the StaffService passed to its constructor in a final field, one per repository.
 */
package staff;

import com.ixtefen.android.ocha.framework.service.staff.StaffService;

/**
 * The shop's staff, from the server.
 */
public class StaffRepository {
    private final StaffService service;

    public StaffRepository(StaffService service) {
        this.service = service;
    }
}
