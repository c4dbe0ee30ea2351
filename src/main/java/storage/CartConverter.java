/*
 * Each part's model is serialised as JSON into its row's data column with one shared Gson. Keys,
 * owner ids and the enabled flag stay in typed columns, so rows can be filtered and joined.
 * cartToDb and the part converters form the write side and are shaped for EntityMapper.map.
 * cartFromDb is the read side: it rebuilds a whole cart from a DBHostCart row and the related rows
 * that getCartItems, getCartDiscounts, getCartExtraFees and getMember return.
 */
package storage;

import com.google.gson.Gson;
import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartDiscount;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartExtraFee;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItemPrice;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCart;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartDiscount;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartExtraFee;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartItem;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartItemPrice;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartMember;
import com.ixtefen.android.ocha.framework.db.model.slave.HostCartChild;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import member.Membership;
import storage.EntityMapper.Converter;

/**
 * Converts host carts and their parts between the models and the rows of the host-cart tables.
 * A cart row holds the cart's header; its items, item prices, discounts, extra fees and member
 * are rows of their own tables. Into the database, the flag of the cart converters is the row's
 * canUpdateEnabled; the converters of the parts take it and leave it unused.
 */
public final class CartConverter {
    /**
     * One Gson for every conversion; a Gson instance can be shared between threads.
     */
    private static final Gson GSON = new Gson();

    private CartConverter() {
    }

    public static Converter<Cart, DBHostCart> cartToDbList() {
        return CartConverter::cartToDb;
    }

    /** Its flag is cartFromDb's enabledChildrenOnly. */
    public static Converter<DBHostCart, Cart> cartFromDbList() {
        // Extra data is always dropped on this path, because withExtraData is passed as false.
        return (row, enabledChildrenOnly) -> cartFromDb(row, enabledChildrenOnly, false);
    }

    public static Converter<CartItem, DBHostCartItem> cartItemList() {
        return (item, flag) -> {
            // The price is cleared on a new CartItem, so the caller's item keeps its price. The
            // item's JSON then leaves the price out, since the price has its own
            // DBHostCartItemPrice row, which cartFromDb reads back through priceFromDb.
            CartItem copy = new CartItem(item);
            copy.cartItemPrice = null;
            // The owner column is item.cartId; cartFromDb finds these rows again through the cart
            // row's getCartItems.
            return child(new DBHostCartItem(), item.clientId, item.cartId, item.enabled, copy);
        };
    }

    public static Converter<CartItemPrice, DBHostCartItemPrice> cartItemPriceList() {
        // Unlike the other parts, a price is kept in typed columns rather than JSON. The amount is
        // stored as toPlainString text, so no exponent form is written, e.g. 1E+2 is stored as
        // 100.
        return (price, flag) -> new DBHostCartItemPrice(price.clientId, 0, 0, price.cartItemId, price.itemPriceId,
                price.name, price.price == null ? null : price.price.toPlainString(), null, price.enabled, 0, 0, 0, 0, false);
    }

    public static Converter<CartDiscount, DBHostCartDiscount> discountList() {
        return (discount, flag) -> child(new DBHostCartDiscount(), discount.clientId, discount.cartId, discount.enabled, discount);
    }

    public static Converter<Membership, DBHostCartMember> memberList() {
        return CartConverter::memberToDb;
    }

    public static Converter<CartExtraFee, DBHostCartExtraFee> extraFeeList() {
        // Fees name their cart through cartCid instead of cartId.
        return (fee, flag) -> child(new DBHostCartExtraFee(), fee.clientId, fee.cartCid, fee.enabled, fee);
    }

    /** The cart's row: ids, times, flags and print count in columns, the rest of the header as JSON. */
    public static DBHostCart cartToDb(Cart cart, boolean canUpdateEnabled) {
        // The parts are nulled on a new Cart, so the caller's lists stay as they were. They are
        // left out of the JSON because each part is stored in its own rows.
        Cart header = new Cart(cart);
        header.items = null;
        header.discounts = null;
        header.extraFees = null;
        header.member = null;
        DBHostCart row = new DBHostCart();
        row.clientId = cart.clientId;
        row.hostId = cart.hostId;
        row.serverId = cart.serverId;
        row.enabled = cart.enabled;
        row.addTime = cart.addTime;
        row.updTime = cart.updTime;
        row.printingCount = cart.printingCount;
        row.clientData = cart.clientData;
        row.canUpdateEnabled = canUpdateEnabled;
        row.cartData = GSON.toJson(header);
        return row;
    }

