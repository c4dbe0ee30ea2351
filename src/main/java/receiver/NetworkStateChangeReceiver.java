/*
 * Receives broadcasts and, unless stopped or not yet injected, gathers the client ids of carts
 * flagged dirty and hands those carts to the sync task. stop, resume and reset toggle a flag
 * checked at the start of onReceive. reset also drops the injected session objects, so later
 * broadcasts do nothing until new ones are set.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtefen.android.ocha.framework.db.model.DBCartDao;

import java.util.ArrayList;
import java.util.List;

import app.cart.task.CartListSyncTask;
import cartdb.DBCart;
import datastore.CartDataStore;
import session.DaoSession;

/**
 * Runs the session's data sync when the network comes back, or when asked with the "force" extra:
 * the carts changed on this device that the server has not taken yet are sent through the cart
 * store.
 */
public class NetworkStateChangeReceiver extends BroadcastReceiver {
    /** Set by the session graph (ApiModule.inject); null while no one is logged in. */
    public DaoSession daoSession;
    public CartDataStore cartDataStore;
    public CartListSyncTask cartListSyncTask;
    private String language;
    private boolean stopped;

    public void setLanguage(String language) {
        this.language = language;
    }

    /** Ends the sync and forgets the session; the next login injects a new one. */
    public void reset() {
        // stop unsubscribes the task in flight before the references are cleared; the flag is then
        // lowered so that the new injection alone decides.
        stop();
        stopped = false;
        daoSession = null;
        cartDataStore = null;
        cartListSyncTask = null;
    }

    /** Ends the sync in flight; none starts until resume or reset. */
    public void stop() {
        stopped = true;
        if (cartListSyncTask != null) {
            cartListSyncTask.unsubscribe();
        }
    }

    public void resume() {
        stopped = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the force extra the device must have a connected active network; with it, the
        // connectivity check is skipped. A null task means nothing has been injected, and the
        // broadcast is dropped.
        if (stopped || cartListSyncTask == null
                || !intent.getBooleanExtra("force", false) && !isConnected(context)) {
            return;
        }
        List<String> clientIds = new ArrayList<>();
        for (DBCart row : daoSession.getDBCartDao().queryBuilder()
                .where(DBCartDao.Properties.dirty.eq(true)).list()) {
            clientIds.add(row.clientId);
        }
        // Nothing is sent when no cart is dirty.
        if (!clientIds.isEmpty()) {
            // toBlocking().single() blocks onReceive until the store emits, and throws unless it
            // emits exactly one item.
            cartListSyncTask.executeNoCallback(cartDataStore.getCarts(clientIds).toBlocking().single());
        }
    }

    private static boolean isConnected(Context context) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as not
        // connected.
        return network != null && network.isConnected();
    }
}
