/*
 * isEmpty passes the name to StringUtils.isEmpty and returns its answer.
 */
package common;

import util.StringUtils;

/**
 * Checks on the process name.
 */
public final class ProcessChecker {
    private ProcessChecker() {
    }

    /** True when the name is null or has no characters. */
    public static boolean isEmpty(String name) {
        return StringUtils.isEmpty(name);
    }
}
