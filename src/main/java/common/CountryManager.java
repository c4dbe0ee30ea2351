/*
 * Holds the country id in a static field, which is 0 until setCountryId runs.
 */
package common;

/**
 * The country the app runs for, by its calling code (66 Thailand, 84 Vietnam).
 */
public final class CountryManager {
    private static int countryId;

    private CountryManager() {
    }

    public static void setCountryId(int id) {
        countryId = id;
    }
}