    /**
     * The cart of a row with its parts, items in sequence order. enabledChildrenOnly leaves out
     * disabled items, discounts and fees; the extra data is kept only withExtraData.
     */
    public static Cart cartFromDb(DBHostCart row, boolean enabledChildrenOnly, boolean withExtraData) {
        // A null cartData gives an empty Cart that is filled only from the columns.
        Cart cart = row.cartData == null ? new Cart() : GSON.fromJson(row.cartData, Cart.class);
        // These column values overwrite the same fields parsed from cartData, so the columns win.
        // For example, a row whose printingCount column was changed reads with the new count,
        // whatever count its JSON still holds.
        cart.clientId = row.clientId;
        cart.hostId = row.hostId;
        cart.serverId = row.serverId;
        cart.enabled = row.enabled;
        cart.addTime = row.addTime;
        cart.updTime = row.updTime;
        cart.printingCount = row.printingCount;
        cart.clientData = row.clientData;
        // Items are rebuilt only from their own rows, because cartToDb wrote the header JSON
        // without them.
        cart.items = new ArrayList<>();
        for (DBHostCartItem itemRow : row.getCartItems()) {
            if (itemRow.enabled || !enabledChildrenOnly) {
                CartItem item = GSON.fromJson(itemRow.data, CartItem.class);
                // Each item's price comes from its related price row; an item without one gets a
                // null price.
                item.cartItemPrice = priceFromDb(itemRow.getCartItemPrice());
                cart.items.add(item);
            }
        }
        // The related rows give no guaranteed order, so sorting restores it, e.g. sequences 2, 1
        // come out as 1, 2. List.sort is stable, so items with equal sequence keep their row
        // order.
        cart.items.sort(Comparator.comparingInt(item -> item.sequence));
        cart.discounts = children(row.getCartDiscounts(), CartDiscount.class, enabledChildrenOnly);
        cart.extraFees = children(row.getCartExtraFees(), CartExtraFee.class, enabledChildrenOnly);
        // Items, discounts and fees are always non-null lists here, while a missing member row
        // leaves the member null.
        DBHostCartMember member = row.getMember();
        cart.member = member == null ? null : GSON.fromJson(member.getClientData(), Membership.class);
        // extraData arrives through cartData and is cleared after parsing, so callers who pass
        // false never see it.
        if (!withExtraData) {
            cart.extraData = null;
        }
        return cart;
    }

    /** The member's row, the member as JSON; null for no member. */
    public static DBHostCartMember memberToDb(Membership member, boolean flag) {
        // Null in gives null out, the same result EntityMapper.map produces for a null element.
        if (member == null) {
            return null;
        }
        // The whole member goes in as JSON together with its clientId, enabled flag and cartCid;
        // the other positional arguments are constant zeros, nulls and false.
        return new DBHostCartMember(member.clientId, 0, 0, GSON.toJson(member), member.enabled, 0, 0, false, 0, 0, 0,
                member.cartCid, 0, 0, null);
    }

    /**
     * Shared by the item, discount and fee converters. It fills the common HostCartChild columns,
     * puts the whole model into data as JSON, and returns the same row so a lambda can return it
     * directly.
     */
    private static <E extends HostCartChild> E child(E row, String clientId, String cartClientId, boolean enabled, Object data) {
        row.clientId = clientId;
        row.cartClientId = cartClientId;
        row.enabled = enabled;
        row.data = GSON.toJson(data);
        return row;
    }

    /**
     * The reverse of child: parses each row's data JSON into type, keeping row order and skipping
     * disabled rows when enabledOnly is set. Neither rows nor its elements may be null.
     */
    private static <T> List<T> children(List<? extends HostCartChild> rows, Class<T> type, boolean enabledOnly) {
        List<T> children = new ArrayList<>();
        for (HostCartChild row : rows) {
            if (row.enabled || !enabledOnly) {
                children.add(GSON.fromJson(row.data, type));
            }
        }
        return children;
    }

    /**
     * Builds the price from the typed columns alone; a null row, meaning the item has no price,
     * gives null.
     */
    private static CartItemPrice priceFromDb(DBHostCartItemPrice row) {
        if (row == null) {
            return null;
        }
        CartItemPrice price = new CartItemPrice();
        price.clientId = row.getClientId();
        price.cartItemId = row.getCartItemId();
        price.itemPriceId = row.getItemPriceId();
        price.name = row.getName();
        // The stored text goes back through the BigDecimal string constructor, so the scale
        // survives, e.g. "85.50" reads back as 85.50.
        price.price = row.getPrice() == null ? null : new BigDecimal(row.getPrice());
        price.enabled = row.isEnabled();
        return price;
    }
}
