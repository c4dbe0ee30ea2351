/*
 * Renders bills, kitchen tickets, per-item tickets and item labels through ReceiptRenderer's
 * companion, decodes the returned PNG streams into bitmaps, and checks their widths, heights and
 * sampled pixels. Most tests also check that nothing was logged under the tag "Ocha". Before each
 * test a BackendStandIn is started and BaseUrlProvider is pointed at it, so requests made while
 * rendering go to that local server; it is stopped after each test. The builders at the end make
 * one fixed dine-in cart and order, and job() splits the items between printers k1 and b1, which
 * fixes every expected count below. Bills render on a worker thread while the main looper is
 * idled.
 */
package receipt;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItemPrice;
import com.ixtefen.android.ocha.domain.interactor.enumdata.DineType;
import com.ixtefen.android.ocha.domain.interactor.enumdata.DiscountType;
import com.ixtefen.android.ocha.domain.interactor.enumdata.TaxPriceType;
import com.ixtefen.android.ocha.domain.interactor.enumdata.TaxType;
import com.ixtefen.android.ocha.domain.interactor.order.model.DynamicQrCode;
import com.ixtefen.android.ocha.domain.interactor.order.model.ItemTax;
import com.ixtefen.android.ocha.domain.interactor.order.model.Order;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderDetail;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderItem;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPack;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPayment;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderTaxModel;
import com.ixtefen.android.ocha.domain.interactor.order.model.PackDiscount;
import com.ixtefen.android.ocha.domain.interactor.order.model.QrCode;
import com.ixtefen.android.ocha.domain.interactor.printing.model.Printer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;
import bill.BillData;
import bill.PaperData;
import config.BaseUrlProvider;
import kitchen.KitchenJob;
import shop.ShopProfile;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiptRendererTest {
    /**
     * The Kotlin companion object, reached from Java through its Companion field; every render
     * call goes through it.
     */
    private static final ReceiptRenderer.Companion RENDERER = ReceiptRenderer.Companion;
    private BackendStandIn backend;
    /**
     * JUnit builds a new test instance for each test method, so the kitchen option changed in
     * kitchenTicketPerItem does not carry over to other tests.
     */
    private final Printer kitchen = printer("k1");

    @Before
    public void startBackend() throws Exception {
        // The server is started first because its port is chosen at start and is part of the base
        // URL set next.
        backend = BackendStandIn.start();
        BaseUrlProvider.setBaseUrl(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        // stop(0) shuts the server down without waiting, freeing it before the next test starts
        // its own.
        backend.stop();
    }

    /**
     * The shop's logo (a 100-dot black square the backend keeps) centred at the top, at each paper
     * width; the order's items, discount, VAT, service charge and total make the bill taller.
     */
    @Test
    public void billDrawsLogoAndPaymentSummaryAtPaperWidth() throws Exception {
        for (boolean narrow : new boolean[] {false, true}) {
            BillData bill = bill(narrow);
            Bitmap page = offMainThread(() -> RENDERER.renderBill(bill));
            // Expected pixel widths for wide and narrow paper, which is the first PaperData
            // argument in bill().
            int width = narrow ? 384 : 576;
            assertEquals(width, page.getWidth());
            // The logo must be centred: on 576-dot paper x = 288 at y = 50 is black while x = 228
            // is white, so the square ends less than 60 dots left of centre, and y = 110 lies
            // below it.
            assertEquals(Color.BLACK, page.getPixel(width / 2, 50));
            assertEquals(Color.WHITE, page.getPixel(width / 2 - 60, 50));
            assertEquals(Color.WHITE, page.getPixel(width / 2, 110));

            // The lambda captures this same bill object, so clearing its order changes what the
            // second render sees: items, discount, taxes and payment drop out.
            bill.order = null;
            Bitmap withoutOrder = offMainThread(() -> RENDERER.renderBill(bill));
            // The order's lines must add more than 160 pixels (8 * 20) of height.
            assertTrue(page.getHeight() > withoutOrder.getHeight() + 8 * 20);
        }
        // Checked once, after both paper widths have rendered.
        assertTrue(ShadowLog.getLogsForTag("Ocha").isEmpty());
    }

    /** The whole cart on the first print, with the bill note; only this printer's items. */
    @Test
    public void kitchenTicketOfWholeCart() throws Exception {
        Cart cart = cart();
        // No previously printed cart makes this a first print; the last argument true gives the
        // 400-dot ticket, while false gives 590 in later tests.
        Bitmap first = png(RENDERER.renderKitchenReceiptStream(job(null, cart, false), kitchen, true));
        assertEquals(400, first.getWidth());
        // Sampled near the corner so the check does not depend on the layout.
        assertEquals(Color.WHITE, first.getPixel(2, 2));
        assertTrue(hasInk(first));

        // Printed before and unchanged: the whole cart again, without the note.
        Bitmap again = png(RENDERER.renderKitchenReceiptStream(job(cart, cart, false), kitchen, true));
        assertTrue(first.getHeight() > again.getHeight());
        // b1 holds only i3, one line against k1's two (i1 and i2), so its ticket is the shortest.
        Bitmap bar = png(RENDERER.renderKitchenReceiptStream(job(null, cart, false), printer("b1"), true));
        assertTrue(again.getHeight() > bar.getHeight());
        assertTrue(ShadowLog.getLogsForTag("Ocha").isEmpty());
    }

    /**
     * One more of i1, i2 voided, i4 new and the table moved: added, deleted and the table change;
     * the deleted group prints only on an update.
     */
    @Test
    public void kitchenTicketOfChanges() throws Exception {
        Cart printed = cart();
        // The copy gets its own list of copied items, so the edits below leave printed's items as
        // they were and the diff compares two distinct states.
        Cart now = new Cart(printed);
        now.items = new ArrayList<>();
        for (CartItem item : printed.items) {
            now.items.add(new CartItem(item));
        }
        // Quantity 2 becomes 3, so i1 is reported as added with quantity 1, the difference.
        now.items.get(0).quantity = 3;
        // A disabled item counts as deleted.
        now.items.get(1).enabled = false;
        // i4 is new and job() assigns it to k1, so it follows i1 among the added items.
        now.items.add(item("i4", "Spring rolls", 1));
        now.tableNumber = 6;

        KitchenJob update = job(printed, now, true);
        KitchenJob.CartDiff diff = update.cartDiff;
        assertEquals(Arrays.asList("i1", "i4"), ids(diff.addedItems));
        assertEquals(1, diff.addedItems.get(0).quantity);
        assertEquals(Collections.singletonList("i2"), ids(diff.deletedItems));
        assertEquals("5", diff.tableChange.oldValue);
        // Table numbers are compared as strings: 5 becomes 6.
        assertEquals("6", diff.tableChange.newValue);
        // Customer count and note are the same in both carts, so no change is reported for them.
        assertNull(diff.customerCountChange);
        assertNull(diff.noteChange);

        // Update job on wide paper (false gives 590 dots); this ticket carries the deleted group.
        Bitmap withDeleted = png(RENDERER.renderKitchenReceiptStream(update, kitchen, false));
        assertEquals(590, withDeleted.getWidth());
        // The same carts with isUpdate false leave the deleted group out, so this ticket must be
        // shorter.
        Bitmap addedOnly = png(RENDERER.renderKitchenReceiptStream(job(printed, now, false), kitchen, false));
        assertTrue(withDeleted.getHeight() > addedOnly.getHeight());
        assertTrue(ShadowLog.getLogsForTag("Ocha").isEmpty());
    }

    /**
     * One ticket per unit, or per condensed line with print type "2"; a change with no items
     * gives one header-only ticket.
     */
    @Test
    public void kitchenTicketPerItem() throws Exception {
        Cart cart = cart();
        // A second i1 line with quantity 1 at index 3; k1 now has units i1 x2, i2 x1 and i1 x1,
        // while i3 belongs to b1.
        cart.items.add(new CartItem(cart.items.get(0)));
        cart.items.get(3).quantity = 1;
        KitchenJob job = job(null, cart, false);

        List<InputStream> perUnit = RENDERER.renderKitchenItemReceipts(job, kitchen, true);
        // 2 + 1 + 1 = 4 tickets, one per unit.
        assertEquals(4, perUnit.size());
        Bitmap ticket = png(perUnit.get(0));
        assertEquals(400, ticket.getWidth());
        assertTrue(hasInk(ticket));

        kitchen.setKitchenOption(Printer.KITCHEN_PRINTER_TYPE_END_TO_END_DIRECT_PRINT);
        // Condensed lines give 2, not 3, so the two i1 lines (same item, price and options) share
        // one ticket.
        assertEquals(2, RENDERER.renderKitchenItemReceipts(job, kitchen, true).size());

        Cart moved = new Cart(cart);
        moved.tableNumber = 9;
        // Only the table differs and no item changed, so a single ticket comes back, on wide
        // paper.
        List<InputStream> change = RENDERER.renderKitchenItemReceipts(job(cart, moved, true), kitchen, false);
        assertEquals(1, change.size());
        assertEquals(590, png(change.get(0)).getWidth());
        assertTrue(ShadowLog.getLogsForTag("Ocha").isEmpty());
        // Protocol 1 is the network one, 2 Bluetooth.
        assertFalse(Printer.isNotNetworkProto(1));
        assertTrue(Printer.isNotNetworkProto(2));
    }

    /** One fixed-size sticker per unit of this printer's items. */
    @Test
    public void itemLabels() throws Exception {
        KitchenJob job = job(null, cart(), false);
        // Millisecond timestamp set after job(), replacing whatever KitchenJob held.
        job.timestamp = 1700000000000L;
        for (boolean paper : new boolean[] {true, false}) {
            List<InputStream> labels = RENDERER.renderItemLabels(job, kitchen, paper);
            // One label per unit of k1's items: i1 x2 and i2 x1 make 3; i3 is b1's.
            assertEquals(3, labels.size());
            Bitmap label = png(labels.get(2));
            assertEquals(350, label.getWidth());
            // Both label kinds are 350 wide; the boolean changes only the height, 175 against 210.
            assertEquals(paper ? 175 : 210, label.getHeight());
            assertEquals(Color.WHITE, label.getPixel(1, 1));
            assertTrue(hasInk(label));
        }
        assertTrue(ShadowLog.getLogsForTag("Ocha").isEmpty());
    }

    @Test
    public void kitchenJobWithoutCartPrintsNothing() throws Exception {
        KitchenJob none = job(null, null, false);
        // With no current cart the returned stream has no bytes available, rather than an image.
        assertEquals(0, RENDERER.renderKitchenReceiptStream(none, kitchen, true).available());
        assertTrue(RENDERER.renderKitchenItemReceipts(none, kitchen, true).isEmpty());
        assertTrue(RENDERER.renderItemLabels(none, kitchen, true).isEmpty());
    }

    /** Renders on a worker thread, as Glide's blocking load needs, while the main looper runs. */
    private static Bitmap offMainThread(Callable<InputStream> render) throws Exception {
        // The FutureTask keeps render's result or exception; get() rethrows a failure as
        // ExecutionException, which fails the test.
        FutureTask<InputStream> task = new FutureTask<>(render);
        new Thread(task).start();
        // Polls for at most 20 seconds; if rendering is still running then, get waits one more
        // second and throws TimeoutException.
        long end = System.currentTimeMillis() + 20000;
        while (!task.isDone() && System.currentTimeMillis() < end) {
            // Robolectric's main looper runs posted tasks only when idled, so without this the
            // loop would spin until the deadline.
            shadowOf(getMainLooper()).idle();
            // The short sleep lets the worker post further tasks between idles.
            Thread.sleep(5);
        }
        return png(task.get(1, TimeUnit.SECONDS));
    }

    private static Bitmap png(InputStream stream) {
        return BitmapFactory.decodeStream(stream);
    }

    private static boolean hasInk(Bitmap page) {
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                // A pixel counts as ink when its red channel is below 128 and it is more than half
                // opaque. Only red is tested, so any dark opaque colour counts and transparent
                // pixels never do. The scan returns at the first such pixel.
                if (Color.red(page.getPixel(x, y)) < 128 && Color.alpha(page.getPixel(x, y)) > 128) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> ids(List<CartItem> items) {
        // Keeps the items' order, which the assertions compare exactly.
        List<String> ids = new ArrayList<>();
        for (CartItem item : items) {
            ids.add(item.itemId);
        }
        return ids;
    }

    /** The kitchen printer k1 makes the food (i1, i2, i4), the bar printer b1 the drinks (i3). */
    private static KitchenJob job(Cart printed, Cart now, boolean isUpdate) {
        KitchenJob job = new KitchenJob(printed, now, isUpdate);
        // printerItems maps a printer's clientId to the item ids it prints; the tests expect each
        // printer's output to hold only its own items.
        job.printerItems.put("k1", new HashSet<>(Arrays.asList("i1", "i2", "i4")));
        job.printerItems.put("b1", Collections.singleton("i3"));
        return job;
    }

    private static Printer printer(String clientId) {
        Printer printer = new Printer();
        printer.clientId = clientId;
        // The name follows the clientId, so the bar printer is also named "Kitchen b1".
        printer.name = "Kitchen " + clientId;
        return printer;
    }

    /** Dine-in at table 5 for two: Pad Thai x2 (hot, two eggs), a large green curry, iced tea. */
    private static Cart cart() {
        Cart cart = new Cart();
        // DineType is stored by its id.
        cart.dineType = DineType.DINE_IN.id;
        cart.tableNumber = 5;
        cart.customerCount = 2;
        cart.note = "No peanuts";
        cart.clientTime = 1700000000L;
        CartItem padThai = item("i1", "Pad Thai", 2);
        padThai.note = "Less salt";
        padThai.modifierOptionList.add(option("Spice", "Hot", 1));
        padThai.modifierOptionList.add(option("Topping", "Egg", 2));
        CartItem curry = item("i2", "Green curry", 1);
        curry.cartItemPrice.name = "Large";
        // A mutable ArrayList, because tests append items to it.
        cart.items = new ArrayList<>(Arrays.asList(padThai, curry, item("i3", "Iced tea", 1)));
        return cart;
    }

    private static CartItem item(String itemId, String name, int quantity) {
        CartItem item = new CartItem();
        item.clientId = "c-" + itemId;
        item.itemId = itemId;
        item.itemName = name;
        item.quantity = quantity;
        item.cartItemPrice = new CartItemPrice();
        item.cartItemPrice.itemPriceId = "p-" + itemId;
        return item;
    }

    private static CartItem.ModifierOption option(String set, String name, int quantity) {
        CartItem.ModifierOption option = new CartItem.ModifierOption();
        option.modSetName = set;
        option.modOptionName = name;
        option.modQuantity = quantity;
        return option;
    }

    /**
     * Pad Thai 2 x 120 with an egg at 10, green curry 1 x 150: 10% off the curry, VAT 7% included,
     * service charge 10% added; paid 423 in cash.
     */
    private static BillData bill(boolean narrow) {
        OrderPack pack = new OrderPack();
        pack.detail = new OrderDetail();
        pack.detail.dineType = DineType.DINE_IN.id;
        // Pad Thai line: 2 x (120 + 10 for the egg) = 260.
        OrderItem padThai = orderItem("o1", "Pad Thai", 2, "120");
        OrderItem.ModOption egg = new OrderItem.ModOption();
        egg.modOptionClientId = "egg";
        egg.unitPrice = new BigDecimal("10");
        egg.modQuantity = 1;
        padThai.modOptionList = Collections.singletonList(egg);
        pack.items = Arrays.asList(padThai, orderItem("o2", "Green curry", 1, "150"));
        PackDiscount discount = new PackDiscount();
        discount.name = "Member";
        discount.value = BigDecimal.TEN;
        discount.discountType = DiscountType.DISCOUNT_PERCENTAGE.id;
        PackDiscount.ItemDiscount off = new PackDiscount.ItemDiscount();
        off.orderItemId = "o2";
        // 10% of the curry's 150 is 15, leaving 135.
        off.discountedValue = new BigDecimal("15");
        discount.itemDiscounts = Collections.singletonList(off);
        pack.discounts = Collections.singletonList(discount);
        // VAT at 7% is inside the price: 260 x 7 / 107 = 17.01 and 135 x 7 / 107 = 8.83. The
        // service charge at 10% is added on top: 26 and 13.5.
        pack.taxes = Arrays.asList(
                tax("VAT", "7", TaxType.TAX_NORMAL, TaxPriceType.PRICE_INCLUDED, itemTax("o1", "17.01", "17.01"), itemTax("o2", "8.83", "8.83")),
                tax("Service", "10", TaxType.TAX_SERVICE_CHARGE, TaxPriceType.PRICE_ADD, itemTax("o1", "26", "26"), itemTax("o2", "13.5", "13.5")));
        OrderPayment payment = new OrderPayment();
        payment.clientId = "pay1";
        // 260 + 135 + 26 + 13.5 = 434.50; the VAT is already inside the 395 and is not added
        // again.
        payment.moneyToPay = new BigDecimal("434.50");
        payment.moneyRounding = BigDecimal.ZERO;
        payment.moneyCollected = new BigDecimal("500");
        payment.moneyTips = BigDecimal.ZERO;
        pack.payments = Collections.singletonList(payment);
        Order order = new Order();
        order.cashierName = "Nok";
        order.orderPack = pack;

        BillData bill = new BillData();
        bill.cart = cart();
        bill.order = order;
        // "pay1" matches the clientId given to the payment above.
        bill.paperData = new PaperData(narrow, true, false, "pay1", false);
        bill.shopLogo = "images/shop/logo.png";
        bill.shopProfile = new ShopProfile();
        bill.shopProfile.name = "Baan Khao";
        bill.shopProfile.phone = "021234567";
        bill.qrCode = new QrCode();
        bill.qrCode.content = "https://pay.example/434.50";
        bill.qrCode.side = 160;
        bill.qrCodeData = new DynamicQrCode("q1", "Scan to pay", "Scan to pay");
        return bill;
    }

    private static OrderItem orderItem(String clientId, String name, int quantity, String price) {
        OrderItem item = new OrderItem();
        item.clientId = clientId;
        item.itemId = "i-" + clientId;
        item.itemName = name;
        item.quantity = quantity;
        item.itemPrice = new OrderItem.ItemPrice();
        item.itemPrice.itemPriceId = "p-" + clientId;
        item.itemPrice.unitPrice = new BigDecimal(price);
        return item;
    }

    private static ItemTax itemTax(String itemId, String tax, String original) {
        ItemTax itemTax = new ItemTax();
        itemTax.orderItemId = itemId;
        // Taxed value and original get the same figure in every fixture.
        itemTax.taxedValue = new BigDecimal(tax);
        itemTax.taxedValueOriginal = new BigDecimal(original);
        return itemTax;
    }

    private static OrderTaxModel tax(String name, String percent, TaxType type, TaxPriceType priceType, ItemTax... itemTaxes) {
        OrderTaxModel tax = new OrderTaxModel();
        tax.name = name;
        tax.percent = new BigDecimal(percent);
        // Types are stored by their ids.
        tax.taxType = type.id;
        tax.priceType = priceType.id;
        tax.itemTaxes = Arrays.asList(itemTaxes);
        return tax;
    }
}
