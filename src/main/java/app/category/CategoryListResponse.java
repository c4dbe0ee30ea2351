package app.category;

import common.ResponseModel;

/**
 * The server's answer: category list.
 */
public class CategoryListResponse extends ResponseModel {
}
