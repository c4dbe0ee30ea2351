/*
 * Builds the app's Retrofit service proxies and the repositories, helpers and stores around them,
 * one object per method. Most areas follow the same path: a method asks the injected Retrofit to
 * implement a service interface, and a matching method wraps that proxy in a repository or helper.
 * The ServiceModule factories in this package call these methods on a module instance and reject
 * null results. Other methods combine local pieces, such as DiskCache, EventBus, Gson, executors
 * and data stores, without Retrofit. The class has no fields, so it keeps no state between calls,
 * and every method that uses new returns a fresh object each time.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import android.app.Application;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;
import com.ixtefen.android.ocha.framework.service.solvivo.SubscriptionService;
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
import com.ixtefen.android.ocha.framework.service.setting.SettingService;
import com.ixtefen.android.ocha.framework.service.staff.StaffService;
import com.ixtefen.android.ocha.framework.service.table.TableService;
import com.ixtefen.android.ocha.framework.service.tax.TaxService;
import com.ixtefen.android.ocha.framework.service.unit.StockUnitService;
import com.ixtefen.android.ocha.framework.service.version.VersionService;
import com.google.gson.Gson;

import application.ApplicationRepository;
import applicationimpl.ApplicationRepositoryImpl;
import app.login.api.AccountService;
import app.login.api.LoginService2;
import app.login.api.TokenService;
import app.login.api.TokenStore;
import logindata.AccountServiceImpl;
import logindata.LoginService2Impl;
import logindata.TokenServiceImpl;
import logindata.TokenStoreImpl;
import cache.DiskCache;
import datastore.CartDataStore;
import carthelper.CartHelper;
import extension.ExtensionHelper;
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
import configimpl.ConfigHelperImpl;
import configimpl.ConfigRepositoryImpl;
import deliverycart.DeliveryCartRepository;
import discount.DiscountRepository;
import dualscreen.DualScreenHelper;
import dualscreen.DualScreenManager;
import dualscreenimpl.DualScreenHelperImpl;
import dualscreenimpl.DualScreenManagerImpl;
import eventbus.EventBus;
import executor.BatchExecutor;
import executor.PostExecutionThread;
import extension.ExtensionRepository;
import extensionsetting.ExtensionSettings;
import grid.GridHelper;
import settings.ApplicationHelper;
import helper.DefaultConfig;
import inventory.InventoryRepository;
import item.ItemRepository;
import itemmodifier.ItemModifierRepository;
import localstore.LocalStore;
import membership.MembershipRepository;
import menudata.MenuDataStore;
import network.NetworkRepository;
import networkimpl.NetworkRepositoryImpl;
import app.order.OrderRepository;
import ordercart.OrderCart;
import printer.PrinterRepository;
import app.printlog.PrintLogRepository;
import retrofit2.Retrofit;
import setting.SettingRepository;
import settingstore.SettingStore;
import shophost.ShopHostAdapter;
import staff.StaffRepository;
import menu.StagingMenuData;
import stockunit.StockUnitRepository;
import solvivo.login.LoginVerifier;
import tax.TaxRepository;
import tax.TaxHelper;
import app.version.VersionRepository;

/**
 * The methods are package-private and take every dependency as a parameter. The module can
 * therefore be called directly with ready-made arguments, as the factories' static proxy methods
 * do.
 */
public class ServiceModule {


    /* ****************************** */
    /* ******** START: Login ******** */
    /* ****************************** */


    LoginService provideLoginService(Retrofit retrofit) {
        // Retrofit turns the annotated methods of LoginService into HTTP calls using the settings
        // this Retrofit was built with. provideLoginService2 and provideTokenService both take a
        // LoginService like this one.
        return retrofit.create(LoginService.class);
    }

    LoginService2 provideLoginService2(LoginService loginService) {
        // Each call makes a new LoginService2Impl around whichever LoginService instance the
        // caller passes.
        return new LoginService2Impl(loginService);
    }

