package paging;

/**
 * The paging part of a list answer. The app reads nothing from it.
 */
public class PaginationResult {
}
