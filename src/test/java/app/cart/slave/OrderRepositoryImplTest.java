/*
 * Runs the slave OrderRepositoryImpl from the fixture's graph against the fixture's host. The
 * tests cover sending an order and reading it back, pulling orders after a version, and applying
 * print logs to payments. The host numbers orders 1, 2, 3 in arrival order, and
 * syncOrdersFromVersion counts versions in those numbers.
 */
package app.cart.slave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtefen.android.ocha.domain.interactor.order.model.Order;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPack;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPayment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import events.ValueEvent;
import printlog.PaymentSnapshot;
import tuple.ChangeValue;

@RunWith(RobolectricTestRunner.class)
public class OrderRepositoryImplTest extends SlaveFixture {
    private OrderRepositoryImpl orders;

    @Before
    public void slaveOrders() {
        orders = graph.slaveOrderRepository();
    }

    /**
     * Builds a pack holding one payment, with random client ids so packs never clash. The order
     * links back to its pack because the assertions reach payments through order.orderPack.
     */
    private static OrderPack pack(long clientTime) {
        OrderPack pack = new OrderPack();
        pack.order = new Order();
        pack.order.clientId = UUID.randomUUID().toString();
        pack.order.clientTime = clientTime;
        pack.order.orderPack = pack;
        OrderPayment payment = new OrderPayment();
        payment.clientId = UUID.randomUUID().toString();
        pack.payments = new ArrayList<>(Collections.singletonList(payment));
        return pack;
    }

    @Test
    public void sendsAnOrderToTheHostAndReadsItBack() {
        Order order = pack(100).order;

        // saveOrder sends the order to the host and emits it with the host's number set.
        Order sent = orders.saveOrder(order).toBlocking().single();

        assertEquals(1, sent.hostId);
        // No count was kept, so the host counted from receipt 1; the next one is 2.
        assertEquals(2, (int) orders.getCurrentReceiptCount().toBlocking().single());
        // Version 0 comes before everything, so the one sent order comes back, payment ids intact.
        List<Order> back = orders.syncOrdersFromVersion(0).toBlocking().single();
        assertEquals(order.clientId, back.get(0).clientId);
        assertEquals(1, back.get(0).hostId);
        assertEquals(order.orderPack.payments.get(0).clientId, back.get(0).orderPack.payments.get(0).clientId);
    }

    @Test
    public void pullsTheOrdersAfterAVersion() {
        otherDevice.submitOrderPacks(Arrays.asList(pack(100), pack(200), pack(300)), 7).toBlocking().single();

        // After version 1, only host numbers 2 and 3 come back, newest first: clientTimes 300 then
        // 200, with hostId 3 first. From version 3, the last one, nothing is left.
        List<Order> pulled = orders.syncOrdersFromVersion(1).toBlocking().single();

        assertEquals(Arrays.asList(300L, 200L), Arrays.asList(pulled.get(0).clientTime, pulled.get(1).clientTime));
        assertEquals(3, pulled.get(0).hostId);
        // The host counted on from the other device's 7.
        assertEquals(10, (int) orders.getCurrentReceiptCount().toBlocking().single());
        assertTrue(orders.syncOrdersFromVersion(3).toBlocking().single().isEmpty());
    }

    @Test
    public void findsOrdersByPrintLogs() {
        Order order = pack(100).order;
        orders.saveOrder(order).toBlocking().single();
        PaymentSnapshot log = new PaymentSnapshot();
        // The log points at the order by objectRefCid and at its payment by objectCid.
        log.objectRefCid = order.clientId;
        log.objectCid = order.orderPack.payments.get(0).clientId;
        log.printingCount = 2;
        // Called before the lookup with its result ignored, so the ValueEvent checked below comes
        // from the lookup.
        posted(Object.class);

        List<Order> found = orders.findOrdersByPrintLogs(Collections.singletonList(log)).toBlocking().single();

        // The payment takes the log's count, and the posted ValueEvent's ChangeValue holds the
        // found list as first.
        assertEquals(2, found.get(0).orderPack.payments.get(0).printingCount);
        assertEquals(found, ((ChangeValue<?, ?>) posted(ValueEvent.class).get(0).value).first);
        // A later log with the lower count 1 leaves the payment at 2.
        log.printingCount = 1;
        found = orders.findOrdersByPrintLogs(Collections.singletonList(log)).toBlocking().single();
        assertEquals(2, found.get(0).orderPack.payments.get(0).printingCount);
    }
}
