package cashdrawer;

import common.ResponseModel;

/**
 * The server's answer: cash drawer session.
 */
public class CashDrawerSession extends ResponseModel {
}
