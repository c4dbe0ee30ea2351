/*
 * Drives OchaMobileApp's session lifecycle against a BackendStandIn server. Login builds a session
 * graph and a push subscription, logout tears them down, the connectivity receiver syncs unsynced
 * carts, and sync mode swaps the session graph. Carts are saved through the session graph's
 * cartDataStore and checked in the app's DBCart table, where dirty stays true until a sync has
 * taken the cart. Syncing runs off the main thread, so the helpers idle the main looper and poll
 * with short sleeps until the row is clean or ten seconds pass.
 */
package com.ixtefen.android.ocha.ochamobile.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.login.model.GetLoginTokenResponseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import app.injection.ApiModule;
import backend.BackendStandIn;
import cartdb.DBCart;
import common.AppSession;
import config.BaseUrlProvider;
import network.ResponseTransformer;
import push.PushProvider;
import resource.ResourceHelper;

/** OchaMobileApp's session jobs, from the started app, over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    private BackendStandIn backend;
    private OchaMobileApp app;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
        BaseUrlProvider.setBaseUrl(backend.baseUrl());
        // Uses the application Robolectric already created, reached through
        // OchaMobileApp.instance.
        app = OchaMobileApp.instance;
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void loginKeepsTheSessionAndSyncsTheUnsyncedCartsLogoutDropsIt() throws Exception {
        GetLoginTokenResponseModel login = login(901, 11);
        app.onLoginSuccess(login);
        ApiModule graph = app.getSessionComponent();
        assertSame(login, AppSession.getLogin());
        // Login stores the shop and device ids, here 901 and 11, in the default shared
        // preferences.
        assertEquals(901, PreferenceManager.getDefaultSharedPreferences(app).getLong("shop_id", 0));
        assertEquals(11, PreferenceManager.getDefaultSharedPreferences(app).getLong("device_id", 0));
        assertTrue(pushed(901, 11));
        // A second login with the same model keeps the existing session graph.
        app.onLoginSuccess(login);
        assertSame(graph, app.getSessionComponent());
        // Saved while logged in, the cart is dirty and waits for a later sync.
        saveUnsynced(graph, "c1");

        app.logout();
        assertNull(app.getSessionComponent());
        assertNull(AppSession.getLogin());
        assertFalse(pushed(901, 11));
        // With no session after logout, a network change starts no sync, so c1 stays dirty.
        assertFalse(syncedOnNetworkChange("c1"));

        // A new login model with the same ids syncs c1, after which the row holds a server id.
        app.onLoginSuccess(login(901, 11));
        awaitSynced("c1");
        assertNotEquals(0, row("c1").serverId);
        assertFalse(app.isSyncInProgress());
    }

    @Test
    public void theReceiverSyncsWhenTheNetworkComesBackUntilSyncModeStops() throws Exception {
        // Before any login there is no session, and startSync throws a NullPointerException.
        assertThrows(NullPointerException.class, () -> app.startSync(3));
        app.onLoginSuccess(login(902, 12));
        ApiModule loginGraph = app.getSessionComponent();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the broadcast starts no sync. Restoring the saved NetworkInfo
        // lets the next broadcast sync c2.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        saveUnsynced(loginGraph, "c2");
        assertFalse(syncedOnNetworkChange("c2"));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertTrue(syncedOnNetworkChange("c2"));

        // Sync mode 3 puts a different session graph in place and sets both syncing flags.
        // stopSync with the same 3 restores the login graph.
        app.startSync(3);
        assertTrue(app.isSyncing());
        assertTrue(app.isSyncInProgress());
        assertNotSame(loginGraph, app.getSessionComponent());
        app.stopSync(3);
        assertFalse(app.isSyncing());
        assertFalse(app.isSyncInProgress());
        assertSame(loginGraph, app.getSessionComponent());
        saveUnsynced(loginGraph, "c3");
        // After stopSync, a network change no longer syncs carts, so c3 stays dirty.
        assertFalse(syncedOnNetworkChange("c3"));

        app.startSync(4);
        // logout also ends the sync mode started with 4.
        app.logout();
        assertFalse(app.isSyncing());
    }

    @Test
    public void languageIsStoredAppliedAndAppliedAgainOnAConfigurationChange() {
        app.setLanguage("en");
        assertEquals("en", app.getSharedPreferences(OchaMobileApp.class.getName(), Context.MODE_PRIVATE)
                .getString("PREFERENCE_LANGUAGE", null));
        assertLanguage("en");
        // The default Locale is changed to th behind the app's back, and onConfigurationChanged
        // applies en again.
        Locale.setDefault(new Locale("th"));
        app.onConfigurationChanged(new Configuration());
        assertLanguage("en");
    }

    @Test
    public void expiredUntilAFutureExpiryTimeIsSet() {
        // Before setExpiryTime the app reports expired. A time 60 s ahead clears that, and a time
        // 1 ms in the past restores it.
        assertTrue(app.isExpired());
        app.setExpiryTime(System.currentTimeMillis() + 60000);
        assertFalse(app.isExpired());
        app.setExpiryTime(System.currentTimeMillis() - 1);
        assertTrue(app.isExpired());
    }

    private void assertLanguage(String language) {
        assertEquals(language, app.getLanguage());
        assertEquals(language, Locale.getDefault().getLanguage());
        assertEquals(language, app.getLangContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // ResourceHelper's context must follow the language as well.
        assertEquals(language, ResourceHelper.getContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    private static GetLoginTokenResponseModel login(long shopId, long deviceId) {
        GetLoginTokenResponseModel login = new GetLoginTokenResponseModel();
        login.shopId = shopId;
        login.deviceId = deviceId;
        return login;
    }

    /** A cart stored on the device that the server has not taken, as when saved offline. */
    private static void saveUnsynced(ApiModule graph, String clientId) {
        Cart cart = new Cart();
        cart.clientId = clientId;
        cart.items = new ArrayList<>();
        // toBlocking().single() waits for the save to complete, so the row exists before the test
        // goes on.
        graph.cartDataStore().saveCarts(Collections.singletonList(cart)).toBlocking().single();
    }

    /** The network comes back; the cart is left unsynced if no sync started within 300 ms. */
    private boolean syncedOnNetworkChange(String clientId) throws InterruptedException {
        // The broadcast is delivered on the main looper, and idling the looper runs the receiver.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        Thread.sleep(300);
        // If the cart is still dirty and no sync is running after 300 ms, the broadcast started
        // none.
        if (row(clientId).dirty && !ResponseTransformer.isSyncing()) {
            return false;
        }
        awaitSynced(clientId);
        return true;
    }

    private void awaitSynced(String clientId) throws InterruptedException {
        // Polls every 5 ms for up to 10,000 ms, idling the main looper so work posted back to it
        // can run. It stops once the cart is clean and no sync is running, and fails if the cart
        // is still dirty.
        long end = System.currentTimeMillis() + 10000;
        while ((row(clientId).dirty || ResponseTransformer.isSyncing()) && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertFalse(row(clientId).dirty);
    }

    private DBCart row(String clientId) {
        return app.getApplicationComponent().daoSession().getDBCartDao().load(clientId);
    }

    @SuppressWarnings("unchecked")
    private static boolean pushed(long shopId, long deviceId) throws Exception {
        Field subscriptions = PushProvider.class.getDeclaredField("subscriptions");
        subscriptions.setAccessible(true);
        // Each value in subscriptions is a pair of shopId and deviceId. A login counts as pushed
        // when any entry holds both ids.
        for (long[] ids : ((Map<String, long[]>) subscriptions.get(PushProvider.getInstance())).values()) {
            if (ids[0] == shopId && ids[1] == deviceId) {
                return true;
            }
        }
        return false;
    }
}
