package cashdrawer;

import common.ResponseModel;

/**
 * The server's answer: cash drawer.
 */
public class CashDrawerResponse extends ResponseModel {
}
