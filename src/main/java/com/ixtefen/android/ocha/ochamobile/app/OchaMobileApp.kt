/*
 * Application class that sets up process-wide services at startup, applies a stored language
 * through a locale-specific context, and manages the injection components tied to login and sync.
 * onCreate runs the shared setup first, stops early in processes whose name contains a colon, then
 * loads the language, builds the application component, registers the network receiver and starts
 * the push client. onLoginSuccess builds a login component from the shop data and makes it the
 * session component; startSync swaps in a sync component, stopSync puts the login component back,
 * and logout drops them all. The companion's instance is assigned at the start of onCreate.
 */
package com.ixtefen.android.ocha.ochamobile.app

import session.DateUtil
import session.SyncArgs
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import app.injection.ApiModule
import app.injection.ApplicationComponent
import app.injection.AppComponent
import app.injection.DaggerAppComponent
import com.facebook.stetho.common.ProcessUtil
import com.ixtefen.android.ocha.domain.interactor.login.model.GetLoginTokenResponseModel
import com.ixtefen.android.ocha.framework.di.modules.ServiceModule
import com.ixtefen.android.ocha.framework.monitor.MonitorMetricReporter
import com.ixtefen.android.ocha.framework.monitor.network.MetricBuffer
import com.ixtefen.android.ocha.framework.service.push.PushClient
import com.ocha.app.base.BaseApplication
import com.ixtefen.android.ocha.framework.di.modules.ApplicationModule
import util.ContextHelper
import util.QuantityFormatter
import analytics.Analytics
import logging.Logger2
import receiver.AppLifecycleHandler
import receiver.NetworkStateChangeReceiver
import tracking.Tracker
import resource.ResourceHelper
import eventbus.EventBus
import receipt.ReceiptResources
import java.util.Locale
import config.BaseUrlProvider
import core.ConfigProvider
import core.DataSetup
import core.LocaleSetup
import core.NetworkSetup
import network.ResponseTransformer
import core.SyncManager
import core.Updater
import common.AppInitializer
import common.AppSession
import common.CountryManager
import common.ProcessChecker
import common.ThemeManager
import config.CountryConfig

public class OchaMobileApp : BaseApplication() {
    private lateinit var applicationComponent: ApplicationComponent
    /**
     * The component returned by getSessionComponent: the login component, a sync component from
     * startSync, or null.
     */
    private var sessionComponent: ApiModule? = null
    /**
     * Built once per login and kept through sync cycles so stopSync can restore it; only logout
     * clears it.
     */
    private var loginComponent: ApiModule? = null
    private lateinit var networkStateChangeReceiver: NetworkStateChangeReceiver
    private var sharedPreferences: SharedPreferences? = null
    private var appLifecycleHandler: AppLifecycleHandler? = null
    private var pushClient: PushClient? = null

    /**
     * Epoch milliseconds; while it is still 0, isExpired returns true for any current time.
     */
    private var expiryTime: Long = 0

    public var sessionFlag: Boolean = false

    private var sessionInfo: DateUtil? = null

    /**
     * 1 while a sync started by startSync runs, 0 otherwise, and copied into SyncManager on each
     * change.
     */
    private var syncState = 0

    private lateinit var langContext: Context

    private var tracker: Tracker? = null

    public lateinit var eventBus: EventBus

    /**
     * Builds the application graph and injects this app; startSync, stopSync and onLoginSuccess
     * all build on this component, so it must exist before they run.
     */
    private fun initComponent() {
        applicationComponent = DaggerAppComponent
            .builder()
            .applicationModule(ApplicationModule(this))
            .build()
        applicationComponent.inject(this)
    }

    private fun loadLanguage() {
        // setLanguage dereferences this store with !!, so loadLanguage must have run before it is
        // called.
        if (sharedPreferences == null) {
            sharedPreferences = getSharedPreferences(
                OchaMobileApp::class.java.name,
                Context.MODE_PRIVATE,
            )
        }
        // A stored preference wins; without one, country 66 defaults to "th", 84 to "vi" and any
        // other to "en", and orEmpty turns a null result into an empty string.
        mLanguage = when (CountryConfig.COUNTRY_ID) {
            66 -> sharedPreferences!!.getString("PREFERENCE_LANGUAGE", "th")
            84 -> sharedPreferences!!.getString("PREFERENCE_LANGUAGE", "vi")
            else -> sharedPreferences!!.getString("PREFERENCE_LANGUAGE", "en")
        }.orEmpty()
        applyLocale()
    }

