/*
 * Holds the build's country id as a constant; the class cannot be instantiated.
 */
package config;

/**
 * The build's country: this build is for Thailand.
 */
public final class CountryConfig {
    public static final int COUNTRY_ID = 66;

    private CountryConfig() {
    }
}
