/*
 * Declares the process-wide object graph as a contract: two inject methods fill fields of objects
 * made elsewhere, and accessors hand out shared services so a narrower graph can take them without
 * building its own.
 */
package app.injection;

import android.app.Application;

import com.google.gson.Gson;
import com.ixtefen.android.ocha.framework.monitor.MonitorService;
import com.ixtefen.android.ocha.framework.service.login.LoginService;
import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp;

import app.login.api.TokenService;
import cache.DiskCache;
import cartadapter.CartAdapter;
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
 * The application graph: one of each binding for the whole process. The session graph
 * (AppComponent) takes what it needs from here.
 */
public interface ApplicationComponent {
    /**
     * Called with an app object this graph did not create, so it fills that object's fields
     * instead of returning anything.
     */
    void inject(OchaMobileApp app);

    void inject(AppLifecycleHandler handler);

    Application application();

    /**
     * From here down, DaggerAppComponent makes each binding on its first call and returns that
     * same object on every later call.
     */
    EventBus eventBus();

    DiskCache diskCache();

    CartAdapter cartAdapter();

    Gson gson();

    OkHttpClient okHttpClient();

    Retrofit retrofit();

    DaoSession daoSession();

    TcpClientProxyService tcpClientProxyService();

    LoginService loginService();

    MonitorService monitorService();

    TokenService tokenService();

    BatchExecutor batchExecutor();

    ListExecutor listExecutor();

    PostExecutionThread postExecutionThread();
}
