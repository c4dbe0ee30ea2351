package dualscreenad;

import common.ResponseModel;

/**
 * The server's answer: ocha dual screen ad.
 */
public class OchaDualScreenAdResponse extends ResponseModel {
}
