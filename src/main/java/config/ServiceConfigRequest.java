package config;

/**
 * The body of the server request: service config.
 */
public class ServiceConfigRequest {
}
