/*
 * The WorkManager configuration is the builder's defaults, and a new one is built on each call.
 */
package com.ocha.app.base;

import android.app.Application;

import androidx.work.Configuration;

/**
 * The app's base Application: it holds the current language and gives WorkManager its
 * configuration, so WorkManager.getInstance starts without the library's manifest initializer.
 */
public class BaseApplication extends Application implements Configuration.Provider {
    /**
     * Starts empty until it is set.
     */
    protected String mLanguage = "";

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
