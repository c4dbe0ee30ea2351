package app.injection;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;
import com.ixtefen.android.ocha.framework.service.chainstore.ChainStoreService;
import com.ixtefen.android.ocha.framework.service.extrafee.ExtraFeeService;
import com.ixtefen.android.ocha.framework.service.inventory.InventoryService;
import com.ixtefen.android.ocha.framework.service.permission.PermissionService;
import com.ixtefen.android.ocha.framework.service.push.PushClient;
import com.ixtefen.android.ocha.framework.service.table.TableService;

import app.cart.task.CartChangeCheckTask;
import app.cart.task.CartListSyncTask;
import app.cart.task.CartLoadTask;
import app.cart.task.CartRefreshTask;
import app.cart.task.CartSubmitTask;
import app.cart.task.LoadSavedCartTask;
import app.cart.task.StagingCartObserveTask;
import app.login.api.AccountService;
import app.login.api.LoginCache;
import app.login.api.LoginService2;
import app.login.api.TokenService;
import app.login.api.TokenStore;
import app.order.OrderRepository;
import app.printlog.PrintLogRepository;
import app.version.VersionRepository;
import application.ApplicationRepository;
import carthelper.CartHelper;
import cartstore.CartRepository;
import cashdrawer.CashDrawerRepository;
import datasource.OrderDataSource;
import category.CategoryRepository;
import checkout.CheckoutRepository;
import config.ConfigHelper;
import config.ConfigRepository;
import configdefault.ConfigRepository2;
import configstore.HamsterConfigDataStore;
import datastore.CartDataStore;
import deliverycart.DeliveryCartRepository;
import discount.DiscountRepository;
import dualscreen.DualScreenManager;
import extension.ExtensionHelper;
import extension.ExtensionRepository;
import grid.GridHelper;
import item.ItemRepository;
import itemmodifier.ItemModifierRepository;
import membership.MembershipRepository;
import menu.StagingMenuData;
import network.NetworkRepository;
import ordercart.OrderCart;
import printer.PrinterRepository;
import receiver.NetworkStateChangeReceiver;
import session.ServiceSession;
import setting.SettingRepository;
import settings.ApplicationHelper;
import shop.ShopRepository;
import shophost.ShopHostAdapter;
import solvivo.login.LoginVerifier;
import staff.StaffRepository;
import stockunit.StockUnitRepository;
import sync.SyncRepository;
import tax.TaxHelper;

/**
 * The session graph, built per login or sync (AppComponent.builder()): it injects the network
 * receiver and the push client, and gives the objects the session's jobs start from.
 */
public interface ApiModule {
    void inject(NetworkStateChangeReceiver receiver);

    void inject(PushClient pushClient);

    LoginService2 loginService2();

    TokenService tokenService();

    TokenStore tokenStore();

    AccountService accountService();

    LoginCache loginCache();

    VersionRepository versionRepository();

    ConfigRepository configRepository();

    ConfigHelper configHelper();

    ConfigRepository2 configRepository2();

    HamsterConfigDataStore hamsterConfigDataStore();

    OrderRepository orderRepository();

    OrderDataSource orderDataSource();

    ApplicationHelper applicationHelper();

    ApplicationRepository applicationRepository();

    PrinterRepository printerRepository();

    PrintLogRepository printLogRepository();

    ShopHostAdapter shopHostAdapter();

    SettingRepository settingRepository();

    ServiceSession serviceSession();

    ShopRepository shopRepository();

    SyncRepository syncRepository();

    PermissionService permissionService();

    CategoryRepository categoryRepository();

    ItemRepository itemRepository();

    DualScreenManager dualScreenManager();

    ItemModifierRepository itemModifierRepository();

    StaffRepository staffRepository();

    InventoryService inventoryService();

    LoginVerifier loginVerifier();

    MembershipRepository membershipRepository();

    StockUnitRepository stockUnitRepository();

    TableService tableService();

    CheckoutRepository checkoutRepository();

    StagingCart stagingCart();

    CartHelper cartHelper();

    CartRepository cartRepository();

    OrderCart orderCart();

    TaxHelper taxHelper();

    ExtraFeeService extraFeeService();

    ExtensionHelper extensionHelper();

    ExtensionRepository extensionRepository();

    CashDrawerRepository cashDrawerRepository();

    DeliveryCartRepository deliveryCartRepository();

    StagingMenuData stagingMenuData();

    DiscountRepository discountRepository();

    GridHelper gridHelper();

    ChainStoreService chainStoreService();

    NetworkRepository networkRepository();

    CartDataStore cartDataStore();

    CartLoadTask cartLoadTask();

    CartSubmitTask cartSubmitTask();

    LoadSavedCartTask loadSavedCartTask();

    CartRefreshTask cartRefreshTask();

    CartChangeCheckTask cartChangeCheckTask();

    CartListSyncTask cartListSyncTask();

    // The add-to-cart screen.
    StagingCartObserveTask stagingCartObserveTask();
}
