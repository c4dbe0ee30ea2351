package config;

/**
 * The body of the server request: enum config.
 */
public class EnumConfigRequest {
}
