package extrafee;

import common.ResponseModel;

/**
 * The server's answer: extra fee list.
 */
public class ExtraFeeListResponse extends ResponseModel {
}
