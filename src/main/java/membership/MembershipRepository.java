/*
 * Wraps the MembershipService it is given and keeps it in a final field for the repository's
 * lifetime.
 */
package membership;

import com.ixtefen.android.ocha.framework.service.membership.MembershipService;

/**
 * The members, from the server.
 */
public class MembershipRepository {
    private final MembershipService service;

    public MembershipRepository(MembershipService service) {
        this.service = service;
    }
}
