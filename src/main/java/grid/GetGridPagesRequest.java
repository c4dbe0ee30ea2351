package grid;

/**
 * The body of the server request: get grid pages.
 */
public class GetGridPagesRequest {
}
