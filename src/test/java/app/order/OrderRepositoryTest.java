/*
 * Drives the order repository and its data source from the session graph against the backend
 * fixture. Packs are built locally with one order, one payment and one payment method each. They
 * are saved through the Rx or blocking calls, then read back by id, by page or as a cart's unpaid
 * order. Other tests cover the payment QR code and its image, tax invoice numbering and reprints,
 * failed saves, and which page a payment event goes to.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixtefen.android.ocha.domain.communication.event.EPaymentEvent;
import com.ixtefen.android.ocha.domain.exception.NetworkException;
import com.ixtefen.android.ocha.domain.interactor.order.model.DynamicQrCode;
import com.ixtefen.android.ocha.domain.interactor.order.model.InvoiceModel;
import com.ixtefen.android.ocha.domain.interactor.order.model.InvoiceReprintResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.Order;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPack;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPackResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPayment;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPaymentMethod;
import com.ixtefen.android.ocha.domain.interactor.order.model.Payment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.cart.task.CartTaskFixture;
import rx.observers.TestSubscriber;

/** The session graph's order repository and data source, over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderRepositoryTest extends CartTaskFixture {
    /**
     * Payment method statuses set on the packs below; INIT is used for orders later looked up as
     * unpaid.
     */
    private static final int INIT = 1;
    private static final int SUCCEEDED = 2;

    private OrderRepository repository;
    private OrderRepositoryImpl dataSource;

    @Before
    public void orders() {
        repository = graph.orderRepository();
        // The cast reaches calls only the concrete data source offers, such as the QR code,
        // payment event and charging id methods.
        dataSource = (OrderRepositoryImpl) graph.orderDataSource();
    }

    @Test
    public void savedPacksComeBackByIdsAndPageByPage() {
        OrderPackResponse saved = repository.createOrUpdateOrder(Arrays.asList(pack("a", "cart-a", SUCCEEDED), pack("b", "cart-b", SUCCEEDED)), 5)
                .toBlocking().single();
        // Seven comes back for a receipt count of 5 with two packs saved, and each order is given
        // its own server id.
        assertEquals(Integer.valueOf(7), saved.receiptCount);
        long idA = saved.orderPacks.get(0).order.serverId;
        long idB = saved.orderPacks.get(1).order.serverId;
        assertNotEquals(idA, idB);

        assertEquals("a", only(repository.getOrdersByIds(Collections.singletonList(idA)).toBlocking().single()));
        // Pages run newest first: a zero cursor starts at b, the last saved, and passing b's
        // server id as cursor gives the order before it, a.
        assertEquals("b", only(repository.getOrdersPage(0, 1).toBlocking().single()));
        assertEquals("a", only(repository.getOrdersPage(idB, 1).toBlocking().single()));
    }

    @Test
    public void syncSaveAnswersWithThePacksOrAnError() {
        OrderPackResponse saved = repository.createOrUpdateOrderSync(Collections.singletonList(pack("a", "cart-a", INIT)), 1);
        assertTrue(saved.isSuccess());
        assertTrue(saved.orderPacks.get(0).payments.get(0).serverId > 0);

        List<OrderPack> none = new ArrayList<>();
        // With an empty list the very same list instance comes back, with error code 0 and the
        // receipt count of 3 unchanged.
        OrderPackResponse empty = repository.createOrUpdateOrderSync(none, 3);
        assertEquals(0, empty.errorCode);
        assertSame(none, empty.orderPacks);
        assertEquals(Integer.valueOf(3), empty.receiptCount);

        // A pack with no order is refused with error code 500 in the response rather than with an
        // exception.
        OrderPackResponse refused = repository.createOrUpdateOrderSync(Collections.singletonList(new OrderPack()), 1);
        assertEquals(500, refused.errorCode);
    }

    @Test
    public void paymentQrCodeAndTaxInvoiceNumbers() throws Exception {
        DynamicQrCode qr = dataSource.loadPaymentQrCode("pay-1", new BigDecimal("12.50")).toBlocking().single();
        // The QR id joins a fixed prefix, the payment id and the amount as passed, keeping the
        // scale of 12.50.
        assertEquals("PAY|pay-1|12.50", qr.id);
        assertEquals("Scan to pay 12.50", qr.englishText());
        Bitmap image = dataSource.generateQrCode(qr.id, 200, null, null).bitmap;
        assertEquals(200, image.getWidth());
        assertEquals(Color.WHITE, image.getPixel(0, 0));
        // Walks the diagonal from the white top-left pixel to the first non-white one, which must
        // be black, the edge of the corner finder square; an all-white diagonal would run off the
        // image and throw.
        int corner = 0;
        while (image.getPixel(corner, corner) == Color.WHITE) {
            corner++;
        }
        assertEquals(Color.BLACK, image.getPixel(corner, corner));

        InvoiceModel invoice = new InvoiceModel();
        invoice.orderId = "a";
        // The first update assigns INV000001 and marks the first copy; sending that invoice back
        // keeps the number, clears firstCopy and raises the order version to 2.
        InvoiceReprintResponse first = repository.updateTaxInvoice(invoice).toBlocking().single();
        assertEquals("INV000001", first.invoice.taxInvoiceNo);
        assertTrue(first.firstCopy);
        InvoiceReprintResponse reprint = repository.updateTaxInvoice(first.invoice).toBlocking().single();
        assertEquals("INV000001", reprint.invoice.taxInvoiceNo);
        assertFalse(reprint.firstCopy);
        assertEquals(2, reprint.orderVersion);
    }

    @Test
    public void savedOrdersTakeTheServersIdsAndTheUnpaidOrderOfACartIsFound() {
        Order kept = pack("a", "cart-a", INIT).order;
        Order detached = pack("b", "cart-b", INIT).order;
        List<Order> orders = Collections.singletonList(kept);
        // The first save returns the same list it was given and writes server ids into the order
        // and its nested payment methods.
        assertSame(orders, dataSource.createOrUpdateOrders(orders, true).toBlocking().single());
        dataSource.createOrUpdateOrders(Collections.singletonList(detached), false).toBlocking().single();

        assertTrue(kept.serverId > 0);
        assertTrue(kept.orderPack.payments.get(0).methods.get(0).serverId > 0);
        assertEquals("cart-b", detached.cartCid);
        // Only cart-a's order is found, and it carries the payment saved with it.
        Order unpaid = dataSource.loadUnpaidOrders("cart-a").toBlocking().single();
        assertEquals(kept.serverId, unpaid.serverId);
        assertEquals("pay-a", unpaid.orderPack.payments.get(0).clientId);
        // Saved without its cart on the server.
        assertNull(dataSource.loadUnpaidOrders("cart-b").toBlocking().single());
    }

    @Test
    public void aFailedSaveIsANetworkException() {
        // A null client id makes the save fail; the error surfaces from toBlocking as a
        // NetworkException with error code 2, and fail() catches the case where no error comes.
        Order noId = pack(null, "cart-a", INIT).order;
        try {
            dataSource.createOrUpdateOrders(Collections.singletonList(noId), true).toBlocking().single();
            fail();
        } catch (NetworkException e) {
            assertEquals(2, e.errorCode);
        }
    }

    @Test
    public void theChargingPaymentGoesToTheChargePage() {
        TestSubscriber<EPaymentEvent> events = new TestSubscriber<>();
        // Subscribed before any post, and the events are checked right after posting without
        // draining a looper, so the bus must deliver them within postPaymentEvent.
        bus.subscribe(EPaymentEvent.class, events);
        assertTrue(dataSource.savePaymentCid("pay-a"));

        // pay-a matches the saved charging id and goes to the charge page; pay-b does not and is
        // sent as a notification.
        dataSource.postPaymentEvent(payment("pay-a"));
        dataSource.postPaymentEvent(payment("pay-b"));

        assertEquals("pay-a", dataSource.getChargingPaymentCid());
        assertEquals(EPaymentEvent.PurposeType.CHARGE_PAGE, events.getOnNextEvents().get(0).purpose);
        assertEquals(EPaymentEvent.PurposeType.NOTIFICATION, events.getOnNextEvents().get(1).purpose);
    }

    /**
     * Fails unless exactly one pack came back, then gives its order's client id.
     */
    private static String only(OrderPackResponse response) {
        assertEquals(1, response.orderPacks.size());
        return response.orderPacks.get(0).order.clientId;
    }

    private static Payment payment(String paymentCid) {
        Payment payment = new Payment();
        payment.order = new OrderPayment();
        payment.order.clientId = paymentCid;
        return payment;
    }

    /**
     * The order links back to its own pack, which the tests read through order.orderPack; a null
     * cid yields the ids "pay-null" and "m-null".
     */
    private static OrderPack pack(String cid, String cartCid, int methodStatus) {
        OrderPack pack = new OrderPack();
        pack.order = new Order();
        pack.order.clientId = cid;
        pack.order.cartCid = cartCid;
        pack.order.orderPack = pack;
        OrderPayment payment = new OrderPayment();
        payment.clientId = "pay-" + cid;
        OrderPaymentMethod method = new OrderPaymentMethod();
        method.clientId = "m-" + cid;
        method.paymentStatus = methodStatus;
        payment.methods = Collections.singletonList(method);
        pack.payments = Collections.singletonList(payment);
        return pack;
    }
}
