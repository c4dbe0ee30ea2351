/*
 * Builds the login, token, config, setting, shop-host, session, shop, sync and account objects
 * that the factories in this package request. The remote APIs ConfigService, LoginService,
 * SettingService, ShopHostInfoService and VersionCheckService come from retrofit.create, and the
 * other methods wrap those, or a DiskCache and a Gson, in concrete implementations. The methods
 * chain by type: a ShopHostInfoService feeds ShopHostAdapter, which feeds ServiceSession, which
 * together with SettingRepository feeds ShopRepository; VersionCheckService feeds AccountService,
 * which feeds LoginCache. The module keeps no fields, and every method other than the
 * retrofit.create ones builds a new object with new on each call.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import android.app.Application;

import app.login.api.AccountService;
import app.login.api.LoginService2;
import app.login.api.LoginCache;
import app.login.api.TokenService;
import app.login.api.TokenStore;

import com.ixtefen.android.ocha.framework.service.config.ConfigService;
import com.ixtefen.android.ocha.framework.service.host.ShopHostInfoService;
import com.ixtefen.android.ocha.framework.service.login.LoginService;
import com.ixtefen.android.ocha.framework.service.login.VersionCheckService;
import com.ixtefen.android.ocha.framework.service.setting.SettingService;
import com.google.gson.Gson;

import retrofit2.Retrofit;

import shop.ShopRepository;
import setting.SettingRepository;
import config.ConfigDataStore;
import shopdata.ShopRepositoryImpl;
import logindata.AccountServiceImpl;
import logindata.LoginCacheImpl;
import logindata.LoginService2Impl;
import logindata.SyncRepositoryImpl;
import logindata.TokenServiceImpl;
import logindata.TokenStoreImpl;
import session.ServiceSession;
import sessiondata.ServiceSessionImpl;
import shophost.ShopHostAdapter;
import configstore.HamsterConfigDataStore;
import executor.PostExecutionThread;
import cache.DiskCache;
import sync.SyncRepository;

public class ServiceModule2 {

    ShopRepository provideShopRepository(DiskCache cache, Gson gson,
                                         SettingRepository settingRepository,
                                         ServiceSession serviceSession) {
        // The arguments go through in the same order as ShopRepositoryImpl's constructor.
        return new ShopRepositoryImpl(cache, gson, settingRepository, serviceSession);
    }

    /**
     * retrofit.create throws IllegalArgumentException if ConfigService is not an interface; the
     * returned object turns each interface call into an HTTP request using this Retrofit's base
     * URL and converters.
     */
    ConfigService provideConfigService(Retrofit retrofit) {
        return retrofit.create(ConfigService.class);
    }

    HamsterConfigDataStore provideHamsterConfigDataStore(ConfigService service,
                                                         Application application) {
        // ConfigDataStore receives the application-wide Context from getApplicationContext rather
        // than the Application instance itself.
        return new ConfigDataStore(service, application.getApplicationContext());
    }

    ServiceSession provideServiceSession(ShopHostAdapter shopHostAdapter, DiskCache diskCache, Gson gson) {
        return new ServiceSessionImpl(shopHostAdapter, diskCache, gson, null, null, null);
    }

    /**
     * LoginService2 here and TokenService below are each built over a LoginService, the type
     * provideLoginService creates from Retrofit.
     */
    LoginService2 provideLoginService2(LoginService service) {
        return new LoginService2Impl(service);
    }

    TokenService provideTokenService(LoginService service) {
        return new TokenServiceImpl(service);
    }

    LoginService provideLoginService(Retrofit retrofit) {
        return retrofit.create(LoginService.class);
    }

    /**
     * This method and provideSyncRepository are public; the others are package-private and
     * reachable only from this package, such as by the factories beside it.
     */
    public TokenStore provideTokenStore(DiskCache cache, Gson gson, PostExecutionThread postExecutionThread) {
        return new TokenStoreImpl(cache, gson, postExecutionThread);
    }

    SettingRepository provideSettingRepository(SettingService service) {
        return new SettingRepository(service);
    }

    SettingService provideSettingService(Retrofit retrofit) {
        return retrofit.create(SettingService.class);
    }

    ShopHostAdapter provideShopHostAdapter(ShopHostInfoService service) {
        return new ShopHostAdapter(service);
    }

    ShopHostInfoService provideShopHostInfoService(Retrofit retrofit) {
        return retrofit.create(ShopHostInfoService.class);
    }

    public SyncRepository provideSyncRepository(DiskCache cache, Gson gson) {
        return new SyncRepositoryImpl(cache, gson);
    }

    /**
     * Returns a LoginCache that depends on the AccountService from provideAccountService, so
     * that binding must also resolve.
     */
    LoginCache provideLoginCache(DiskCache diskCache, Gson gson, AccountService accountService) {
        return new LoginCacheImpl(diskCache, gson, accountService);
    }

    AccountService provideAccountService(VersionCheckService versionCheckService) {
        return new AccountServiceImpl(versionCheckService);
    }

    VersionCheckService provideVersionCheckService(Retrofit retrofit) {
        return retrofit.create(VersionCheckService.class);
    }
}
