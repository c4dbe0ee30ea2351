/*
 * Builds the networking chain. A cookie jar and logging feed the OkHttpClient, which together with
 * Gson backs Retrofit, and Retrofit makes the login and monitor service interfaces;
 * TokenServiceImpl then wraps the login service. The host-device client is built separately, from
 * the event bus.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import android.app.Application;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.google.gson.Gson;
import com.ixtefen.android.ocha.framework.monitor.FileLogger;
import com.ixtefen.android.ocha.framework.monitor.MonitorService;
import com.ixtefen.android.ocha.framework.monitor.network.NetMetrics;
import com.ixtefen.android.ocha.framework.service.login.LoginService;

import app.login.api.TokenService;
import config.BaseUrlProvider;
import eventbus.EventBus;
import logindata.TokenServiceImpl;
import network.TcpClientProxyService;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application graph's network module: the HTTP client (its lines to the log file, its calls'
 * metrics to the metric reporters) and Retrofit at the server's base URL, the login and monitor
 * services, and the client of the shop's host device.
 */
public class NetworkModule {

    TcpClientProxyService provideTcpClientProxyService(EventBus eventBus) {
        return new TcpClientProxyService(eventBus);
    }

    ClearableCookieJar provideCookieJar(Application application) {
        return new ClearableCookieJar();
    }

    Gson provideGson() {
        return new Gson();
    }

    OkHttpClient provideOkHttpClient(ClearableCookieJar cookieJar) {
        // The BASIC level logs only each request line and response line to FileLogger, with no
        // headers or bodies; every call's events also go to NetMetrics' listener factory.
        return new OkHttpClient.Builder().cookieJar(cookieJar)
                .addInterceptor(new HttpLoggingInterceptor(new FileLogger()).setLevel(HttpLoggingInterceptor.Level.BASIC))
                .eventListenerFactory(NetMetrics.getListenerFactory())
                .build();
    }

    Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(BaseUrlProvider.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    LoginService provideLoginService(Retrofit retrofit) {
        // Retrofit implements the interface at runtime from its annotations.
        return retrofit.create(LoginService.class);
    }

    public MonitorService provideMonitorService(Retrofit retrofit) {
        return retrofit.create(MonitorService.class);
    }

    TokenService provideTokenService(LoginService loginService) {
        return new TokenServiceImpl(loginService);
    }
}
