/*
 * Builds order bills from hand-made packs and checks how one payment's share of items, discounts,
 * fees and taxes is worked out. A bill takes the items its payment lists and scales item discounts
 * and item taxes by the paid share of each item's quantity. Extra fees scale by the payment's
 * share of all money to pay, while the pack's own fee keeps its value. A payment listing no items
 * is billed the whole pack, and sorting puts the first payment's bill ahead.
 */
package app.order2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderPaymentMethodRefundStatus;
import com.ixtefen.android.ocha.domain.interactor.enumdata.TaxPriceType;
import com.ixtefen.android.ocha.domain.interactor.enumdata.TaxType;
import com.ixtefen.android.ocha.domain.interactor.order.model.ExtraFee;
import com.ixtefen.android.ocha.domain.interactor.order.model.ItemTax;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderItem;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderItemModel;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPack;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPayment;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderTaxModel;
import com.ixtefen.android.ocha.domain.interactor.order.model.PackDiscount;
import com.ixtefen.android.ocha.domain.interactor.order.model.RefundModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderBillTest {

    /**
     * Item a (2 x 100) and item b (1 x 50); payment 1 pays one a, payment 2 one a and b. An item
     * discount on a, a cart discount on a and b, a fee of 12, VAT included and a service charge
     * added; a refund on payment 2.
     */
    @Test
    public void billsEachPaymentsShareOfThePack() {
        OrderPack pack = new OrderPack();
        pack.items = Arrays.asList(item("a", 2, "100"), item("b", 1, "50"));
        OrderPayment first = payment("p1", 1, "60", paid("a", 1));
        OrderPayment second = payment("p2", 2, "180", paid("a", 1), paid("b", 1));
        pack.payments = Arrays.asList(first, second);
        PackDiscount itemDiscount = discount(off("a", "20"));
        pack.discounts = Arrays.asList(itemDiscount, discount(off("a", "10"), off("b", "5")));
        ExtraFee fee = new ExtraFee();
        fee.value = new BigDecimal("12");
        pack.extraFees = Collections.singletonList(fee);
        OrderTaxModel vat = tax(1, TaxType.TAX_NORMAL, TaxPriceType.PRICE_INCLUDED, itemTax("a", "14", "13.08"), itemTax("b", "3.5", "3.27"));
        OrderTaxModel service = tax(2, TaxType.TAX_SERVICE_CHARGE, TaxPriceType.PRICE_ADD, itemTax("a", "20", "200"), itemTax("b", "5", "50"));
        pack.taxes = Arrays.asList(vat, service);
        RefundModel refund = new RefundModel();
        refund.paymentId = "p2";
        refund.status = OrderPaymentMethodRefundStatus.STATUS_SUCCEEDED.id;
        refund.refundedValue = BigDecimal.ONE;
        pack.refunds = Collections.singletonList(refund);

        OrderBill bill1 = new OrderBill(pack, first);
        OrderBill bill2 = new OrderBill(pack, second);

        assertEquals(1, bill1.getItems().size());
        // Payment 1 lists one of the two a's, so its bill has a single line of quantity 1 and
        // subtotal 1 x 100.
        assertEquals(1, bill1.getItems().get(0).quantity);
        assertMoney("100", bill1.getItems().get(0).subtotal());
        assertEquals(2, bill2.getItems().size());
        // Item discounts scale by paid over original quantity: half of item a's.
        assertSame(itemDiscount, bill1.getDiscounts().get(0).getDiscount());
        assertMoney("10", bill1.getDiscounts().get(0).getAmount());
        // The cart discount for bill1 covers only a, 10 x 1/2 = 5; for bill2 it is 10 x 1/2 for a
        // plus 5 x 1/1 for b, making 10.
        assertMoney("5", bill1.getDiscounts().get(1).getAmount());
        assertMoney("10", bill2.getDiscounts().get(1).getAmount());
        // The fee scales by money paid: 60 and 180 of 240.
        assertMoney("3", bill1.getExtraFees().get(0).value);
        assertMoney("9", bill2.getExtraFees().get(0).value);
        // The pack's fee still reads 12, so the scaled 3 and 9 live on the bills' own fee entries.
        assertMoney("12", fee.value);
        // With a fee, the included VAT becomes a negated price line and a tax line.
        assertTaxes(bill1.getTaxes(), "-6.54", "7", "10");
        // Bill2 pays the other a and all of b: -(6.54 + 3.27) = -9.81, 7 + 3.5 = 10.5 and 10 + 5 =
        // 15.
        assertTaxes(bill2.getTaxes(), "-9.81", "10.5", "15");
        assertSame(vat, bill2.getTaxes().get(1).getTax());
        assertSame(service, bill2.getTaxes().get(2).getTax());
        // With every tax split over items, no extra tax is set.
        assertNull(bill2.getExtraTax());

        List<OrderBill> bills = new ArrayList<>(Arrays.asList(bill2, bill1));
        // Sorting puts bill1 first though it was added second.
        Collections.sort(bills);
        assertSame(bill1, bills.get(0));
    }

    @Test
    public void aPaymentListingNoItemsBillsTheWholePack() {
        OrderPack pack = new OrderPack();
        pack.items = Arrays.asList(item("a", 2, "100"), item("b", 1, "50"));
        // The payment lists no items, and 250 is the full 2 x 100 + 50.
        OrderPayment payment = payment("p1", 1, "250");
        pack.payments = Collections.singletonList(payment);
        pack.taxes = Collections.singletonList(tax(1, TaxType.TAX_SERVICE_CHARGE, TaxPriceType.PRICE_ADD));
        pack.taxes.get(0).itemTaxes = Collections.emptyList();

        OrderBill bill = new OrderBill(pack, payment);

        assertEquals(2, bill.getItems().get(0).quantity);
        assertEquals(2, bill.getItems().size());
        // The service charge has no item taxes to split, so no tax lines appear; instead there is
        // an extra tax of 0 that is added to the price, not included in it.
        assertTrue(bill.getTaxes().isEmpty());
        assertMoney("0", bill.getExtraTax().getValue());
        assertFalse(bill.getExtraTax().isIncluded());
    }

    private static void assertMoney(String expected, BigDecimal actual) {
        // compareTo ignores scale, so "9" matches 9.00; on failure the message shows both values.
        assertEquals(expected + " != " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    /**
     * Expects exactly three lines: the included price line first, then the VAT line, then the
     * service charge line.
     */
    private static void assertTaxes(List<OrderTaxLine> taxes, String priceLine, String vatLine, String serviceLine) {
        assertEquals(3, taxes.size());
        assertTrue(taxes.get(0).isIncluded());
        assertMoney(priceLine, taxes.get(0).getValue());
        assertFalse(taxes.get(1).isIncluded());
        assertMoney(vatLine, taxes.get(1).getValue());
        assertMoney(serviceLine, taxes.get(2).getValue());
    }

    private static OrderItem item(String clientId, int quantity, String price) {
        OrderItem item = new OrderItem();
        item.clientId = clientId;
        item.quantity = quantity;
        item.itemPrice = new OrderItem.ItemPrice();
        item.itemPrice.unitPrice = new BigDecimal(price);
        return item;
    }

    /**
     * A paid line names the pack item by its client id and the quantity this payment covers.
     */
    private static OrderItemModel paid(String itemId, int quantity) {
        OrderItemModel item = new OrderItemModel();
        item.orderItemId = itemId;
        item.quantity = quantity;
        return item;
    }

    /**
     * Rounding is zero, so the fee shares above work out from moneyToPay alone: 60 and 180 of 240.
     */
    private static OrderPayment payment(String clientId, int sequence, String money, OrderItemModel... items) {
        OrderPayment payment = new OrderPayment();
        payment.clientId = clientId;
        payment.sequence = sequence;
        payment.moneyToPay = new BigDecimal(money);
        payment.moneyRounding = BigDecimal.ZERO;
        payment.items = Arrays.asList(items);
        return payment;
    }

    private static PackDiscount.ItemDiscount off(String itemId, String value) {
        PackDiscount.ItemDiscount off = new PackDiscount.ItemDiscount();
        off.orderItemId = itemId;
        off.discountedValue = new BigDecimal(value);
        return off;
    }

    private static PackDiscount discount(PackDiscount.ItemDiscount... offs) {
        PackDiscount discount = new PackDiscount();
        discount.itemDiscounts = Arrays.asList(offs);
        return discount;
    }

    /**
     * taxedValue feeds the tax line and taxedValueOriginal feeds the negated price line of an
     * included tax.
     */
    private static ItemTax itemTax(String itemId, String tax, String original) {
        ItemTax itemTax = new ItemTax();
        itemTax.orderItemId = itemId;
        itemTax.taxedValue = new BigDecimal(tax);
        itemTax.taxedValueOriginal = new BigDecimal(original);
        return itemTax;
    }

    /**
     * Stores the ids of the tax type and price type enums, as the model holds them.
     */
    private static OrderTaxModel tax(long serverId, TaxType type, TaxPriceType priceType, ItemTax... itemTaxes) {
        OrderTaxModel tax = new OrderTaxModel();
        tax.serverId = serverId;
        tax.taxType = type.id;
        tax.priceType = priceType.id;
        tax.itemTaxes = Arrays.asList(itemTaxes);
        return tax;
    }
}
