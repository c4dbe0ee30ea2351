package grid;

import common.ResponseModel;

/**
 * The server's answer: grid pages.
 */
public class GridPagesResponse extends ResponseModel {
}
