package grid;

/**
 * The body of the server request: update grid pages.
 */
public class UpdateGridPagesRequest {
}