    /**
     * This builds a TokenServiceImpl over a LoginService. LoginService2 and TokenService are
     * separate objects even when both are given the same LoginService instance.
     */
    TokenService provideTokenService(LoginService loginService) {
        return new TokenServiceImpl(loginService);
    }

    /**
     * This takes no Retrofit: the store is built only from a DiskCache, a Gson and a
     * PostExecutionThread. SyncAdapterFactory supplies the three in this parameter order.
     */
    TokenStore provideTokenStore(Gson gson,
                                 DiskCache diskCache,
                                 PostExecutionThread postExecutionThread) {
        // The constructor takes the cache first and Gson second, the reverse of this method's
        // parameters. Because the types differ, swapping them by mistake fails to compile.
        return new TokenStoreImpl(
                diskCache,
                gson,
                postExecutionThread
        );
    }


    /* ****************************** */
    /* ********* END: Login ********* */
    /* ****************************** */


    /* ********************************* */
    /* ******** START: Version ********* */
    /* ********************************* */


    com.ixtefen.android.ocha.framework.service.login.VersionCheckService provideVersionCheckService(Retrofit retrofit) {
        // The fully qualified name refers to the same imported VersionCheckService. The proxy
        // returned here is what provideAccountService takes.
        return retrofit.create(com.ixtefen.android.ocha.framework.service.login.VersionCheckService.class);
    }



    /**
     * AccountServiceImpl is built over the version-check proxy, not over LoginService.
     */
    AccountService provideAccountService(com.ixtefen.android.ocha.framework.service.login.VersionCheckService versionCheckService) {
        return new AccountServiceImpl(versionCheckService);
    }

    /**
     * This is a second Retrofit proxy for version data, separate from VersionCheckService.
     * provideVersionRepository wraps it.
     */
    VersionService provideVersionService(Retrofit retrofit) {
        return retrofit.create(VersionService.class);
    }

    /**
     * Direct construction, so each call gives a new VersionRepository around the VersionService
     * passed in.
     */
    VersionRepository provideVersionRepository(VersionService service) {
        return new VersionRepository(service);
    }

    /* ********************************* */
    /* ********* END: Version ********** */
    /* ********************************* */


    /* ******************************** */
    /* ******** START: Config ********* */
    /* ******************************** */

    ConfigService provideConfigService(Retrofit retrofit) {
        // provideConfigRepository and provideConfigHelper both take a ConfigService like this one.
        return retrofit.create(ConfigService.class);
    }

    /**
     * This combines three sources: the remote ConfigService, a ConfigCache and ConfigDefaults. The
     * cache and the defaults are not created here, so their lifetime is set by whoever supplies
     * them.
     */
    ConfigRepository provideConfigRepository(ConfigService service, ConfigCache configCache, ConfigDefaults configDefaults) {
        return new ConfigRepositoryImpl(service, configCache, configDefaults);
    }

    /**
     * The helper gets only the remote ConfigService, without the cache or defaults that the
     * repository receives.
     */
    ConfigHelper provideConfigHelper(ConfigService service) {
        return new ConfigHelperImpl(service);
    }

    /**
     * This takes no parameters and returns DefaultConfig.getInstance() as a ConfigRepository2, so
     * the object's lifetime is governed by DefaultConfig rather than by this method.
     */
    ConfigRepository2 provideConfigRepositoryDefault() {
        return DefaultConfig.getInstance();
    }


    /* ****************************** */
    /* ********* END: Config ********* */
    /* ****************************** */



    /* ****************************** */
    /* ******** START: Order ******** */
    /* ****************************** */


    // region - Order Service Module
    //---------------------------------------------------------------------------
    OrderService provideOrderService(Retrofit retrofit) {
        // This proxy serves order endpoints, and provideOrderRepository wraps it.
        return retrofit.create(OrderService.class);
    }

    OrderRepository provideOrderRepository(OrderService service) {
        return new OrderRepository(service);
    }

    //---------------------------------------------------------------------------
    // endregion