    private fun applyLocale() {
        // From API 24 a new configuration context is built; older versions update the app's own
        // resources in place and return this same context.
        val context = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createLocaleContext(this, mLanguage)
        } else {
            updateLocaleConfig(this, mLanguage)
        }

        langContext = context
        // Each helper gets the localized context, so strings it loads follow mLanguage.
        ContextHelper.setContext(context)
        ReceiptResources.setContext(langContext)
        LocaleSetup.setLanguage(mLanguage)
        ResourceHelper.setContext(langContext)
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun createLocaleContext(context: Context, language: String): Context {
        val locale = Locale(language)
        // Sets the default for the whole process, so date and number formatting also follow the
        // chosen language.
        Locale.setDefault(locale)

        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)

        return context.createConfigurationContext(configuration)
    }

    private fun updateLocaleConfig(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val resources: Resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale
        configuration.setLayoutDirection(locale)

        resources.updateConfiguration(configuration, resources.displayMetrics)

        return context
    }

    /**
     * Dropping both components makes the next onLoginSuccess build fresh ones and create new
     * session data; unregisterPush needs the push client that onCreate starts.
     */
    public fun logout() {
        networkStateChangeReceiver.reset()
        sessionInfo = null
        sessionComponent = null
        loginComponent = null
        networkStateChangeReceiver.reset()
        AppSession.clear()
        unregisterPush()
        syncState = 0
        SyncManager.setSyncState(0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A system configuration change would otherwise replace the app's locale, so the stored
        // language is applied again.
        loadLanguage()
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first because Analytics.init and the metric reporter below read the companion
        // instance.
        instance = this
        langContext = applicationContext
        SyncManager.init(this)
        AppInitializer.init(this)
        ThemeManager.setTheme("thai")
        Logger2.init(this)
        Logger2.enabled = true
        NetworkSetup.init(this, true)
        val processName = ProcessUtil.getProcessName()
        // Secondary processes skip the rest of the initialization
        if (!ProcessChecker.isEmpty(processName) && processName!!.contains(":")) {
            // A process named like "pkg:remote" returns here, leaving the application component,
            // network receiver and push client unset in that process.
            return
        }

        loadLanguage()
        CountryManager.setCountryId(CountryConfig.COUNTRY_ID)
        Analytics.init(instance, false)
        ResponseTransformer.init(this)
        DataSetup.init(this)
        // For a name such as "1.39.0 (DEBUG)" the suffix starts at index 7, and substring(0, 6)
        // yields "1.39.0", the minus one dropping the space; this literal has no suffix and is
        // used as it is.
        val appVersion = "1.39.0".trim { it <= ' ' }
        // Drop the debug suffix from the version name
        ResponseTransformer.appVersion = if (appVersion.contains("(DEBUG)")) appVersion.substring(
            0,
            appVersion.indexOf("(DEBUG)") - 1,
        ) else appVersion
        BaseUrlProvider.init(this)
        Updater.setConfig(ConfigProvider.from(this))
        initComponent()
        // The metrics of the app's calls go to the server: one reporter per process, sending
        // through the current app's service.
        if (MetricBuffer.instance.reporters.none { it is MonitorMetricReporter }) {
            MetricBuffer.instance.reporters.add(MonitorMetricReporter { instance.getApplicationComponent().monitorService() })
        }
        networkStateChangeReceiver = NetworkStateChangeReceiver()
        networkStateChangeReceiver.setLanguage(mLanguage)
        // The receiver listens for connectivity broadcasts from now on, but it only gets its
        // dependencies when onLoginSuccess injects the session component into it.
        registerReceiver(networkStateChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        appLifecycleHandler = AppLifecycleHandler()
        applicationComponent.inject(appLifecycleHandler!!)
        ResponseTransformer.setLifecycleHandler(appLifecycleHandler)
        // Both sides are constant strings, so the second branch is the one taken and mode 2 is
        // set.
        when {
            "thai" == "vietnam" -> {
                ThemeManager.setMode(0)
            }
            "thai" == "thai" -> {
                ThemeManager.setMode(2)
            }
            else -> {
                ThemeManager.setMode(2)
            }
        }
        if (Updater.hasUpdate()) {
            Updater.update(true)
        }
        // Started here, but it is only injected and registered with login data in onLoginSuccess.
        pushClient = PushClient()
        pushClient!!.start()
    }

    public fun getApplicationComponent(): ApplicationComponent = applicationComponent

    public fun getLangContext(): Context = langContext

    public fun getLanguage(): String = mLanguage

    public fun getTracker(): Tracker? = tracker

    public fun getSessionComponent(): ApiModule? = sessionComponent

    public fun isSyncing(): Boolean = syncState == 1

    /**
     * Also true while ResponseTransformer reports its own sync, even when syncState is 0.
     */
    public fun isSyncInProgress(): Boolean = isSyncing() || ResponseTransformer.isSyncing()

    public fun setExpiryTime(expiryTime: Long) {
        this.expiryTime = expiryTime
    }

    public fun setTracker(tracker: Tracker?) {
        this.tracker = tracker
    }

    /**
     * Strictly greater, so at exactly expiryTime the session still counts as valid.
     */
    public fun isExpired(): Boolean = System.currentTimeMillis() > expiryTime

    /**
     * A new component is built on every call, with the version as the sync argument and state 1.
     * isSyncing stays true until stopSync, onLoginSuccess or logout.
     */
    public fun startSync(version: Long) {
        syncState = 1
        // Only sessionComponent is replaced; loginComponent stays intact for stopSync to restore.
        sessionComponent = AppComponent
            .builder()
            .applicationComponent(getApplicationComponent())
            .dateUtil(sessionInfo)
            .syncArgs(SyncArgs(version.toString(), 1))
            .serviceModule(ServiceModule())
            .build()
        SyncManager.setSyncState(syncState)
    }

    public fun stopSync(version: Long) {
        networkStateChangeReceiver.stop()
        syncState = 0
        sessionComponent = null
        // The login component wins; without it but with session data a state-0 component keyed by
        // the version is built, and with neither the session component stays null.
        sessionComponent = loginComponent ?: if (sessionInfo != null) AppComponent.builder()
            .applicationComponent(getApplicationComponent())
            .dateUtil(sessionInfo)
            .syncArgs(SyncArgs(version.toString(), syncState))
            .serviceModule(ServiceModule())
            .build() else null
        SyncManager.setSyncState(syncState)
    }

    public fun setLanguage(language: String) {
        // apply writes asynchronously, while mLanguage and the locale change at once.
        sharedPreferences!!.edit()
            .putString("PREFERENCE_LANGUAGE", language)
            .apply()
        mLanguage = language
        applyLocale()
    }

    public fun onLoginSuccess(login: GetLoginTokenResponseModel) {
        syncState = 0
        networkStateChangeReceiver.reset()
        // Session data is created only on the first login after logout; later logins keep the
        // existing shop and chain key.
        if (sessionInfo == null) {
            val chainKey = login.getChainKey()
            sessionInfo = DateUtil(
                instance,
                login.shopId.toString(),
                chainKey,
            )
        }
        // A kept login component is reused as it is and the receiver, stopped by stopSync,
        // resumes.
        if (loginComponent != null) {
            sessionComponent = loginComponent
            networkStateChangeReceiver.resume()
        } else {
            // The login component's sync argument is the shop id with state 0, unlike startSync,
            // which passes the version with state 1.
            loginComponent = AppComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .dateUtil(sessionInfo)
                .syncArgs(
                    SyncArgs(
                        login.shopId.toString(),
                        0,
                    ),
                )
                .serviceModule(ServiceModule())
                .build()
            sessionComponent = loginComponent
        }
        AppSession.save(login)
        Analytics.setUser(
            login.shopId,
            login.deviceId,
        )
        QuantityFormatter.saveShopId(
            applicationContext,
            login.shopId,
        )
        QuantityFormatter.saveDeviceId(
            applicationContext,
            login.deviceId,
        )
        // Injection must come before the onReceive call below, which runs the receiver with these
        // dependencies.
        sessionComponent!!.inject(networkStateChangeReceiver)
        sessionComponent!!.inject(pushClient!!)
        // An intent with no action and only the "force" extra triggers an immediate pass of the
        // receiver after login.
        val intent = Intent()
        intent.putExtra("force", true)
        networkStateChangeReceiver.onReceive(this, intent)
        ResponseTransformer.setNetworkStateChangeReceiver(networkStateChangeReceiver)
        // Registration comes last, after the push client has been injected with the session
        // component.
        pushClient!!.register(login)
    }

    private fun unregisterPush() {
        pushClient!!.unregister()
    }

    public fun notifyPushClient(model: GetLoginTokenResponseModel?) {
        // Re-registers with the given model; pushClient is only set once onCreate reaches its end,
        // so this throws in processes that returned early.
        pushClient!!.register(model)
    }

    public companion object {
        /**
         * Reading it before onCreate assigns it throws, as with any unset lateinit property.
         */
        public lateinit var instance: OchaMobileApp

        public val app: OchaMobileApp
            get() = instance
    }
}
