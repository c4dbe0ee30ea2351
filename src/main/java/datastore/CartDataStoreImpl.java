/*
 * Keeps each cart as a row holding its JSON plus a few columns, and syncs carts with the server.
 * Rows written locally by saveCarts are marked dirty. Rows rebuilt from the server's answer in
 * syncCarts are clean. updateCarts chains save, sync and a fresh read in that order. Every write
 * goes through toRow, which stamps revertableSignature on the cart before it is serialized, so the
 * stored JSON carries it.
 */
package datastore;

import com.google.gson.Gson;
import com.ixtefen.android.ocha.domain.exception.NetworkException;
import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.framework.db.model.DBCartDao;
import com.ixtefen.android.ocha.framework.service.cart.CartService;

import java.util.ArrayList;
import java.util.List;

import cart.CreateOrUpdateCartRequest;
import cartdb.DBCart;
import network.ResponseTransformer;
import rx.Observable;
import session.DaoSession;
import storage.PrintingCountStore;

/**
 * This device's carts, in its DBCART table, sent to the server through CartService. A cart is
 * stored as JSON; the stored cart's signature is what a revert returns to. The printing count is
 * its own column, set by updatePrintingCount.
 */
public class CartDataStoreImpl implements CartDataStore, PrintingCountStore {
    private final Gson gson = new Gson();
    private final DBCartDao dao;
    private final CartService cartService;

    public CartDataStoreImpl(DaoSession daoSession, CartService cartService) {
        this.dao = daoSession.getDBCartDao();
        this.cartService = cartService;
    }

    @Override
    public Observable<Cart> getCart(String clientId) {
        // fromCallable defers the load until subscription. An unknown clientId gives a null row,
        // and toCart turns that into a null cart, which RxJava 1 emits as an item.
        return Observable.fromCallable(() -> toCart(dao.load(clientId)));
    }

    @Override
    public Observable<List<Cart>> getCarts(List<String> clientIds) {
        return Observable.fromCallable(() -> {
            List<Cart> carts = new ArrayList<>();
            // Ids with no row are left out, so the list can be shorter than clientIds, and its
            // order follows the query, not the list passed in.
            for (DBCart row : dao.queryBuilder().where(DBCartDao.Properties.clientId.in(clientIds)).list()) {
                carts.add(toCart(row));
            }
            return carts;
        });
    }

    @Override
    public Observable<Boolean> syncCarts(List<Cart> carts) {
        // An answer without success becomes a NetworkException carrying its code and message,
        // which ends the stream with an error before anything is stored.
        return ResponseTransformer.transform(cartService.createOrUpdateCart(new CreateOrUpdateCartRequest(carts)))
                .map(response -> {
                    if (!response.isSuccess()) {
                        throw new NetworkException(response.errorCode, response.errorMessage);
                    }
                    // The carts in the server's answer, not the ones sent, are stored as clean
                    // rows in one transaction, replacing any row with the same key.
                    List<DBCart> rows = new ArrayList<>();
                    for (Cart cart : response.carts) {
                        rows.add(toRow(cart, false));
                    }
                    dao.insertOrReplaceInTx(rows);
                    return true;
                });
    }

    @Override
    public Observable<List<Cart>> saveCarts(List<Cart> carts) {
        return Observable.fromCallable(() -> {
            // Rows are written dirty in one transaction. The carts emitted are the same objects
            // passed in, now carrying their revertableSignature.
            List<DBCart> rows = new ArrayList<>();
            for (Cart cart : carts) {
                rows.add(toRow(cart, true));
            }
            dao.insertOrReplaceInTx(rows);
            return carts;
        });
    }

    @Override
    public Observable<List<Cart>> updateCarts(List<Cart> carts) {
        // The ids are taken from the input so that the final read covers exactly the carts passed
        // in.
        List<String> clientIds = new ArrayList<>();
        for (Cart cart : carts) {
            clientIds.add(cart.clientId);
        }
        // concatMap keeps the steps in sequence: the sync starts only after the local save, and
        // the re-read only after the server's carts are stored, so the result reflects them. A
        // failed sync ends the stream with an error and leaves the dirty rows in place.
        return saveCarts(carts)
                .concatMap(this::syncCarts)
                .concatMap(synced -> getCarts(clientIds));
    }

    /** Sets the count of a stored cart; an unknown cart is left alone. Posts nothing. */
    @Override
    public void updatePrintingCount(String clientId, int printingCount) {
        // Only the column changes; the count inside cartData's JSON stays old, which is why toCart
        // overwrites it from the column.
        DBCart row = dao.load(clientId);
        if (row != null) {
            row.printingCount = printingCount;
            dao.update(row);
        }
    }

    /** The row of cart, whose signature becomes the one a revert returns to. */
    private DBCart toRow(Cart cart, boolean dirty) {
        // Setting the signature before serializing means the JSON written below carries it, so a
        // reloaded cart reverts to its state at the time it was stored.
        cart.revertableSignature = cart.getSignature();
        DBCart row = new DBCart();
        row.clientId = cart.clientId;
        row.serverId = cart.serverId;
        row.dirty = dirty;
        row.printingCount = cart.printingCount;
        row.cartData = gson.toJson(cart);
        return row;
    }

    /** The stored cart, with the printing count its row holds. */
    private Cart toCart(DBCart row) {
        if (row == null) {
            return null;
        }
        Cart cart = gson.fromJson(row.cartData, Cart.class);
        // The column wins over the count in the JSON, because updatePrintingCount changes only the
        // column.
        cart.printingCount = row.printingCount;
        return cart;
    }
}
