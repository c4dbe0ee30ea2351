/*
 * Immutable print settings. All five values are fixed by the constructor and read back through
 * getters, so a different layout needs a new PaperData.
 */
package bill;

/**
 * How a bill is laid out on the printer's paper, and which payment of the order it prints.
 */
public class PaperData {
    private final boolean narrow;
    private final boolean showQueueNumber;
    private final boolean hideDineType;
    private final String paymentKey;
    private final boolean extraMargin;

    /**
     * Takes four booleans and a String in a fixed order. Swapping two booleans still compiles, so
     * callers must keep the order narrow, showQueueNumber, hideDineType, paymentKey, extraMargin.
     */
    public PaperData(boolean narrow, boolean showQueueNumber, boolean hideDineType, String paymentKey,
                     boolean extraMargin) {
        this.narrow = narrow;
        this.showQueueNumber = showQueueNumber;
        this.hideDineType = hideDineType;
        this.paymentKey = paymentKey;
        this.extraMargin = extraMargin;
    }

    /** 58 mm paper rather than 80 mm. */
    public boolean isNarrow() {
        return narrow;
    }

    public boolean showQueueNumber() {
        return showQueueNumber;
    }

    public boolean hideDineType() {
        return hideDineType;
    }

    public String getPaymentKey() {
        return paymentKey;
    }

    public boolean hasExtraMargin() {
        return extraMargin;
    }
}
