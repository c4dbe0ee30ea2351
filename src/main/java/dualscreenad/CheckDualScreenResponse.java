package dualscreenad;

import common.ResponseModel;

/**
 * The server's answer: check dual screen.
 */
public class CheckDualScreenResponse extends ResponseModel {
}
