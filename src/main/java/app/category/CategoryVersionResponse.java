package app.category;

import common.ResponseModel;

/**
 * The server's answer: category version.
 */
public class CategoryVersionResponse extends ResponseModel {
}
