/*
 * Keeps the DualScreenService it is built with for later server calls; no other state is held and
 * nothing runs at construction.
 */
package dualscreenimpl;

import com.ixtefen.android.ocha.framework.service.dualscreen.DualScreenService;
import dualscreen.DualScreenHelper;

/**
 * DualScreenHelper over the server's dual-screen endpoints.
 */
public class DualScreenHelperImpl implements DualScreenHelper {
    private final DualScreenService service;

    public DualScreenHelperImpl(DualScreenService service) {
        this.service = service;
    }
}