    /* ****************************** */
    /* ********* END: Order ********* */
    /* ****************************** */


    /* ******************************** */
    /* ******** START: Settings ********* */
    /* ******************************** */

    ApplicationHelper provideApplicationHelper(Application application) {
        // This goes through ApplicationHelper.getInstance rather than a constructor, so
        // ApplicationHelper decides whether repeated calls share one helper.
        return ApplicationHelper.getInstance(application);
    }

    /**
     * Unlike the helper above, this constructs a new ApplicationRepositoryImpl on every call, even
     * with the same Application.
     */
    ApplicationRepository provideApplicationRepository(Application application) {
        return new ApplicationRepositoryImpl(application);
    }



    /* ****************************** */
    /* ********* END: Settings ********* */
    /* ****************************** */


    /* ******************************** */
    /* ******** START: Printer ********* */
    /* ******************************** */


    PrinterService providePrinterService(Retrofit retrofit) {
        // The printer proxy's only consumer in this class is providePrinterRepository.
        return retrofit.create(PrinterService.class);
    }

    PrinterRepository providePrinterRepository(PrinterService printerService) {
        return new PrinterRepository(printerService);
    }


    /* ****************************** */
    /* ********* END: Printer ********* */
    /* ****************************** */


    /* ******************************** */
    /* ******** START: Printlogs ********* */
    /* ******************************** */


    PrintLogService providePrintLogService(Retrofit retrofit) {
        return retrofit.create(PrintLogService.class);
    }

    /**
     * The print-log repository follows the same service-then-wrapper path as printers: it is built
     * around the PrintLogService proxy above.
     */
    PrintLogRepository providePrintLogRepository(PrintLogService printLogService) {
        return new PrintLogRepository(printLogService);
    }


    /* ****************************** */
    /* ********* END: Printlogs ********* */
    /* ****************************** */


    /* ******************************** */
    /* ******* START: Shop Config ******** */
    /* ******************************** */

    ShopHostInfoService provideShopHostInfoService(Retrofit retrofit) {
        // This shop host info proxy is handed to provideShopHostAdapter.
        return retrofit.create(ShopHostInfoService.class);
    }

    ShopHostAdapter provideShopHostAdapter(ShopHostInfoService service) {
        return new ShopHostAdapter(service);
    }

    /**
     * This remote settings proxy is distinct from the SettingStore that provideNetworkRepository
     * takes.
     */
    SettingService provideSettingService(Retrofit retrofit) {
        return retrofit.create(SettingService.class);
    }

    SettingRepository provideSettingRepository(SettingService settingService) {
        return new SettingRepository(settingService);
    }

    /* ****************************** */
    /* ********* END: Shop Config ********* */
    /* ****************************** */

    /* ******************************** */
    /* ******** START: Permissions ********* */
    /* ******************************** */

    PermissionService providePermissionService(Retrofit retrofit) {
        // Permissions get only a proxy here. No method in this class wraps it.
        return retrofit.create(PermissionService.class);
    }

    /* ****************************** */
    /* ********* END: Permissions ********* */
    /* ****************************** */


    /* ******************************** */
    /* ******** START: Category ********* */
    /* ******************************** */

    CategoryService provideCategoryService(Retrofit retrofit) {
        return retrofit.create(CategoryService.class);
    }

    /**
     * Each call builds a new CategoryRepository around the category proxy above.
     */
    CategoryRepository provideCategoryRepository(CategoryService service) {
        return new CategoryRepository(service);
    }



    /* ****************************** */
    /* ********* END: Category ********* */
    /* ****************************** */


    /* ******************************** */
    /* ******** START: Menu item ********* */
    /* ******************************** */

    ItemService provideItemService(Retrofit retrofit) {
        return retrofit.create(ItemService.class);
    }

    /**
     * Each call builds a new ItemRepository around the item proxy above.
     */
    ItemRepository provideItemRepository(ItemService itemService) {
        return new ItemRepository(itemService);
    }

