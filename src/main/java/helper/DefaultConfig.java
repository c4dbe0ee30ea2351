/*
 * A single ConfigRepository2 built eagerly at class load. The private constructor means
 * getInstance always returns that same object.
 */
package helper;

import configdefault.ConfigRepository2;

/**
 * The built-in default configuration, one per process.
 */
public final class DefaultConfig implements ConfigRepository2 {
    private static final DefaultConfig INSTANCE = new DefaultConfig();

    private DefaultConfig() {
    }

    public static DefaultConfig getInstance() {
        return INSTANCE;
    }
}
