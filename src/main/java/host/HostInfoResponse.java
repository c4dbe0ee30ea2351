package host;

import common.ResponseModel;

/**
 * The server's answer: host info.
 */
public class HostInfoResponse extends ResponseModel {
}
