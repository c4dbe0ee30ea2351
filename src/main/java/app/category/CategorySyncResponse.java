package app.category;

import common.ResponseModel;

/**
 * The server's answer: category sync.
 */
public class CategorySyncResponse extends ResponseModel {
}
