/*
 * Builds the per-session object graph by hand: the constructor turns every binding into a
 * javax.inject.Provider wired to the providers it needs, and each ApiModule accessor just calls
 * get() on one of them. The first providers reach back into ApplicationComponent on each call.
 * ServiceModule and ServiceModule2 factories build the network services from the shared Retrofit
 * and the repositories over those services. Plain lambdas build the cart tasks. The Builder needs
 * the application component, DateUtil and SyncArgs before build().
 */
package app.injection;

import android.app.Application;

import com.google.gson.Gson;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;
import com.ixtefen.android.ocha.framework.di.modules.AdapterFactory;
import com.ixtefen.android.ocha.framework.di.modules.ApiClientFactory;
import com.ixtefen.android.ocha.framework.di.modules.ApplicationBindingFactory;
import com.ixtefen.android.ocha.framework.di.modules.ApplicationHelperFactory;
import com.ixtefen.android.ocha.framework.di.modules.AuthServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.CartModelFactory;
import com.ixtefen.android.ocha.framework.di.modules.CartRepositoryFactory;
import com.ixtefen.android.ocha.framework.di.modules.CartRepositoryFactory2;
import com.ixtefen.android.ocha.framework.di.modules.CartServiceFactory2;
import com.ixtefen.android.ocha.framework.di.modules.CashDrawerBindingFactory;
import com.ixtefen.android.ocha.framework.di.modules.CashDrawerServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.CategoryRepositoryFactory;
import com.ixtefen.android.ocha.framework.di.modules.CategoryServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.ChainStoreServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.CompositeServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.ConfigAwareServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.ConfigCacheFactory;
import com.ixtefen.android.ocha.framework.di.modules.ConfigHelperFactory;
import com.ixtefen.android.ocha.framework.di.modules.ConfigServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.ConfigServiceFactory2;
import com.ixtefen.android.ocha.framework.di.modules.DataStoreFactory;
import com.ixtefen.android.ocha.framework.di.modules.DeliveryCartBindingFactory;
import com.ixtefen.android.ocha.framework.di.modules.DeliveryCartServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.DependencyAccessorFactory;
import com.ixtefen.android.ocha.framework.di.modules.DiscountBindingFactory;
import com.ixtefen.android.ocha.framework.di.modules.DiscountServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.DualScreenFactory;
import com.ixtefen.android.ocha.framework.di.modules.DualScreenServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.ExtensionHelperFactory;
import com.ixtefen.android.ocha.framework.di.modules.ExtensionServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.ExtraFeeServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.GridHelperFactory;
import com.ixtefen.android.ocha.framework.di.modules.GridServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.GsonServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.InventoryServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.ItemBindingFactory;
import com.ixtefen.android.ocha.framework.di.modules.ItemModifierRepositoryFactory;
import com.ixtefen.android.ocha.framework.di.modules.ItemModifierServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.ItemServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.LedgerSessionFactory;
import com.ixtefen.android.ocha.framework.di.modules.LoginRepositoryFactory;
import com.ixtefen.android.ocha.framework.di.modules.LoginRepositoryFactory2;
import com.ixtefen.android.ocha.framework.di.modules.LoginServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.LoginServiceFactory2;
import com.ixtefen.android.ocha.framework.di.modules.LoginSessionFactory;
import com.ixtefen.android.ocha.framework.di.modules.MembershipRepositoryFactory;
import com.ixtefen.android.ocha.framework.di.modules.MembershipServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.OrderRepositoryFactory;
import com.ixtefen.android.ocha.framework.di.modules.OrderServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.PermissionServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.PrintLogBindingFactory;
import com.ixtefen.android.ocha.framework.di.modules.PrintLogServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.PrinterBindingFactory;
import com.ixtefen.android.ocha.framework.di.modules.PrinterServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.ReceiptRepositoryFactory;
import com.ixtefen.android.ocha.framework.di.modules.RepositoryFactory;
import com.ixtefen.android.ocha.framework.di.modules.ServiceGsonFactory;
import com.ixtefen.android.ocha.framework.di.modules.ServiceModule;
import com.ixtefen.android.ocha.framework.di.modules.ServiceModule2;
import com.ixtefen.android.ocha.framework.di.modules.ServiceSessionFactory;
import com.ixtefen.android.ocha.framework.di.modules.SettingBindingFactory;
import com.ixtefen.android.ocha.framework.di.modules.SettingLocalBindingFactory;
import com.ixtefen.android.ocha.framework.di.modules.SettingServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.SettingServiceRetrofitFactory;
import com.ixtefen.android.ocha.framework.di.modules.ShopHostAdapterFactory;
import com.ixtefen.android.ocha.framework.di.modules.ShopHostInfoBindingFactory;
import com.ixtefen.android.ocha.framework.di.modules.ShopHostInfoServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.ShopHostInfoServiceFactory2;
import com.ixtefen.android.ocha.framework.di.modules.ShopRepositoryFactory;
import com.ixtefen.android.ocha.framework.di.modules.StaffHelperFactory;
import com.ixtefen.android.ocha.framework.di.modules.StaffServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.StockUnitServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.SubscriptionHelperFactory;
import com.ixtefen.android.ocha.framework.di.modules.SubscriptionServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.SyncAdapterFactory;
import com.ixtefen.android.ocha.framework.di.modules.TableServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.TaxHelperFactory;
import com.ixtefen.android.ocha.framework.di.modules.TaxServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.VersionCheckFactory;
import com.ixtefen.android.ocha.framework.di.modules.VersionCheckRepositoryFactory;
import com.ixtefen.android.ocha.framework.di.modules.VersionCheckServiceFactory;
import com.ixtefen.android.ocha.framework.di.modules.VersionCheckServiceFactory2;
import com.ixtefen.android.ocha.framework.di.modules.VersionRepositoryFactory;
import com.ixtefen.android.ocha.framework.di.modules.VersionServiceFactory;
import com.ixtefen.android.ocha.framework.service.cart.CartService;
import com.ixtefen.android.ocha.framework.service.cart.ExtensionService;
import com.ixtefen.android.ocha.framework.service.cashdrawer.CashDrawerService;
import com.ixtefen.android.ocha.framework.service.category.CategoryService;
import com.ixtefen.android.ocha.framework.service.chainstore.ChainStoreService;
import com.ixtefen.android.ocha.framework.service.config.ConfigService;
import com.ixtefen.android.ocha.framework.service.delivery.deliverycart.service.DeliveryCartService;
import com.ixtefen.android.ocha.framework.service.discount.DiscountService;
import com.ixtefen.android.ocha.framework.service.dualscreen.DualScreenService;
import com.ixtefen.android.ocha.framework.service.extrafee.ExtraFeeService;
import com.ixtefen.android.ocha.framework.service.grid.GridService;
import com.ixtefen.android.ocha.framework.service.host.ShopHostInfoService;
import com.ixtefen.android.ocha.framework.service.inventory.InventoryService;
import com.ixtefen.android.ocha.framework.service.item.ItemService;
import com.ixtefen.android.ocha.framework.service.itemmodifier.ItemModifierService;
import com.ixtefen.android.ocha.framework.service.login.LoginService;
import com.ixtefen.android.ocha.framework.service.login.VersionCheckService;
import com.ixtefen.android.ocha.framework.service.membership.MembershipService;
import com.ixtefen.android.ocha.framework.service.order.OrderService;
import com.ixtefen.android.ocha.framework.service.permission.PermissionService;
import com.ixtefen.android.ocha.framework.service.printer.PrinterService;
import com.ixtefen.android.ocha.framework.service.printlog.PrintLogService;
import com.ixtefen.android.ocha.framework.service.push.PushClient;
import com.ixtefen.android.ocha.framework.service.setting.SettingService;
import com.ixtefen.android.ocha.framework.service.solvivo.SubscriptionService;
import com.ixtefen.android.ocha.framework.service.staff.StaffService;
import com.ixtefen.android.ocha.framework.service.table.TableService;
import com.ixtefen.android.ocha.framework.service.tax.TaxService;
import com.ixtefen.android.ocha.framework.service.version.VersionService;

