package extensionsetting;

/**
 * The settings of the shop's extensions.
 */
public class ExtensionSettings {
}
