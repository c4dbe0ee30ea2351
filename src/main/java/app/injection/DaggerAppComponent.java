/*
 * Builds the application graph by hand: the constructor wires one Provider per binding, and most
 * are wrapped so the first get() builds the object and later calls return it. Providers feed one
 * another, so asking for a late binding such as the token service pulls in the login service,
 * Retrofit, OkHttp, the cookie jar, Gson and the application in turn. Builder is the only way in:
 * it takes the ApplicationModule, makes its own NetworkModule, and passes both to the constructor,
 * after which every accessor just calls get() on its field.
 */
package app.injection;

import android.app.Application;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.google.gson.Gson;
import com.ixtefen.android.ocha.framework.di.modules.ApplicationModule;
import com.ixtefen.android.ocha.framework.di.modules.CartAdapterFactory;
import com.ixtefen.android.ocha.framework.di.modules.CartServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.ConfigRepositoryFactory;
import com.ixtefen.android.ocha.framework.di.modules.CookieJarFactory;
import com.ixtefen.android.ocha.framework.di.modules.GsonFactory;
import com.ixtefen.android.ocha.framework.di.modules.LoginHelperFactory;
import com.ixtefen.android.ocha.framework.di.modules.LoginServiceFactory3;
import com.ixtefen.android.ocha.framework.di.modules.NetworkModule;
import com.ixtefen.android.ocha.framework.di.modules.OkHttpClientFactory;
import com.ixtefen.android.ocha.framework.di.modules.RetrofitFactory;
import com.ixtefen.android.ocha.framework.monitor.MonitorService;
import com.ixtefen.android.ocha.framework.service.login.LoginService;
import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp;

import javax.inject.Provider;

import adapterhelper.CartAdapterHelper;
import app.login.api.TokenService;
import cache.DiskCache;
import cartadapter.CartAdapter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import eventbus.EventBus;
import executor.BatchExecutor;
import executor.ListExecutor;
import executor.PostExecutionThread;
import network.TcpClientProxyService;
import okhttp3.OkHttpClient;
import receiver.AppLifecycleHandler;
import retrofit2.Retrofit;
import session.DaoSession;

/**
 * The application graph, written in the shape Dagger generates: ApplicationModule and
 * NetworkModule, each binding made once, when first asked for.
 */
public final class DaggerAppComponent implements ApplicationComponent {
    private final Provider<Application> applicationProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<DiskCache> diskCacheProvider;
    private final Provider<CartAdapter> cartAdapterProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ClearableCookieJar> cookieJarProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<DaoSession> daoSessionProvider;
    private final Provider<TcpClientProxyService> tcpClientProxyServiceProvider;
    private final Provider<LoginService> loginServiceProvider;
    private final Provider<MonitorService> monitorServiceProvider;
    private final Provider<TokenService> tokenServiceProvider;
    private final Provider<BatchExecutor> batchExecutorProvider;
    private final Provider<ListExecutor> listExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private DaggerAppComponent(ApplicationModule applicationModule, NetworkModule networkModule) {
        // Not wrapped in scoped, so each get() calls provideApplication again; whether that yields
        // one object depends on ApplicationModule.
        applicationProvider = applicationModule::provideApplication;
        eventBusProvider = scoped(EventBus::new);
        // Lines run in dependency order: each provider is assigned before a later line hands it to
        // a factory or lambda, so reordering these assignments breaks the wiring.
        diskCacheProvider = scoped(CartServiceFactory.create(applicationModule, applicationProvider));
        // The CartAdapterHelper provider is scoped here but kept in no field, so that one helper
        // reaches only the cart adapter and the component never exposes it.
        cartAdapterProvider = scoped(CartAdapterFactory.create(applicationModule, diskCacheProvider,
                scoped(CartAdapterHelper::new)));
        gsonProvider = scoped(GsonFactory.create(networkModule));
        cookieJarProvider = scoped(CookieJarFactory.create(networkModule, applicationProvider));
        okHttpClientProvider = scoped(OkHttpClientFactory.create(networkModule, cookieJarProvider));
        retrofitProvider = scoped(RetrofitFactory.create(networkModule, okHttpClientProvider, gsonProvider));
        // DaoSession.open runs only when the session is first requested, not while the graph is
        // being built.
        daoSessionProvider = scoped(() -> DaoSession.open(applicationProvider.get()));
        tcpClientProxyServiceProvider = scoped(ConfigRepositoryFactory.create(networkModule, eventBusProvider));
        loginServiceProvider = scoped(LoginServiceFactory3.create(networkModule, retrofitProvider));
        // Uses the same scoped Retrofit as the login service, so both come from one OkHttpClient
        // and one Gson.
        monitorServiceProvider = scoped(() -> networkModule.provideMonitorService(retrofitProvider.get()));
        tokenServiceProvider = scoped(LoginHelperFactory.create(networkModule, loginServiceProvider));
        // The three executors and PostExecutionThread take no inputs, so each single instance
        // comes from its no-argument constructor on first use.
        batchExecutorProvider = scoped(BatchExecutor::new);
        listExecutorProvider = scoped(ListExecutor::new);
        postExecutionThreadProvider = scoped(PostExecutionThread::new);
    }

    /** One instance, made when first asked for. */
    static <T> Provider<T> scoped(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(OchaMobileApp app) {
        // Sets the same EventBus instance that eventBus() returns, so the app and every other user
        // of this component share one bus.
        app.eventBus = eventBusProvider.get();
    }

    @Override
    public void inject(AppLifecycleHandler handler) {
    }

    @Override
    public Application application() {
        return applicationProvider.get();
    }

    @Override
    public EventBus eventBus() {
        return eventBusProvider.get();
    }

    @Override
    public DiskCache diskCache() {
        return diskCacheProvider.get();
    }

    @Override
    public CartAdapter cartAdapter() {
        return cartAdapterProvider.get();
    }

    @Override
    public Gson gson() {
        return gsonProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
        return okHttpClientProvider.get();
    }

    @Override
    public Retrofit retrofit() {
        return retrofitProvider.get();
    }

    @Override
    public DaoSession daoSession() {
        return daoSessionProvider.get();
    }

    @Override
    public TcpClientProxyService tcpClientProxyService() {
        return tcpClientProxyServiceProvider.get();
    }

    @Override
    public LoginService loginService() {
        return loginServiceProvider.get();
    }

    @Override
    public MonitorService monitorService() {
        return monitorServiceProvider.get();
    }

    @Override
    public TokenService tokenService() {
        return tokenServiceProvider.get();
    }

    @Override
    public BatchExecutor batchExecutor() {
        return batchExecutorProvider.get();
    }

    @Override
    public ListExecutor listExecutor() {
        return listExecutorProvider.get();
    }

    @Override
    public PostExecutionThread postExecutionThread() {
        return postExecutionThreadProvider.get();
    }

    /**
     * Only the ApplicationModule can be supplied; NetworkModule has no setter and is always
     * created fresh in build().
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // A null argument fails at once here through checkNotNull, rather than later inside
            // the graph.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public ApplicationComponent build() {
            // Throws if applicationModule() was never called, since the constructor has no default
            // for it.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new DaggerAppComponent(applicationModule, new NetworkModule());
        }
    }
}