import app.cart.slave.LoginTokenStore;
import app.cart.slave.SlaveCartDataStoreImpl;
import app.cart.task.CartChangeCheckTask;
import app.cart.task.CartChangeCheckTaskFactory;
import app.cart.task.CartListSyncTask;
import app.cart.task.CartListSyncTaskFactory;
import app.cart.task.CartLoadTask;
import app.cart.task.CartRefreshTask;
import app.cart.task.CartSubmitTask;
import app.cart.task.LoadSavedCartTask;
import app.cart.task.CartMonitorTask;
import app.cart.task.MergeStagingCartUseCase;
import app.cart.task.StagingCartObserveTask;
import app.cart.task.StagingTableSaveTask;
import app.cart.task.SubmitCartTask;
import app.cart.task.SubmitCartTaskFactory;
import app.login.api.AccountService;
import app.login.api.LoginCache;
import app.login.api.LoginService2;
import app.login.api.TokenService;
import app.login.api.TokenStore;
import app.order.OrderRepository;
import app.order.OrderRepositoryImpl;
import app.printlog.PrintLogRepository;
import app.version.VersionRepository;
import application.ApplicationRepository;
import cache.DiskCache;
import carthelper.CartHelper;
import cartsource.CartSource;
import cartsource.MemberSource;
import cartstore.CartRepository;
import cartstore.CartStore;
import cashdrawer.CashDrawerRepository;
import category.CategoryRepository;
import checkout.CheckoutRepository;
import checkoutlocal.CheckoutLocalRepository;
import checkoutremote.CheckoutRemoteRepository;
import config.ConfigDefaults;
import config.ConfigHelper;
import config.ConfigRepository;
import configcache.ConfigCache;
import configdefault.ConfigRepository2;
import configstore.HamsterConfigDataStore;
import dagger.internal.Preconditions;
import datasource.OrderDataSource;
import datastore.CartDataStore;
import datastore.CartDataStoreImpl;
import deliverycart.DeliveryCartRepository;
import discount.DiscountRepository;
import dualscreen.DualScreenHelper;
import dualscreen.DualScreenManager;
import eventbus.EventBus;
import executor.BatchExecutor;
import executor.ListExecutor;
import executor.PostExecutionThread;
import fee.CalculateCartFeeTask;
import extension.ExtensionHelper;
import extension.ExtensionRepository;
import extensionsetting.ExtensionSettings;
import grid.GridHelper;
import item.ItemRepository;
import itemmodifier.ItemModifierRepository;
import membership.MembershipRepository;
import menu.StagingMenuData;
import network.NetworkRepository;
import network.TcpClientProxyService;
import ordercart.OrderCart;
import printer.PrinterRepository;
import receiver.NetworkStateChangeReceiver;
import retrofit2.Retrofit;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import session.DaoSession;
import session.DateUtil;
import session.ServiceSession;
import session.SyncArgs;
import setting.SettingRepository;
import settings.ApplicationHelper;
import settingstore.SettingStore;
import shop.ShopRepository;
import shophost.ShopHostAdapter;
import solvivo.login.LoginVerifier;
import stagingcart.NewStagingCartTask;
import staff.StaffRepository;
import stockunit.StockUnitRepository;
import sync.SyncRepository;
import tax.TaxHelper;

import javax.inject.Provider;

import app.config.EnumConfigUseCase;
import app.config.HamsterConfigUseCase;
import app.subscription.SubscriptionCacheRepository;

/**
 * The session graph, written in the shape Dagger generates: ServiceModule and ServiceModule2, with
 * the DateUtil and SyncArgs modules of the session, over the application graph. Each binding is
 * made once per session, when first asked for. Where both modules bind a type, each module's own
 * bindings use its own factory, and ServiceModule's is the one given out.
 */
