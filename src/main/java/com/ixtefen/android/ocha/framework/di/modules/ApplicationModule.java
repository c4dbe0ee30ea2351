/*
 * Supplies the Application, a DiskCache built on it, and a CartAdapter built from that cache and a
 * helper.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import android.app.Application;

import adapterhelper.CartAdapterHelper;
import cache.DiskCache;
import cartadapter.CartAdapter;

/**
 * The application graph's module: the Application itself, the disk cache and the cart adapter.
 */
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        // Kept so that provideApplication returns the same instance.
        this.application = application;
    }

    public Application provideApplication() {
        return application;
    }

    DiskCache provideDiskCache(Application application) {
        // Each call builds a new cache; the module holds none.
        return new DiskCache(application);
    }

    CartAdapter provideCartAdapter(DiskCache diskCache, CartAdapterHelper helper) {
        return new CartAdapter(diskCache, helper);
    }
}
