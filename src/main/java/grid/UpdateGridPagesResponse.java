package grid;

import common.ResponseModel;

/**
 * The server's answer: update grid pages.
 */
public class UpdateGridPagesResponse extends ResponseModel {
}
