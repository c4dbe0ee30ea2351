/*
 * Immutable pair: both parts are final and set once, and neither is checked for null.
 */
package paging;

/**
 * Items with what goes with them (a page's meta data, an index).
 */
public class PagedResult<I, M> {
    public final I items;
    public final M meta;

    public PagedResult(I items, M meta) {
        this.items = items;
        this.meta = meta;
    }
}