    /**
     * This mixes the dual-screen helper from provideDualScreenHelper with local pieces: an event
     * bus, a disk cache and Gson.
     */
    DualScreenManager provideDualScreenManager(DualScreenHelper dualScreenHelper, EventBus eventBus, DiskCache diskCache, Gson gson, Application application) {
        // LocalStore is fetched through its companion getInstance using getApplicationContext().
        // It is not a parameter, so callers of this method cannot pass in a different store.
        return new DualScreenManagerImpl(dualScreenHelper, eventBus, diskCache, gson, LocalStore.Companion.getInstance(application.getApplicationContext()));
    }

    /* ****************************** */
    /* ********* END: Menu item ********* */
    /* ****************************** */


    /* ******************************** */
    /* ******** START: Modifier ********* */
    /* ******************************** */

    ItemModifierService provideItemModifierService(Retrofit retrofit) {
        return retrofit.create(ItemModifierService.class);
    }

    /**
     * Each call builds a new ItemModifierRepository around the modifier proxy above.
     */
    ItemModifierRepository provideItemModifierRepository(ItemModifierService itemModifierService) {
        return new ItemModifierRepository(itemModifierService);
    }

    /* ****************************** */
    /* ********* END: Modifier ********* */
    /* ****************************** */


    /* ******************************** */
    /* ******** START: Staff ********* */
    /* ******************************** */


    StaffService provideStaffService(Retrofit retrofit) {
        return retrofit.create(StaffService.class);
    }

    /**
     * Each call builds a new StaffRepository around the staff proxy above.
     */
    StaffRepository provideStaffRepository(StaffService service) {
        return new StaffRepository(service);
    }


    /* ****************************** */
    /* ********* END: Staff ********* */
    /* ****************************** */


    /* ******************************** */
    /* ******** START: Inventory ********* */
    /* ******************************** */


    InventoryService provideInventoryService(Retrofit retrofit) {
        // InventoryServiceFactory reaches this method and returns the proxy as is.
        return retrofit.create(InventoryService.class);
    }

    /**
     * The repository wraps an InventoryService passed in from outside, not one created here.
     */
    InventoryRepository provideInventoryRepository(InventoryService service) {
        return new InventoryRepository(service);
    }

    /* ****************************** */
    /* ********* END: Inventory ********* */
    /* ****************************** */

    /* ******************************** */
    /* ******** START: Subscription ********* */
    /* ******************************** */
    SubscriptionService provideSubscriptionService(Retrofit retrofit) {
        // provideSubscriptionRepository wraps this subscription proxy.
        return retrofit.create(SubscriptionService.class);
    }

    /**
     * The object returned is a LoginVerifier built over the subscription proxy.
     */
    LoginVerifier provideSubscriptionRepository(SubscriptionService subscriptionService) {
        return new LoginVerifier(subscriptionService);
    }
    /* ****************************** */
    /* ********* END: Subscription ********* */
    /* ****************************** */

    /* ******************************** */
    /* ******** START: MembershipRepository ********* */
    /* ******************************** */
    MembershipService provideMembershipService(Retrofit retrofit) {
        return retrofit.create(MembershipService.class);
    }

    /**
     * Each call builds a new MembershipRepository around the membership proxy above.
     */
    MembershipRepository provideMembershipRepository(MembershipService membershipService) {
        return new MembershipRepository(membershipService);
    }
    /* ****************************** */
    /* ********* END: MembershipRepository ********* */
    /* ****************************** */
    /* ******************************** */
    /* ******** START: Stock Unit ********* */
    /* ******************************** */
    StockUnitRepository provideStockUnitRepository(Retrofit retrofit) {
        // This creates the StockUnitService proxy inline and hands it straight to the repository,
        // so no method here returns a StockUnitService on its own. StockUnitServiceFactory calls
        // this method.
        return new StockUnitRepository(retrofit.create(StockUnitService.class));
    }
    /* ****************************** */
    /* ********* END: Stock Unit ********* */
    /* ****************************** */
    /* ******************************** */
    /* ******** START: Table ********* */
    /* ******************************** */

