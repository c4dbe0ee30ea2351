package chainstore;

import common.ResponseModel;

/**
 * The server's answer: logout branch.
 */
public class LogoutBranchResponse extends ResponseModel {
}
