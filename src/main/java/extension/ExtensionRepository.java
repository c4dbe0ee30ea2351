/*
 * Keeps the extension settings and the batch executor it is given. Both are final and set only at
 * construction.
 */
package extension;

import executor.BatchExecutor;
import extensionsetting.ExtensionSettings;

/**
 * The shop's extensions, from their settings.
 */
public class ExtensionRepository {
    private final ExtensionSettings settings;
    private final BatchExecutor batchExecutor;

    public ExtensionRepository(ExtensionSettings settings, BatchExecutor batchExecutor) {
        this.settings = settings;
        this.batchExecutor = batchExecutor;
    }
}