    TableService provideTableService(Retrofit retrofit) {
        // Table endpoints get only a proxy here, and TableServiceFactory returns it unwrapped.
        return retrofit.create(TableService.class);
    }

    /* ****************************** */
    /* ********* END: Table ********* */
    /* ****************************** */
    /* ******************************** */
    /* ******** START: CheckoutCart ********* */
    /* ******************************** */

    CheckoutRepository provideCheckoutRepository(CheckoutLocalRepository localRepository,
                                                 CheckoutRemoteRepository remoteRepository,
                                                 BatchExecutor batchExecutor) {
        // All three parts come from outside: the local and remote checkout repositories and the
        // BatchExecutor. This method only joins them.
        return new CheckoutRepository(localRepository, remoteRepository, batchExecutor);
    }

    /* ****************************** */
    /* ********* END: CheckoutCart ********* */
    /* ****************************** */


    /* ******************************** */
    /* ******** START: Cart ********* */
    /* ******************************** */

    DualScreenService provideDualScreenService(Retrofit retrofit) {
        // This dual-screen proxy is used by provideDualScreenHelper, whose result in turn feeds
        // provideDualScreenManager.
        return retrofit.create(DualScreenService.class);
    }

    DualScreenHelper provideDualScreenHelper(DualScreenService dualScreenService) {
        return new DualScreenHelperImpl(dualScreenService);
    }

    // region - Cart Service Module
    //---------------------------------------------------------------------------
    StagingCart provideCartModel() {
        // This returns a new StagingCart per call with no dependencies. CartModelFactory returns
        // it, so two requests through that factory give two separate carts.
        return new StagingCart();
    }

    CartService provideCartService(Retrofit retrofit) {
        // provideCartHelper wraps this cart proxy.
        return retrofit.create(CartService.class);
    }

    CartHelper provideCartHelper(CartService cartService) {
        return new CartHelper(cartService);
    }

    /**
     * This takes local cart storage plus a BatchExecutor and no network service.
     * CartRepositoryFactory calls it.
     */
    CartRepository provideCartRepository(CartStore cartStore, BatchExecutor batchExecutor) {
        return new CartRepository(cartStore, batchExecutor);
    }

    OrderCart provideOrderCart( BatchExecutor batchExecutor,
                                PostExecutionThread postExecutionThread, CartSource cartSource, MemberSource memberSource) {
        // The arguments are passed in the same order as this method's parameters: executor,
        // post-execution thread, cart source, member source.
        return new OrderCart(batchExecutor, postExecutionThread, cartSource, memberSource);
    }

    /* ****************************** */
    /* ********* END: Cart ********* */
    /* ****************************** */


    /* ******************************** */
    /* ******** START: Tax ********* */
    /* ******************************** */

    TaxService provideTaxService(Retrofit retrofit) {
        return retrofit.create(TaxService.class);
    }

    /**
     * Each call builds a new TaxHelper around the tax proxy above.
     */
    TaxHelper provideTaxHelper(TaxService taxService) {
        return new TaxHelper(taxService);
    }


    /**
     * TaxRepository takes no TaxService. It is built from a MenuDataStore, an EventBus, a
     * BatchExecutor and a PostExecutionThread.
     */
    TaxRepository provideTaxRepository(MenuDataStore menuDataStore, EventBus bus, BatchExecutor executor, PostExecutionThread uiThread) {
        return new TaxRepository(menuDataStore, bus, executor, uiThread);
    }

    ExtraFeeService provideExtraFeeService(Retrofit retrofit) {
        // This extra-fee proxy sits in the tax section, and no method in this class wraps it.
        return retrofit.create(ExtraFeeService.class);
    }


    /* ****************************** */
    /* ********* END: Tax ********* */
    /* ****************************** */


