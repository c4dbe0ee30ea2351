package config;

import common.ResponseModel;

/**
 * The server's answer: enum config.
 */
public class EnumConfigResponse extends ResponseModel {
}
