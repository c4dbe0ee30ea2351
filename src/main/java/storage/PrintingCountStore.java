package storage;

/**
 * A cart store that keeps each cart's printing count.
 */
public interface PrintingCountStore {
    /** Sets the stored cart's printing count to printingCount. */
    void updatePrintingCount(String clientId, int printingCount);
}
