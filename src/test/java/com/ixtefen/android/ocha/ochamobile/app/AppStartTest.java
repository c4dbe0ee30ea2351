/*
 * Boots OchaMobileApp through Robolectric with its server address taken from a system property. It
 * then checks the app's singleton, its dependency graph, its Retrofit base URL and the language it
 * applies. The backend and the property are set in @BeforeClass, ahead of the test, and cleared
 * after all tests.
 */
package com.ixtefen.android.ocha.ochamobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import backend.BackendStandIn;
import config.BaseUrlProvider;

/** The app's start: `mvn -B test -Dtest=AppStartTest` boots OchaMobileApp against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
        System.setProperty(BaseUrlProvider.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BaseUrlProvider.PROPERTY);
        backend.stop();
    }

    @Test
    public void startsWithItsGraphAndTheStoredLanguage() {
        OchaMobileApp app = (OchaMobileApp) RuntimeEnvironment.getApplication();
        assertSame(app, OchaMobileApp.instance);
        assertSame(app.getApplicationComponent().eventBus(), app.eventBus);
        assertEquals(backend.baseUrl(), app.getApplicationComponent().retrofit().baseUrl().toString());
        // A first start applies th.
        assertLanguage(app, "th");
        System.out.println("OchaMobileApp started: language " + app.getLanguage() + ", server " + BaseUrlProvider.getBaseUrl());

        app.getSharedPreferences(OchaMobileApp.class.getName(), Context.MODE_PRIVATE).edit()
                .putString("PREFERENCE_LANGUAGE", "en").commit();
        // Calling onCreate again makes the app read the stored en preference afresh.
        app.onCreate();
        assertLanguage(app, "en");
    }

    /**
     * The language must agree in three places: the app's getter, the JVM's default Locale, and the
     * first locale of the context from getLangContext.
     */
    private static void assertLanguage(OchaMobileApp app, String language) {
        assertEquals(language, app.getLanguage());
        assertEquals(language, Locale.getDefault().getLanguage());
        assertEquals(language, app.getLangContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
