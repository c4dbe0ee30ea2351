package config;

import common.ResponseModel;

/**
 * The server's answer: config.
 */
public class ConfigResponse extends ResponseModel {
}