public final class AppComponent implements ApiModule {
    /**
     * Providers of things owned by the application graph; each get() asks applicationComponent
     * again, so nothing from there is held in this class.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<DiskCache> diskCacheProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<DaoSession> daoSessionProvider;
    private final Provider<BatchExecutor> batchExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<LoginService> loginServiceProvider;
    private final Provider<LoginService2> loginService2Provider;
    private final Provider<TokenService> tokenServiceProvider;
    private final Provider<TokenStore> tokenStoreProvider;
    private final Provider<VersionCheckService> versionCheckServiceProvider;
    private final Provider<AccountService> accountServiceProvider;
    private final Provider<VersionService> versionServiceProvider;
    private final Provider<VersionRepository> versionRepositoryProvider;
    /**
     * Second login, token, version-check and account chain, built from ServiceModule2.
     * loginCacheProvider is built on accountServiceProvider2, so loginCache() works over
     * ServiceModule2's account service while accountService() returns the ServiceModule one.
     */
    private final Provider<LoginService> loginServiceProvider2;
    private final Provider<LoginService2> loginService2Provider2;
    private final Provider<TokenService> tokenServiceProvider2;
    private final Provider<TokenStore> tokenStoreProvider2;
    private final Provider<VersionCheckService> versionCheckServiceProvider2;
    private final Provider<AccountService> accountServiceProvider2;
    private final Provider<LoginCache> loginCacheProvider;
    private final Provider<ConfigService> configServiceProvider;
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final Provider<ConfigHelper> configHelperProvider;
    private final Provider<ConfigRepository2> configRepository2Provider;
    private final Provider<ConfigService> configServiceProvider2;
    private final Provider<HamsterConfigDataStore> hamsterConfigDataStoreProvider;
    private final Provider<OrderService> orderServiceProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;
    private final Provider<OrderDataSource> orderDataSourceProvider;
    private final Provider<ApplicationHelper> applicationHelperProvider;
    private final Provider<ApplicationRepository> applicationRepositoryProvider;
    private final Provider<PrinterService> printerServiceProvider;
    private final Provider<PrinterRepository> printerRepositoryProvider;
    private final Provider<PrintLogService> printLogServiceProvider;
    private final Provider<PrintLogRepository> printLogRepositoryProvider;
    private final Provider<ShopHostInfoService> shopHostInfoServiceProvider;
    private final Provider<ShopHostAdapter> shopHostAdapterProvider;
    private final Provider<SettingService> settingServiceProvider;
    private final Provider<SettingRepository> settingRepositoryProvider;
    /**
     * ServiceModule2's host-info and setting chain. serviceSessionProvider and
     * shopRepositoryProvider are built on these, while shopHostAdapter() and settingRepository()
     * return the ServiceModule providers declared just above.
     */
    private final Provider<ShopHostInfoService> shopHostInfoServiceProvider2;
    private final Provider<ShopHostAdapter> shopHostAdapterProvider2;
    private final Provider<SettingService> settingServiceProvider2;
    private final Provider<SettingRepository> settingRepositoryProvider2;
    private final Provider<ServiceSession> serviceSessionProvider;
    private final Provider<ShopRepository> shopRepositoryProvider;
    private final Provider<SyncRepository> syncRepositoryProvider;
    private final Provider<PermissionService> permissionServiceProvider;
    private final Provider<CategoryService> categoryServiceProvider;
    private final Provider<CategoryRepository> categoryRepositoryProvider;
    private final Provider<ItemService> itemServiceProvider;
    private final Provider<ItemRepository> itemRepositoryProvider;
    private final Provider<DualScreenService> dualScreenServiceProvider;
    private final Provider<DualScreenHelper> dualScreenHelperProvider;
    private final Provider<DualScreenManager> dualScreenManagerProvider;
    private final Provider<ItemModifierService> itemModifierServiceProvider;
    private final Provider<ItemModifierRepository> itemModifierRepositoryProvider;
    private final Provider<StaffService> staffServiceProvider;
    private final Provider<StaffRepository> staffRepositoryProvider;
    private final Provider<InventoryService> inventoryServiceProvider;
    private final Provider<SubscriptionService> subscriptionServiceProvider;
    private final Provider<LoginVerifier> loginVerifierProvider;
    private final Provider<MembershipService> membershipServiceProvider;
    private final Provider<MembershipRepository> membershipRepositoryProvider;
    private final Provider<StockUnitRepository> stockUnitRepositoryProvider;
    private final Provider<TableService> tableServiceProvider;
    private final Provider<CheckoutRepository> checkoutRepositoryProvider;
    /**
     * Passed through scoped, and every cart task lambda below reads the staging cart from this
     * provider rather than from one of its own.
     */
    private final Provider<StagingCart> stagingCartProvider;
    private final Provider<CartService> cartServiceProvider;
    private final Provider<CartHelper> cartHelperProvider;
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<OrderCart> orderCartProvider;
    private final Provider<TaxService> taxServiceProvider;
    private final Provider<TaxHelper> taxHelperProvider;
    private final Provider<ExtraFeeService> extraFeeServiceProvider;
    private final Provider<ExtensionService> extensionServiceProvider;
    private final Provider<ExtensionHelper> extensionHelperProvider;
    private final Provider<ExtensionRepository> extensionRepositoryProvider;
    private final Provider<CashDrawerService> cashDrawerServiceProvider;
    private final Provider<CashDrawerRepository> cashDrawerRepositoryProvider;
    private final Provider<DeliveryCartService> deliveryCartServiceProvider;
    private final Provider<DeliveryCartRepository> deliveryCartRepositoryProvider;
    private final Provider<StagingMenuData> stagingMenuDataProvider;
    private final Provider<DiscountService> discountServiceProvider;
    private final Provider<DiscountRepository> discountRepositoryProvider;
    private final Provider<GridService> gridServiceProvider;
    private final Provider<GridHelper> gridHelperProvider;
    private final Provider<ChainStoreService> chainStoreServiceProvider;
    private final Provider<CartDataStore> cartDataStoreProvider;
    private final Provider<ListExecutor> listExecutorProvider;
    /**
     * Not scoped: each get() builds a new CalculateCartFeeTask, so every task that takes one gets
     * its own. StagingCartTask calls setStagingCart on its fee task, and with a fresh fee task per
     * task that setting stays with that task.
     */
    private final Provider<CalculateCartFeeTask> calculateCartFeeTaskProvider;
    private final Provider<CartLoadTask> cartLoadTaskProvider;
    private final Provider<CartSubmitTask> cartSubmitTaskProvider;
    private final Provider<LoadSavedCartTask> loadSavedCartTaskProvider;
    private final Provider<CartRefreshTask> cartRefreshTaskProvider;
    private final Provider<CartChangeCheckTask> cartChangeCheckTaskProvider;
    private final Provider<CartListSyncTask> cartListSyncTaskProvider;
    // The staging-cart tasks: observe, table, print-count monitor, new cart, merge, submit.
    private final Provider<StagingCartObserveTask> stagingCartObserveTaskProvider;
    private final Provider<StagingTableSaveTask> stagingTableSaveTaskProvider;
    private final Provider<CartMonitorTask> cartMonitorTaskProvider;
    private final Provider<NewStagingCartTask> newStagingCartTaskProvider;
    private final Provider<MergeStagingCartUseCase> mergeStagingCartUseCaseProvider;
    /**
     * Supplies the scheduler SubmitCartTask re-delivers its stream on.
     */
    private final Provider<Scheduler> submitCartSchedulerProvider;
    private final Provider<SubmitCartTask> submitCartTaskProvider;
    private final Provider<NetworkRepository> networkRepositoryProvider;
    private final Provider<SubscriptionCacheRepository> subscriptionCacheRepositoryProvider;
    private final Provider<EnumConfigUseCase> enumConfigUseCaseProvider;
    private final Provider<HamsterConfigUseCase> hamsterConfigUseCaseProvider;
    private final Provider<TcpClientProxyService> tcpClientProxyServiceProvider;
    /**
     * Written qualified because it shares its simple name with the ApiModule interface this class
     * implements, so importing it would clash.
     */
    private final Provider<storage.ApiModule> criticalDbManagerProvider;
    private final Provider<LoginTokenStore> loginTokenStoreProvider;
    private final Provider<SlaveCartDataStoreImpl> slaveCartDataStoreProvider;
    /**
     * Qualified because app.order.OrderRepositoryImpl is imported under the same simple name.
     */
    private final Provider<app.cart.slave.OrderRepositoryImpl> slaveOrderRepositoryProvider;

