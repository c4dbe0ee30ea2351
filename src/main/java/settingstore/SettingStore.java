package settingstore;

/**
 * The shop settings kept on the device.
 */
public class SettingStore {
}
