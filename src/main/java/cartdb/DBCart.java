/*
 * Public-field row holder with no logic; numbers and flags default to zero and false, and strings
 * to null.
 */
package cartdb;

/**
 * A row of this device's carts (table DBCART): the cart as JSON, with the columns it is looked up
 * and synced by.
 */
public class DBCart {
    public String clientId;
    public long serverId;
    /** Changed on the device since the server last took it. */
    public boolean dirty;
    public int printingCount;
    public String cartData;
}
