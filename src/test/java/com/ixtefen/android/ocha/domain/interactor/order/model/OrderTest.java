/*
 * Checks the order model's sorting and payment logic with JUnit under Robolectric: how orders
 * sort, how a payment method of a given type is found, how a payment is copied into a new paying
 * one, and how server data is merged into a local payment. The private builders order, payment and
 * method set only the fields each test relies on. Every other field keeps whatever the model's
 * no-argument constructor gives it.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderPaymentMethodStatus;
import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderPaymentType;
import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Test
    public void syncedOrdersComeFirstNewestFirst() {
        // An order with serverId 0 counts as not yet synced, so it must sort last even though its
        // clientTime of 300 is the largest.
        Order unsynced = order(0, 300);
        Order older = order(5, 100);
        Order newer = order(6, 200);
        List<Order> orders = new ArrayList<>(Arrays.asList(unsynced, older, newer));

        // Order's own compareTo decides the order. The two synced orders have both a larger
        // serverId and a larger clientTime on the same side, so this test does not separate which
        // of those fields ranks them.
        Collections.sort(orders);

        assertEquals(Arrays.asList(newer, older, unsynced), orders);
    }

    @Test
    public void paymentByTypeTakesALiveMethodOfAnEnabledPayingPayment() {
        // Each of the first two payments fails one condition. disabled is not enabled, and
        // notPaying is enabled but its status lacks the paying flag. Their cash methods must be
        // skipped, even the one that succeeded.
        OrderPayment disabled = payment(false, OrderStatus.ORDER_STATUS_PAYING.id,
                method(OrderPaymentType.PAY_CASH, OrderPaymentMethodStatus.STATUS_INIT));
        OrderPayment notPaying = payment(true, OrderStatus.ORDER_STATUS_DEFAULT.id,
                method(OrderPaymentType.PAY_CASH, OrderPaymentMethodStatus.STATUS_SUCCEEDED));
        OrderPaymentMethod card = method(OrderPaymentType.PAY_CARD, OrderPaymentMethodStatus.STATUS_SUCCEEDED);
        // cash is PENDING, while the paying payment's first cash method is REFUNDED. The lookup
        // must pass over the refunded method and return cash, so a refunded method does not count
        // as live.
        OrderPaymentMethod cash = method(OrderPaymentType.PAY_CASH, OrderPaymentMethodStatus.STATUS_PENDING);
        // Status flags: refunded and paying.
        OrderPayment paying = payment(true, OrderStatus.ORDER_STATUS_REFUNDED.id | OrderStatus.ORDER_STATUS_PAYING.id,
                method(OrderPaymentType.PAY_CASH, OrderPaymentMethodStatus.STATUS_REFUNDED), card, cash);
        Order order = order(1, 1);
        // getPaymentByType reads payments through orderPack, so the pack must be set before the
        // lookup.
        order.orderPack = new OrderPack();
        order.orderPack.payments = Arrays.asList(disabled, notPaying, paying);

        // assertSame checks identity: the lookup hands back the stored method object itself.
        assertSame(cash, order.getPaymentByType(OrderPaymentType.PAY_CASH.id));
        assertSame(card, order.getPaymentByType(OrderPaymentType.PAY_CARD.id));
        // When no payment has a method of the type, the result is null rather than an exception.
        assertNull(order.getPaymentByType(OrderPaymentType.PAY_ATM.id));
    }

    @Test
    public void copyAsPayingMakesANewPayingPaymentOfTheType() {
        // The source carries a receipt number, an item and two methods, so each kind of copying
        // can be checked.
        OrderPayment source = new OrderPayment();
        source.clientId = "pay-1";
        source.moneyToPay = new BigDecimal("80");
        source.receiptNumberV2 = "7-000001";
        OrderItemModel item = new OrderItemModel();
        item.clientId = "pi-1";
        item.orderItemId = "item-1";
        item.quantity = 2;
        source.items = Collections.singletonList(item);
        source.methods = Arrays.asList(method(OrderPaymentType.PAY_CASH, OrderPaymentMethodStatus.STATUS_INIT),
                method(OrderPaymentType.PAY_POINT, OrderPaymentMethodStatus.STATUS_INIT));

        OrderPayment copy = new OrderPayment().copyAsPaying(source, OrderPaymentType.PAY_CARD);

        assertNotNull(copy.clientId);
        // The copy gets a new clientId of its own, which keeps it a separate payment from the
        // source.
        assertNotEquals("pay-1", copy.clientId);
        assertTrue(copy.enabled);
        assertEquals(OrderStatus.ORDER_STATUS_PAYING.id, copy.status);
        assertEquals(OrderPaymentType.PAY_CARD, copy.getPaymentType());
        assertEquals(0, new BigDecimal("80").compareTo(copy.moneyToPay));
        // The receipt number is not carried over to the copy.
        assertEquals("", copy.receiptNumberV2);
        // Items are new objects with a fresh clientId, but they keep the same orderItemId and
        // quantity, so they still refer to the same order line.
        assertNotSame(item, copy.items.get(0));
        assertNotEquals("pi-1", copy.items.get(0).clientId);
        assertEquals("item-1", copy.items.get(0).orderItemId);
        assertEquals(2, copy.items.get(0).quantity);
        // Only the first method is rewritten to the new type PAY_CARD with the paying status; the
        // second keeps PAY_POINT.
        assertEquals(OrderPaymentType.PAY_CARD.id, copy.methods.get(0).type);
        assertEquals(OrderStatus.ORDER_STATUS_PAYING.id, copy.methods.get(0).status);
        assertEquals(OrderPaymentType.PAY_POINT.id, copy.methods.get(1).type);
        // The source's first method still has PAY_CASH, so the methods were copied rather than
        // changed in place.
        assertEquals(OrderPaymentType.PAY_CASH.id, source.methods.get(0).type);
    }

    @Test
    public void mergeMethodsTakesTheServersIdsAndPaymentOutcome() {
        OrderPaymentMethod localCash = method(OrderPaymentType.PAY_CASH, OrderPaymentMethodStatus.STATUS_INIT);
        localCash.clientId = "m1";
        localCash.moneyToPay = new BigDecimal("30");
        OrderPaymentMethod localCard = method(OrderPaymentType.PAY_CARD, OrderPaymentMethodStatus.STATUS_INIT);
        localCard.clientId = "m2";
        OrderPayment local = payment(true, 0, localCash, localCard);
        // The server's method matches the local cash method through clientId m1. The card method
        // m2 has no counterpart on the server.
        OrderPaymentMethod serverCash = method(OrderPaymentType.PAY_CASH, OrderPaymentMethodStatus.STATUS_SUCCEEDED);
        serverCash.clientId = "m1";
        serverCash.serverId = 9;
        serverCash.referenceNumber = "REF-1";
        serverCash.moneyToPay = new BigDecimal("31");
        OrderPayment server = payment(true, 0, serverCash);
        server.serverId = 77;
        server.addTime = 1000;

        // mergeMethods takes the payment's serverId and addTime. For each method matched by
        // clientId it also takes serverId, referenceNumber and paymentStatus.
        local.mergeMethods(server);

        assertEquals(77, local.serverId);
        assertEquals(1000, local.addTime);
        assertEquals(9, localCash.serverId);
        assertEquals("REF-1", localCash.referenceNumber);
        assertEquals(OrderPaymentMethodStatus.STATUS_SUCCEEDED.id, localCash.paymentStatus);
        // moneyToPay stays at the local 30 even though the server sent 31.
        assertEquals(0, new BigDecimal("30").compareTo(localCash.moneyToPay));
        // An unmatched local method keeps its own status.
        assertEquals(OrderPaymentMethodStatus.STATUS_INIT.id, localCard.paymentStatus);
    }

    private static Order order(long serverId, long clientTime) {
        Order order = new Order();
        order.serverId = serverId;
        order.clientTime = clientTime;
        return order;
    }

    private static OrderPayment payment(boolean enabled, int status, OrderPaymentMethod... methods) {
        OrderPayment payment = new OrderPayment();
        payment.enabled = enabled;
        payment.status = status;
        // Wrapping the list in ArrayList gives code under test a list it can add to or remove
        // from, unlike the fixed-size list that Arrays.asList returns.
        payment.methods = new ArrayList<>(Arrays.asList(methods));
        return payment;
    }

    private static OrderPaymentMethod method(OrderPaymentType type, OrderPaymentMethodStatus status) {
        OrderPaymentMethod method = new OrderPaymentMethod();
        method.type = type.id;
        method.paymentStatus = status.id;
        return method;
    }
}
