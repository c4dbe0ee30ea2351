/*
 * The token returned by connect is kept and reused by subscribe and unsubscribe, so start must run
 * before register and unregister.
 */
package com.ixtefen.android.ocha.framework.service.push;

import com.ixtefen.android.ocha.domain.interactor.login.model.GetLoginTokenResponseModel;

import push.PushProvider;

/**
 * The app's push client: start connects the device to the push provider, register subscribes the
 * logged-in shop and device, unregister drops the subscription.
 */
public class PushClient {
    /**
     * Null until start runs, and replaced on each later start.
     */
    private String token;

    public void start() {
        token = PushProvider.getInstance().connect();
    }

    public void register(GetLoginTokenResponseModel login) {
        // A null login subscribes nothing.
        if (login != null) {
            PushProvider.getInstance().subscribe(token, login.shopId, login.deviceId);
        }
    }

    public void unregister() {
        PushProvider.getInstance().unsubscribe(token);
    }
}
