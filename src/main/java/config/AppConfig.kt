/*
 * instance is one shared object. isDebugMode reads the property on every call, so changing the
 * property later changes the answer.
 */
package config

/**
 * App-wide settings. Debug mode is a setting: the system property "ocha.debug" (off unless "true").
 */
class AppConfig private constructor() {
    fun isDebugMode(): Boolean = java.lang.Boolean.getBoolean(DEBUG_PROPERTY)

    companion object {
        const val DEBUG_PROPERTY = "ocha.debug"

        @JvmStatic
        val instance = AppConfig()
    }
}
