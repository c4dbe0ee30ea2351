package config;

/**
 * The body of the server request: free trial config.
 */
public class FreeTrialConfigRequest {
}