    /* ******************************** */
    /* ******** START: Extension ********* */
    /* ******************************** */
    ExtensionService provideExtensionService(Retrofit retrofit) {
        return retrofit.create(ExtensionService.class);
    }

    /**
     * Each call builds a new ExtensionHelper around the extension proxy above.
     */
    ExtensionHelper provideExtensionHelper(ExtensionService extensionService) {
        return new ExtensionHelper(extensionService);
    }

    /**
     * ExtensionRepository is built from ExtensionSettings and a BatchExecutor, not from the
     * extension proxy above.
     */
    ExtensionRepository provideExtensionRepository(ExtensionSettings settings, BatchExecutor batchExecutor) {
        return new ExtensionRepository(settings, batchExecutor);
    }
    /* ****************************** */
    /* ********* END:  Extension ********* */
    /* ****************************** */

    /* ******************************** */
    /* ******** START: Cash Drawer ********* */
    /* ******************************** */

    CashDrawerService provideCashDrawerService(Retrofit retrofit) {
        return retrofit.create(CashDrawerService.class);
    }

    /**
     * The repository's only source here is the Retrofit cash drawer proxy, passed as remote.
     */
    CashDrawerRepository provideCashDrawerRepository(CashDrawerService remote) {
        return new CashDrawerRepository(remote);
    }

    /* ****************************** */
    /* ********* END: Cash Drawer ********* */
    /* ****************************** */


    /* ******************************** */
    /* ******** START: Delivery Cart ********* */
    /* ******************************** */

    DeliveryCartService provideDeliveryCartService(Retrofit retrofit) {
        return retrofit.create(DeliveryCartService.class);
    }

    /**
     * Each call builds a new DeliveryCartRepository around the delivery cart proxy above.
     */
    DeliveryCartRepository provideDeliveryCartRepository(DeliveryCartService service) {
        return new DeliveryCartRepository(service);
    }

    StagingMenuData provideStagingMenuData() {
        // Like provideCartModel, this returns a fresh StagingMenuData with no dependencies on each
        // call.
        return new StagingMenuData();
    }
    /* ****************************** */
    /* ********* END: Delivery Cart ********* */
    /* ****************************** */

    /* ******************************** */
    /* ******** START: Discount ********* */
    /* ******************************** */
    DiscountService provideDiscountService(Retrofit retrofit) {
        return retrofit.create(DiscountService.class);
    }

    /**
     * Each call builds a new DiscountRepository around the discount proxy above.
     */
    DiscountRepository provideDiscountRepository(DiscountService discountService) {
        return new DiscountRepository(discountService);
    }
    /* ****************************** */
    /* ********* END: Discount ********* */
    /* ****************************** */

    /* ******************************** */
    /* ******** START: Grid ********* */
    /* ******************************** */
    GridService provideGridService(Retrofit retrofit) {
        return retrofit.create(GridService.class);
    }
    /**
     * The parameter's fully qualified name refers to the same GridService returned by the method
     * above.
     */
    GridHelper provideGridHelper(com.ixtefen.android.ocha.framework.service.grid.GridService gridService) {
        return new GridHelper(gridService);
    }
    /* ****************************** */
    /* ********* END: Grid ********* */
    /* ****************************** */

    /* ******************************** */
    /* ******** START: General ********* */
    /* ******************************** */
    ChainStoreService provideChainStoreService(Retrofit retrofit) {
        // The chain-store proxy has no wrapper in this class.
        return retrofit.create(ChainStoreService.class);
    }

    /**
     * This is built only from local parts, with no Retrofit: a CartDataStore, a SettingStore, an
     * EventBus and Gson. RepositoryFactory passes these four in this order.
     */
    NetworkRepository provideNetworkRepository(CartDataStore cartDataStore, SettingStore settingStore, EventBus eventBus, Gson gson) {
        return new NetworkRepositoryImpl(cartDataStore, settingStore, eventBus, gson);
    }

    /* ****************************** */
    /* ********* END: General ********* */
    /* ****************************** */

}
