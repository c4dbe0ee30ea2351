package config;

/**
 * The body of the server request: hamster config.
 */
public class HamsterConfigRequest {
}
