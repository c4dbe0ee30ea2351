package menudata;

/**
 * The menu data the tax rules read.
 */
public class MenuDataStore {
}
