package app.category;

import common.ResponseModel;

/**
 * The server's answer: category.
 */
public class CategoryResponse extends ResponseModel {
}
