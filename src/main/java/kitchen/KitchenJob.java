/*
 * Collects what a kitchen print needs: the current cart, a CartDiff against the cart the kitchen
 * last printed, and a set of item ids for each printer. The constructor computes the diff once.
 * Receipt numbers, timestamp, subtitle and the printer map are public fields for the caller to
 * set. Printing code asks shouldPrint for each item and printer, and asks hasDiff, with isUpdate,
 * whether anything new needs sending.
 */
package kitchen;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.printing.model.Printer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A kitchen print of a cart: the cart as it is now, what changed since the kitchen last printed
 * it, and which items each kitchen printer prints.
 */
public class KitchenJob {
    public final Cart newCart;
    public final CartDiff cartDiff;
    /** The order was sent to the kitchen before: deleted and returned items are printed too. */
    public final boolean isUpdate;
    public List<String> receiptNumbers;
    /** In milliseconds. */
    public long timestamp;
    public boolean showQueueNumber;
    public String subtitle;
    /** The item ids each printer prints, by the printer's client id. */
    public final Map<String, Set<String>> printerItems = new HashMap<>();

    /** printedCart is the cart as the kitchen last printed it, or null on the first print. */
    public KitchenJob(Cart printedCart, Cart newCart, boolean isUpdate) {
        this.newCart = newCart;
        this.isUpdate = isUpdate;
        // With no new cart there is no diff at all. A null printedCart gives a first-print diff.
        this.cartDiff = newCart == null ? null : new CartDiff(printedCart, newCart);
    }

    /**
     * Returns false both when the printer has no entry and when its set lacks the id, so a printer
     * prints nothing until it is added to printerItems.
     */
    public boolean shouldPrint(String itemId, Printer printer) {
        Set<String> itemIds = printerItems.get(printer.clientId);
        return itemIds != null && itemIds.contains(itemId);
    }

    /** A value before and after a change. */
    public static class Change<T> {
        public final T oldValue;
        public final T newValue;

        Change(T oldValue, T newValue) {
            this.oldValue = oldValue;
            this.newValue = newValue;
        }
    }

    /**
     * The changes from the printed cart to the new one. Items are matched by client id: a new or
     * re-enabled item, or a raised quantity, is added; a disabled or removed item, or a lowered
     * quantity, is deleted; a raised returned quantity is returned. Changed lines are copies
     * holding the difference.
     */
    public static class CartDiff {
        public final boolean isFirstPrint;
        public final List<CartItem> addedItems = new ArrayList<>();
        public final List<CartItem> deletedItems = new ArrayList<>();
        public final List<CartItem> returnedItems = new ArrayList<>();
        public Change<String> tableChange;
        public Change<Integer> customerCountChange;
        public Change<String> noteChange;

        CartDiff(Cart printed, Cart cart) {
            isFirstPrint = printed == null;
            if (isFirstPrint) {
                // On a first print the change fields stay null and the lists stay empty, so
                // hasDiff is false.
                return;
            }
            // Values are compared after normalizing, so a null note and an empty note count as
            // equal. Each change is null when nothing differs.
            tableChange = change(table(printed), table(cart));
            customerCountChange = change(printed.customerCount, cart.customerCount);
            noteChange = change(text(printed.note), text(cart.note));
            // Printed items keyed by client id. Each match is removed, so the entries left
            // afterwards are items that are gone from the new cart.
            Map<String, CartItem> before = new LinkedHashMap<>();
            for (CartItem item : items(printed)) {
                before.put(item.clientId, item);
            }
            for (CartItem item : items(cart)) {
                // A new item without a client id never matches, so it is handled like a new line.
                CartItem old = item.clientId == null ? null : before.remove(item.clientId);
                // An item the kitchen saw as disabled counts as added once it is enabled again.
                // While still disabled it is ignored.
                if (old == null || !old.enabled) {
                    if (item.enabled) {
                        addedItems.add(item);
                    }
                } else if (!item.enabled) {
                    // Disabled since the last print: the whole line goes to deletedItems, not just
                    // a difference.
                    deletedItems.add(item);
                } else {
                    // Printed quantity 3 and now 5 gives an added copy with quantity 2. Now 1
                    // gives a deleted copy with quantity 2.
                    if (item.quantity != old.quantity) {
                        CartItem part = new CartItem(item);
                        part.quantity = Math.abs(item.quantity - old.quantity);
                        (item.quantity > old.quantity ? addedItems : deletedItems).add(part);
                    }
                    // Only a rise counts: returned 1 and then 3 gives a returned copy with
                    // returnedQuantity 2. A fall is ignored.
                    if (item.returnedQuantity > old.returnedQuantity) {
                        CartItem part = new CartItem(item);
                        part.returnedQuantity = item.returnedQuantity - old.returnedQuantity;
                        returnedItems.add(part);
                    }
                }
            }
            // Items left unmatched were removed from the cart. Only those the kitchen had as
            // enabled are reported as deleted.
            for (CartItem gone : before.values()) {
                if (gone.enabled) {
                    deletedItems.add(gone);
                }
            }
        }

        /** Deleted and returned items count only in an update. */
        public boolean hasDiff(boolean isUpdate) {
            // With only a lowered quantity, hasDiff(false) is false and hasDiff(true) is true.
            return !addedItems.isEmpty() || tableChange != null || customerCountChange != null || noteChange != null
                    || isUpdate && (!deletedItems.isEmpty() || !returnedItems.isEmpty());
        }

        private static <T> Change<T> change(T oldValue, T newValue) {
            // Objects.equals treats two nulls as equal, so a customer count that is null on both
            // sides gives no change.
            return Objects.equals(oldValue, newValue) ? null : new Change<>(oldValue, newValue);
        }

        private static String table(Cart cart) {
            // Uses the table name first, then the number if it is positive, else empty text. Two
            // carts without a table therefore compare equal.
            return cart.hasTable() ? cart.getTable().tableName : cart.tableNumber > 0 ? String.valueOf(cart.tableNumber) : "";
        }

        private static String text(String text) {
            return text == null ? "" : text;
        }

        private static List<CartItem> items(Cart cart) {
            // A null item list reads as empty, so every enabled printed item is then reported as
            // deleted.
            return cart.items == null ? Collections.<CartItem>emptyList() : cart.items;
        }
    }
}
