/*
 * One static instance holds the login reply and three public subscription fields. clear replaces
 * the instance, which resets all of them, so a reference taken earlier from getInstance keeps the
 * old state. The static getters read from the current instance and have fallbacks for when no one
 * is logged in.
 */
package common;

import com.ixtefen.android.ocha.domain.interactor.login.model.GetLoginTokenResponseModel;

import java.util.UUID;

import shop.Callback;
import shop.FreeTrial;
import shop.HardwareRental;

/**
 * The logged-in session: the login reply kept for later reads, and the shop's subscription state.
 */
public final class AppSession {
    /**
     * volatile makes the new instance that clear assigns visible to other threads.
     */
    private static volatile AppSession instance = new AppSession();

    private GetLoginTokenResponseModel login;
    public Callback subscription;
    public HardwareRental hardwareRental;
    public FreeTrial freeTrial;

    private AppSession() {
    }

    public static AppSession getInstance() {
        return instance;
    }

    public static void save(GetLoginTokenResponseModel model) {
        // Writes to the current instance, so after clear the login stays null until save runs
        // again.
        instance.login = model;
    }

    public static void clear() {
        instance = new AppSession();
    }

    public static GetLoginTokenResponseModel getLogin() {
        return instance.login;
    }

    public static long getUserId() {
        // With no login this gives 0.
        return instance.login == null ? 0 : instance.login.uid;
    }

    public static Long getShopId() {
        // With no login this gives 0L, never null.
        return instance.login == null ? 0L : instance.login.shopId;
    }

    /** The logged-in shop and device, the key of what is kept per login. */
    public static String getClientId() {
        GetLoginTokenResponseModel model = instance.login;
        // For example, shop 12 and device 3 give "12_3"; with no login it is "0_0".
        return model == null ? "0_0" : model.shopId + "_" + model.deviceId;
    }

    /** A new id for a record made on this device. */
    public static String generateClientId() {
        // A random UUID on every call, not tied to the login.
        return UUID.randomUUID().toString();
    }
}