    /**
     * Private, so the graph is made only through Builder.build(), which supplies both modules. The
     * assignments run in dependency order: each provider is handed to or read by later
     * initializers, and Java rejects reading a blank final field before it is definitely assigned,
     * even inside a lambda body, so moving a line above a provider it uses fails to compile.
     */
    private AppComponent(ApplicationComponent applicationComponent, ServiceModule serviceModule,
                         ServiceModule2 serviceModule2) {
        // Each get() calls the application component again, and checkNotNullFromComponent throws a
        // NullPointerException if it returned null.
        applicationProvider = () -> Preconditions.checkNotNullFromComponent(applicationComponent.application());
        eventBusProvider = () -> Preconditions.checkNotNullFromComponent(applicationComponent.eventBus());
        diskCacheProvider = () -> Preconditions.checkNotNullFromComponent(applicationComponent.diskCache());
        gsonProvider = () -> Preconditions.checkNotNullFromComponent(applicationComponent.gson());
        retrofitProvider = () -> Preconditions.checkNotNullFromComponent(applicationComponent.retrofit());
        daoSessionProvider = () -> Preconditions.checkNotNullFromComponent(applicationComponent.daoSession());
        batchExecutorProvider = () -> Preconditions.checkNotNullFromComponent(applicationComponent.batchExecutor());
        postExecutionThreadProvider = () -> Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread());
        // From here each ServiceModule binding is a factory given the module and the providers of
        // its dependencies, not their values, and the factory is wrapped by scoped.
        loginServiceProvider = scoped(LoginServiceFactory.create(serviceModule, retrofitProvider));
        // Both this and tokenServiceProvider take loginServiceProvider, so they read the login
        // service through one provider.
        loginService2Provider = scoped(AuthServiceFactory.create(serviceModule, loginServiceProvider));
        tokenServiceProvider = scoped(LoginRepositoryFactory.create(serviceModule, loginServiceProvider));
        tokenStoreProvider = scoped(SyncAdapterFactory.create(serviceModule, gsonProvider, diskCacheProvider, postExecutionThreadProvider));
        versionCheckServiceProvider = scoped(VersionCheckServiceFactory.create(serviceModule, retrofitProvider));
        accountServiceProvider = scoped(VersionCheckRepositoryFactory.create(serviceModule, versionCheckServiceProvider));
        versionServiceProvider = scoped(VersionServiceFactory.create(serviceModule, retrofitProvider));
        versionRepositoryProvider = scoped(VersionRepositoryFactory.create(serviceModule, versionServiceProvider));
        loginServiceProvider2 = scoped(LoginServiceFactory2.create(serviceModule2, retrofitProvider));
        loginService2Provider2 = scoped(LoginRepositoryFactory2.create(serviceModule2, loginServiceProvider2));
        tokenServiceProvider2 = scoped(LoginSessionFactory.create(serviceModule2, loginServiceProvider2));
        tokenStoreProvider2 = scoped(GsonServiceFactory.create(serviceModule2, diskCacheProvider, gsonProvider, postExecutionThreadProvider));
        versionCheckServiceProvider2 = scoped(VersionCheckServiceFactory2.create(serviceModule2, retrofitProvider));
        accountServiceProvider2 = scoped(VersionCheckFactory.create(serviceModule2, versionCheckServiceProvider2));
        // Takes the disk cache, Gson and ServiceModule2's account service from the provider above,
        // so accountServiceProvider2 and its version-check service must be assigned first.
        loginCacheProvider = scoped(ApiClientFactory.create(serviceModule2, diskCacheProvider, gsonProvider, accountServiceProvider2));
        configServiceProvider = scoped(ConfigServiceFactory2.create(serviceModule, retrofitProvider));
        // ConfigCache and ConfigDefaults get scoped providers of their own, created inline and
        // held only by this factory; no accessor reaches them.
        configRepositoryProvider = scoped(ConfigAwareServiceFactory.create(serviceModule, configServiceProvider, scoped(ConfigCache::new), scoped(ConfigDefaults::new)));
        configHelperProvider = scoped(ConfigHelperFactory.create(serviceModule, configServiceProvider));
        // Not passed through scoped: the factory itself is the provider, so each
        // configRepository2() call goes straight to its get().
        configRepository2Provider = DependencyAccessorFactory.create(serviceModule);
        // ServiceModule2's config service feeds only hamsterConfigDataStoreProvider;
        // configRepository and configHelper use ServiceModule's configServiceProvider.
        configServiceProvider2 = scoped(ConfigServiceFactory.create(serviceModule2, retrofitProvider));
        hamsterConfigDataStoreProvider = scoped(ConfigCacheFactory.create(serviceModule2, configServiceProvider2, applicationProvider));
        orderServiceProvider = scoped(OrderServiceFactory.create(serviceModule, retrofitProvider));
        orderRepositoryProvider = scoped(OrderRepositoryFactory.create(serviceModule, orderServiceProvider));
        // Built by a lambda, not a module factory: an app.order.OrderRepositoryImpl over the
        // ServiceModule order repository, disk cache, Gson and event bus, handed out as
        // OrderDataSource. So orderDataSource() and orderRepository() return different objects,
        // the first wrapping the second.
        orderDataSourceProvider = scoped(() -> new OrderRepositoryImpl(orderRepositoryProvider.get(), diskCacheProvider.get(), gsonProvider.get(), eventBusProvider.get()));
        // Not passed through scoped, so applicationHelper() calls the factory's get() every time.
        applicationHelperProvider = ApplicationHelperFactory.create(serviceModule, applicationProvider);
        applicationRepositoryProvider = scoped(ApplicationBindingFactory.create(serviceModule, applicationProvider));
        printerServiceProvider = scoped(PrinterServiceFactory.create(serviceModule, retrofitProvider));
        printerRepositoryProvider = scoped(PrinterBindingFactory.create(serviceModule, printerServiceProvider));
        printLogServiceProvider = scoped(PrintLogServiceFactory.create(serviceModule, retrofitProvider));
        printLogRepositoryProvider = scoped(PrintLogBindingFactory.create(serviceModule, printLogServiceProvider));
        shopHostInfoServiceProvider = scoped(ShopHostInfoServiceFactory2.create(serviceModule, retrofitProvider));
        shopHostAdapterProvider = scoped(ShopHostAdapterFactory.create(serviceModule, shopHostInfoServiceProvider));
        settingServiceProvider = scoped(SettingServiceRetrofitFactory.create(serviceModule, retrofitProvider));
        settingRepositoryProvider = scoped(SettingLocalBindingFactory.create(serviceModule, settingServiceProvider));
        shopHostInfoServiceProvider2 = scoped(ShopHostInfoServiceFactory.create(serviceModule2, retrofitProvider));
        shopHostAdapterProvider2 = scoped(ShopHostInfoBindingFactory.create(serviceModule2, shopHostInfoServiceProvider2));
        settingServiceProvider2 = scoped(SettingServiceFactory.create(serviceModule2, retrofitProvider));
        settingRepositoryProvider2 = scoped(SettingBindingFactory.create(serviceModule2, settingServiceProvider2));
        // The session sits on ServiceModule2's host adapter; shopRepositoryProvider below also
        // takes serviceSessionProvider and ServiceModule2's setting repository, so both must be
        // assigned before it.
        serviceSessionProvider = scoped(ServiceSessionFactory.create(serviceModule2, shopHostAdapterProvider2, diskCacheProvider, gsonProvider));
        shopRepositoryProvider = scoped(ShopRepositoryFactory.create(serviceModule2, diskCacheProvider, gsonProvider, settingRepositoryProvider2, serviceSessionProvider));
        syncRepositoryProvider = scoped(ServiceGsonFactory.create(serviceModule2, diskCacheProvider, gsonProvider));
        permissionServiceProvider = scoped(PermissionServiceFactory.create(serviceModule, retrofitProvider));
        categoryServiceProvider = scoped(CategoryServiceFactory.create(serviceModule, retrofitProvider));
        categoryRepositoryProvider = scoped(CategoryRepositoryFactory.create(serviceModule, categoryServiceProvider));
        itemServiceProvider = scoped(ItemServiceFactory.create(serviceModule, retrofitProvider));
        itemRepositoryProvider = scoped(ItemBindingFactory.create(serviceModule, itemServiceProvider));
        dualScreenServiceProvider = scoped(DualScreenServiceFactory.create(serviceModule, retrofitProvider));
        dualScreenHelperProvider = scoped(DualScreenFactory.create(serviceModule, dualScreenServiceProvider));
        dualScreenManagerProvider = scoped(AdapterFactory.create(serviceModule, dualScreenHelperProvider, eventBusProvider, diskCacheProvider, gsonProvider, applicationProvider));
        itemModifierServiceProvider = scoped(ItemModifierServiceFactory.create(serviceModule, retrofitProvider));
        itemModifierRepositoryProvider = scoped(ItemModifierRepositoryFactory.create(serviceModule, itemModifierServiceProvider));
        staffServiceProvider = scoped(StaffServiceFactory.create(serviceModule, retrofitProvider));
        staffRepositoryProvider = scoped(StaffHelperFactory.create(serviceModule, staffServiceProvider));
        inventoryServiceProvider = scoped(InventoryServiceFactory.create(serviceModule, retrofitProvider));
        subscriptionServiceProvider = scoped(SubscriptionServiceFactory.create(serviceModule, retrofitProvider));
        loginVerifierProvider = scoped(SubscriptionHelperFactory.create(serviceModule, subscriptionServiceProvider));
        membershipServiceProvider = scoped(MembershipServiceFactory.create(serviceModule, retrofitProvider));
        membershipRepositoryProvider = scoped(MembershipRepositoryFactory.create(serviceModule, membershipServiceProvider));
        stockUnitRepositoryProvider = scoped(StockUnitServiceFactory.create(serviceModule, retrofitProvider));
        tableServiceProvider = scoped(TableServiceFactory.create(serviceModule, retrofitProvider));
        // The local and remote checkout repositories are created inline with their own scoped
        // providers and reach the rest of the graph only through checkoutRepository().
        checkoutRepositoryProvider = scoped(ReceiptRepositoryFactory.create(serviceModule, scoped(CheckoutLocalRepository::new), scoped(CheckoutRemoteRepository::new), batchExecutorProvider));
        // CartModelFactory takes only the module, so the staging cart depends on no other binding
        // here.
        stagingCartProvider = scoped(CartModelFactory.create(serviceModule));
        cartServiceProvider = scoped(CartServiceFactory2.create(serviceModule, retrofitProvider));
        cartHelperProvider = scoped(CartRepositoryFactory2.create(serviceModule, cartServiceProvider));
        cartRepositoryProvider = scoped(CartRepositoryFactory.create(serviceModule, scoped(CartStore::new), batchExecutorProvider));
        // CartSource and MemberSource are inline scoped providers used only by this binding,
        // alongside both executors.
        orderCartProvider = scoped(LedgerSessionFactory.create(serviceModule, batchExecutorProvider, postExecutionThreadProvider, scoped(CartSource::new), scoped(MemberSource::new)));
        taxServiceProvider = scoped(TaxServiceFactory.create(serviceModule, retrofitProvider));
        taxHelperProvider = scoped(TaxHelperFactory.create(serviceModule, taxServiceProvider));
        extraFeeServiceProvider = scoped(ExtraFeeServiceFactory.create(serviceModule, retrofitProvider));
        extensionServiceProvider = scoped(ExtensionServiceFactory.create(serviceModule, retrofitProvider));
        extensionHelperProvider = scoped(ExtensionHelperFactory.create(serviceModule, extensionServiceProvider));
        extensionRepositoryProvider = scoped(CompositeServiceFactory.create(serviceModule, scoped(ExtensionSettings::new), batchExecutorProvider));
        cashDrawerServiceProvider = scoped(CashDrawerServiceFactory.create(serviceModule, retrofitProvider));
        cashDrawerRepositoryProvider = scoped(CashDrawerBindingFactory.create(serviceModule, cashDrawerServiceProvider));
        deliveryCartServiceProvider = scoped(DeliveryCartServiceFactory.create(serviceModule, retrofitProvider));
        deliveryCartRepositoryProvider = scoped(DeliveryCartBindingFactory.create(serviceModule, deliveryCartServiceProvider));
        // Like the staging cart it takes only the module; the fee, submit and merge tasks below
        // all read it.
        stagingMenuDataProvider = scoped(DataStoreFactory.create(serviceModule));
        discountServiceProvider = scoped(DiscountServiceFactory.create(serviceModule, retrofitProvider));
        discountRepositoryProvider = scoped(DiscountBindingFactory.create(serviceModule, discountServiceProvider));
        gridServiceProvider = scoped(GridServiceFactory.create(serviceModule, retrofitProvider));
        gridHelperProvider = scoped(GridHelperFactory.create(serviceModule, gridServiceProvider));
        chainStoreServiceProvider = scoped(ChainStoreServiceFactory.create(serviceModule, retrofitProvider));
        // Pairs the DAO session with ServiceModule's cart service, and is scoped like the bindings
        // above it.
        cartDataStoreProvider = scoped(() -> new CartDataStoreImpl(daoSessionProvider.get(), cartServiceProvider.get()));
        listExecutorProvider = () -> Preconditions.checkNotNullFromComponent(applicationComponent.listExecutor());
        calculateCartFeeTaskProvider = () -> new CalculateCartFeeTask(batchExecutorProvider.get(), postExecutionThreadProvider.get(),
                stagingMenuDataProvider.get());
        // From here the cart tasks are plain lambdas, not passed through scoped: every get()
        // builds a new task plus new objects from any unscoped provider it calls. E.g. one
        // cartSubmitTask() call makes a CartSubmitTask, a CartLoadTask and a CalculateCartFeeTask,
        // while the staging cart, cart data store and menu data come from their scoped providers.
        cartLoadTaskProvider = () -> new CartLoadTask(cartDataStoreProvider.get(), eventBusProvider.get(),
                batchExecutorProvider.get(), postExecutionThreadProvider.get());
        // CartSubmitTask receives an already built CartLoadTask object, not cartLoadTaskProvider.
        cartSubmitTaskProvider = () -> new CartSubmitTask(eventBusProvider.get(), batchExecutorProvider.get(),
                postExecutionThreadProvider.get(), stagingCartProvider.get(), cartLoadTaskProvider.get(),
                cartDataStoreProvider.get(), calculateCartFeeTaskProvider.get(), stagingMenuDataProvider.get());
        loadSavedCartTaskProvider = () -> new LoadSavedCartTask(eventBusProvider.get(), stagingCartProvider.get(),
                calculateCartFeeTaskProvider.get(), cartDataStoreProvider.get(), batchExecutorProvider.get(),
                postExecutionThreadProvider.get());
        cartRefreshTaskProvider = () -> new CartRefreshTask(eventBusProvider.get(), stagingCartProvider.get(),
                calculateCartFeeTaskProvider.get(), batchExecutorProvider.get(), postExecutionThreadProvider.get());
        // These three are factory objects given providers rather than values, unlike the
        // neighbouring lambdas.
        cartChangeCheckTaskProvider = new CartChangeCheckTaskFactory(batchExecutorProvider, postExecutionThreadProvider,
                stagingCartProvider, cartDataStoreProvider);
        // listExecutorProvider, assigned just above, is used only here, so it must stay before
        // this line.
        cartListSyncTaskProvider = new CartListSyncTaskFactory(cartDataStoreProvider, eventBusProvider,
                listExecutorProvider, postExecutionThreadProvider);
        stagingCartObserveTaskProvider = () -> new StagingCartObserveTask(eventBusProvider.get(), stagingCartProvider.get(),
                calculateCartFeeTaskProvider.get(), batchExecutorProvider.get(), postExecutionThreadProvider.get());
        stagingTableSaveTaskProvider = () -> new StagingTableSaveTask(stagingCartProvider.get(), eventBusProvider.get(),
                batchExecutorProvider.get(), postExecutionThreadProvider.get());
        cartMonitorTaskProvider = () -> new CartMonitorTask(cartDataStoreProvider.get(), eventBusProvider.get(),
                batchExecutorProvider.get(), postExecutionThreadProvider.get());
        newStagingCartTaskProvider = () -> new NewStagingCartTask(eventBusProvider.get(), stagingCartProvider.get(),
                batchExecutorProvider.get(), postExecutionThreadProvider.get());
        // Each get() builds its own NewStagingCartTask and its own fee task, since both providers
        // are unscoped lambdas.
        mergeStagingCartUseCaseProvider = () -> new MergeStagingCartUseCase(stagingCartProvider.get(),
                calculateCartFeeTaskProvider.get(), newStagingCartTaskProvider.get(), stagingMenuDataProvider.get(),
                eventBusProvider.get(), batchExecutorProvider.get(), postExecutionThreadProvider.get());
        // As a Provider, get() returns RxJava's shared computation scheduler, so SubmitCartTask
        // delivers carts on that pool.
        submitCartSchedulerProvider = Schedulers::computation;
        // The factory is handed stagingCartObserveTaskProvider itself, the unscoped lambda above,
        // together with the computation scheduler provider.
        submitCartTaskProvider = new SubmitCartTaskFactory(eventBusProvider, batchExecutorProvider,
                postExecutionThreadProvider, submitCartSchedulerProvider, stagingCartObserveTaskProvider);
        // Takes the cart data store, an inline SettingStore reachable from nowhere else, the event
        // bus and Gson.
        networkRepositoryProvider = scoped(RepositoryFactory.create(serviceModule, cartDataStoreProvider, scoped(SettingStore::new), eventBusProvider, gsonProvider));
        // Reads loginVerifierProvider, built on ServiceModule's subscription service, which is why
        // that provider is assigned earlier.
        subscriptionCacheRepositoryProvider = scoped(() -> new SubscriptionCacheRepository(diskCacheProvider.get(),
                gsonProvider.get(), eventBusProvider.get(), loginVerifierProvider.get()));
        // Both config use cases are unscoped and read hamsterConfigDataStore, which comes from
        // ServiceModule2's config service.
        enumConfigUseCaseProvider = () -> new EnumConfigUseCase(hamsterConfigDataStoreProvider.get(),
                batchExecutorProvider.get(), postExecutionThreadProvider.get());
        hamsterConfigUseCaseProvider = () -> new HamsterConfigUseCase(hamsterConfigDataStoreProvider.get(),
                batchExecutorProvider.get(), postExecutionThreadProvider.get());
        tcpClientProxyServiceProvider = () -> Preconditions.checkNotNullFromComponent(applicationComponent.tcpClientProxyService());
        // Wraps the DAO session; both slave stores below read it, and it is scoped like them.
        criticalDbManagerProvider = scoped(() -> new storage.ApiModule(daoSessionProvider.get()));
        loginTokenStoreProvider = scoped(() -> new LoginTokenStore(diskCacheProvider.get(), gsonProvider.get()));
        // The slave cart store also takes extensionHelperProvider and the TCP proxy from the
        // application component, so it depends on ServiceModule's extension chain.
        slaveCartDataStoreProvider = scoped(() -> new SlaveCartDataStoreImpl(criticalDbManagerProvider.get(), eventBusProvider.get(),
                extensionHelperProvider.get(), tcpClientProxyServiceProvider.get()));
        slaveOrderRepositoryProvider = scoped(() -> new app.cart.slave.OrderRepositoryImpl(criticalDbManagerProvider.get(),
                eventBusProvider.get(), tcpClientProxyServiceProvider.get(), diskCacheProvider.get(), gsonProvider.get(),
                criticalDbManagerProvider.get(), orderRepositoryProvider.get()));
    }

    /**
     * Every scoped binding goes through DaggerAppComponent.scoped, which takes and returns a
     * Provider, so scoped and unscoped bindings have the same type in the fields.
     */
    private static <T> Provider<T> scoped(Provider<T> provider) {
        return DaggerAppComponent.scoped(provider);
    }

    /**
     * build() returns the graph typed as ApiModule, not AppComponent.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(NetworkStateChangeReceiver receiver) {
        // Each field gets one get(); the cart data store comes from the same scoped provider the
        // accessors use, and cartListSyncTask goes through CartListSyncTaskFactory.
        receiver.daoSession = daoSessionProvider.get();
        receiver.cartDataStore = cartDataStoreProvider.get();
        receiver.cartListSyncTask = cartListSyncTaskProvider.get();
    }

    @Override
    public void inject(PushClient pushClient) {
    }

    @Override
    public LoginService2 loginService2() {
        // Returns ServiceModule's binding, built on loginServiceProvider.
        return loginService2Provider.get();
    }

    @Override
    public TokenService tokenService() {
        return tokenServiceProvider.get();
    }

    @Override
    public TokenStore tokenStore() {
        return tokenStoreProvider.get();
    }

    @Override
    public AccountService accountService() {
        return accountServiceProvider.get();
    }

    @Override
    public VersionRepository versionRepository() {
        return versionRepositoryProvider.get();
    }

    @Override
    public LoginCache loginCache() {
        // Backed by ServiceModule2's account-service chain, not by accountServiceProvider.
        return loginCacheProvider.get();
    }

    @Override
    public ConfigRepository configRepository() {
        return configRepositoryProvider.get();
    }

    @Override
    public ConfigHelper configHelper() {
        return configHelperProvider.get();
    }

    @Override
    public ConfigRepository2 configRepository2() {
        return configRepository2Provider.get();
    }

    @Override
    public HamsterConfigDataStore hamsterConfigDataStore() {
        return hamsterConfigDataStoreProvider.get();
    }

    @Override
    public OrderRepository orderRepository() {
        return orderRepositoryProvider.get();
    }

    @Override
    public OrderDataSource orderDataSource() {
        // Different from orderRepository(): this is the lambda-built OrderRepositoryImpl that
        // wraps it.
        return orderDataSourceProvider.get();
    }

    @Override
    public ApplicationHelper applicationHelper() {
        return applicationHelperProvider.get();
    }

    @Override
    public ApplicationRepository applicationRepository() {
        return applicationRepositoryProvider.get();
    }

    @Override
    public PrinterRepository printerRepository() {
        return printerRepositoryProvider.get();
    }

    @Override
    public PrintLogRepository printLogRepository() {
        return printLogRepositoryProvider.get();
    }

    @Override
    public ShopHostAdapter shopHostAdapter() {
        // Returns ServiceModule's adapter; the one serviceSession() was built on comes from
        // shopHostAdapterProvider2.
        return shopHostAdapterProvider.get();
    }

    @Override
    public SettingRepository settingRepository() {
        // Returns ServiceModule's setting repository; shopRepository() was built on
        // settingRepositoryProvider2.
        return settingRepositoryProvider.get();
    }

    @Override
    public ServiceSession serviceSession() {
        return serviceSessionProvider.get();
    }

    @Override
    public ShopRepository shopRepository() {
        return shopRepositoryProvider.get();
    }

    @Override
    public SyncRepository syncRepository() {
        return syncRepositoryProvider.get();
    }

    @Override
    public PermissionService permissionService() {
        return permissionServiceProvider.get();
    }

    @Override
    public CategoryRepository categoryRepository() {
        return categoryRepositoryProvider.get();
    }

    @Override
    public ItemRepository itemRepository() {
        return itemRepositoryProvider.get();
    }

    @Override
    public DualScreenManager dualScreenManager() {
        return dualScreenManagerProvider.get();
    }

    @Override
    public ItemModifierRepository itemModifierRepository() {
        return itemModifierRepositoryProvider.get();
    }

    @Override
    public StaffRepository staffRepository() {
        return staffRepositoryProvider.get();
    }

    @Override
    public InventoryService inventoryService() {
        return inventoryServiceProvider.get();
    }

    @Override
    public LoginVerifier loginVerifier() {
        return loginVerifierProvider.get();
    }

    @Override
    public MembershipRepository membershipRepository() {
        return membershipRepositoryProvider.get();
    }

    @Override
    public StockUnitRepository stockUnitRepository() {
        return stockUnitRepositoryProvider.get();
    }

    @Override
    public TableService tableService() {
        return tableServiceProvider.get();
    }

    @Override
    public CheckoutRepository checkoutRepository() {
        return checkoutRepositoryProvider.get();
    }

    @Override
    public StagingCart stagingCart() {
        // Every caller, and every cart task built through these providers, reads its cart from
        // this one provider.
        return stagingCartProvider.get();
    }

    @Override
    public CartHelper cartHelper() {
        return cartHelperProvider.get();
    }

    @Override
    public CartRepository cartRepository() {
        return cartRepositoryProvider.get();
    }

    @Override
    public OrderCart orderCart() {
        return orderCartProvider.get();
    }

    @Override
    public TaxHelper taxHelper() {
        return taxHelperProvider.get();
    }

    @Override
    public ExtraFeeService extraFeeService() {
        return extraFeeServiceProvider.get();
    }

    @Override
    public ExtensionHelper extensionHelper() {
        return extensionHelperProvider.get();
    }

    @Override
    public ExtensionRepository extensionRepository() {
        return extensionRepositoryProvider.get();
    }

    @Override
    public CashDrawerRepository cashDrawerRepository() {
        return cashDrawerRepositoryProvider.get();
    }

    @Override
    public DeliveryCartRepository deliveryCartRepository() {
        return deliveryCartRepositoryProvider.get();
    }

    @Override
    public StagingMenuData stagingMenuData() {
        return stagingMenuDataProvider.get();
    }

    @Override
    public DiscountRepository discountRepository() {
        return discountRepositoryProvider.get();
    }

    @Override
    public GridHelper gridHelper() {
        return gridHelperProvider.get();
    }

    @Override
    public ChainStoreService chainStoreService() {
        return chainStoreServiceProvider.get();
    }

    @Override
    public NetworkRepository networkRepository() {
        return networkRepositoryProvider.get();
    }

    @Override
    public CartDataStore cartDataStore() {
        return cartDataStoreProvider.get();
    }

    @Override
    public CartLoadTask cartLoadTask() {
        // Each call builds a new CartLoadTask, so calling twice gives two tasks.
        return cartLoadTaskProvider.get();
    }

    @Override
    public CartSubmitTask cartSubmitTask() {
        // Builds a new CartSubmitTask together with a new CartLoadTask and CalculateCartFeeTask
        // for it.
        return cartSubmitTaskProvider.get();
    }

    @Override
    public LoadSavedCartTask loadSavedCartTask() {
        return loadSavedCartTaskProvider.get();
    }

    @Override
    public CartRefreshTask cartRefreshTask() {
        return cartRefreshTaskProvider.get();
    }

    @Override
    public CartChangeCheckTask cartChangeCheckTask() {
        return cartChangeCheckTaskProvider.get();
    }

    @Override
    public CartListSyncTask cartListSyncTask() {
        return cartListSyncTaskProvider.get();
    }

    @Override
    public StagingCartObserveTask stagingCartObserveTask() {
        // A new observe task per call, with its own fee task.
        return stagingCartObserveTaskProvider.get();
    }

    @Override
    public StagingTableSaveTask stagingTableSaveTask() {
        return stagingTableSaveTaskProvider.get();
    }

    @Override
    public CartMonitorTask cartMonitorTask() {
        return cartMonitorTaskProvider.get();
    }

    @Override
    public MergeStagingCartUseCase mergeStagingCartUseCase() {
        return mergeStagingCartUseCaseProvider.get();
    }

    @Override
    public SubmitCartTask submitCartTask() {
        // Goes through SubmitCartTaskFactory, which was given the computation scheduler provider
        // and the observe task provider.
        return submitCartTaskProvider.get();
    }

    @Override
    public SubscriptionCacheRepository subscriptionCacheRepository() {
        return subscriptionCacheRepositoryProvider.get();
    }

    @Override
    public EnumConfigUseCase enumConfigUseCase() {
        return enumConfigUseCaseProvider.get();
    }

    @Override
    public HamsterConfigUseCase hamsterConfigUseCase() {
        return hamsterConfigUseCaseProvider.get();
    }

    @Override
    public LoginTokenStore slaveTokenStore() {
        // Backed by loginTokenStoreProvider, a scoped lambda over the disk cache and Gson.
        return loginTokenStoreProvider.get();
    }

    @Override
    public SlaveCartDataStoreImpl slaveCartDataStore() {
        return slaveCartDataStoreProvider.get();
    }

    @Override
    public app.cart.slave.OrderRepositoryImpl slaveOrderRepository() {
        // Built on criticalDbManagerProvider, the event bus, the TCP proxy, the disk cache, Gson
        // and ServiceModule's order repository.
        return slaveOrderRepositoryProvider.get();
    }

    /**
     * Collects the inputs for build(). Each setter rejects null with a NullPointerException at
     * once, so a null input fails at the setter and a never-set one fails at build().
     */
    public static final class Builder {
        private ApplicationComponent applicationComponent;
        private DateUtil dateUtil;
        private SyncArgs syncArgs;
        private ServiceModule serviceModule;

        private Builder() {
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder dateUtil(DateUtil dateUtil) {
            this.dateUtil = Preconditions.checkNotNull(dateUtil);
            return this;
        }

        public Builder syncArgs(SyncArgs syncArgs) {
            this.syncArgs = Preconditions.checkNotNull(syncArgs);
            return this;
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }

        public ApiModule build() {
            // applicationComponent, dateUtil and syncArgs must all be set; otherwise
            // checkBuilderRequirement throws an IllegalStateException naming the missing class.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(dateUtil, DateUtil.class);
            Preconditions.checkBuilderRequirement(syncArgs, SyncArgs.class);
            // serviceModule is optional: without a call to serviceModule(...), a new ServiceModule
            // is used.
            if (serviceModule == null) {
                serviceModule = new ServiceModule();
            }
            // The builder has no setter for ServiceModule2, so a new one is always made here. E.g.
            // builder().applicationComponent(a).dateUtil(d).syncArgs(s).build() gives a graph over
            // a, a new ServiceModule and a new ServiceModule2.
            return new AppComponent(applicationComponent, serviceModule, new ServiceModule2());
        }
    }
}
