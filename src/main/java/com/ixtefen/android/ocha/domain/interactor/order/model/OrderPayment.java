/*
 * Gson-mapped record of one payment on an order: amounts, item, tax and discount lists, and a list
 * of payment methods. The constructors zero the transient running totals, and the two-argument one
 * also issues receipt numbers. copyAsPaying rebuilds this object as a PAYING copy of another
 * payment. mergeMethods and syncPaymentStatus pair this payment's methods with a local payment's
 * methods by clientId. Point payments are told apart only by the PAY_POINT type on a method:
 * addPointPayment creates them, getPointMethod finds them, and copyAsPaying keeps their type.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderPaymentState;
import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderPaymentType;
import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderStatus;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import printlog.PaymentSnapshot;
import common.AppSession;
import util.ReceiptUtil;

public class OrderPayment extends OrderBase {

  @SerializedName("order_payment_method")
  public OrderPaymentMethod method;
  @SerializedName("order_payment_items")
  public List<OrderItemModel> items;
  @SerializedName("order_payment_methods")
  public List<OrderPaymentMethod> methods;

  @SerializedName("money_to_pay")
  public BigDecimal moneyToPay;
  @SerializedName("money_collected")
  public BigDecimal moneyCollected;
  @SerializedName("money_tips")
  public BigDecimal moneyTips;
  @SerializedName("money_rounding")
  public BigDecimal moneyRounding;

  @SerializedName("sequence")
  public int sequence;
  @SerializedName("printing_count")
  public int printingCount;
  @SerializedName("receipt_number")
  public String receiptNumber;

  @SerializedName("note")
  public String note;

  @SerializedName("type")
  public int type; //Enum OrderPaymentType

  @SerializedName("taxes")
  public List<OrderTax> taxes;
  @SerializedName("discounts")
  public List<OrderDiscount> discounts;

  @SerializedName("state")
  public int state;

  @SerializedName("receipt_number_v2")
  public String receiptNumberV2;
  @SerializedName("invoice")
  public InvoiceModel taxInvoice;

  public OrderPayment() {
    // The chained assignment gives all nine transient totals the same BigDecimal.ZERO, which is
    // fine because BigDecimal is immutable; both receipt numbers stay null with this constructor.
    totalAmount =
        moneyPaid =
            moneyDue =
                moneyChange =
                    moneyDiscount =
                        moneyTax =
                            moneyService =
                                moneyTotal = moneyPoints = BigDecimal.ZERO;
  }

  public void addPointPayment(BigDecimal money, long pointAmount) {
    // When methods is null the point payment is silently dropped, because this method never
    // creates the list.
    if (methods != null) {
      OrderPaymentMethod paymentMethod = new OrderPaymentMethod();
      paymentMethod.moneyToPay = money;
      paymentMethod.type = OrderPaymentType.PAY_POINT.id;
      paymentMethod.body = ReceiptUtil.buildPointPaymentBody(money, pointAmount);
      methods.add(paymentMethod);
    }
  }


  /**
   * Overwrites this object with a PAYING copy of payment under a fresh clientId and returns this.
   * Items, taxes, discounts and methods are rebuilt element by element, so editing the copy leaves
   * the source untouched. A null list in payment leaves this object's own list as it was.
   */
  public OrderPayment copyAsPaying(OrderPayment payment, OrderPaymentType type) {
    // A fresh clientId makes the copy a separate record from payment, even though most other
    // fields match it.
    this.clientId = AppSession.generateClientId();
    this.enabled = true;
    this.status = OrderStatus.ORDER_STATUS_PAYING.id;
    this.type = type.id;

    this.note = payment.note;
    this.moneyToPay = payment.moneyToPay;
    this.moneyCollected = payment.moneyCollected;
    this.moneyRounding = payment.moneyRounding;
    this.moneyTips = payment.moneyTips;

    this.receiptNumber = payment.receiptNumber;
    // The V2 receipt number is blanked rather than carried over from payment.
    this.receiptNumberV2 = "";
    this.sequence = payment.sequence;

    this.orderId = payment.orderId;
    this.printingCount = payment.printingCount;
    // taxInvoice is shared by reference with payment and is not rebuilt like the lists, so changes
    // to the invoice show in both objects.
    this.taxInvoice = payment.taxInvoice;

    if (payment.items != null) {
      this.items = new ArrayList<>();
      for (OrderItemModel item : payment.items) {
        OrderItemModel pendingItem = new OrderItemModel();
        pendingItem.copyFrom(item);
        this.items.add(pendingItem);
      }
    }

    if (payment.taxes != null) {
      this.taxes = new ArrayList<>();
      for (OrderTax tax : payment.taxes) {
        OrderTax pendingTax = new OrderTax();
        pendingTax.copyFrom(tax);
        this.taxes.add(pendingTax);
      }
    }

    if (payment.discounts != null) {
      this.discounts = new ArrayList<>();
      for (OrderDiscount discount : payment.discounts) {
        OrderDiscount pendingDiscount = new OrderDiscount();
        pendingDiscount.copyFrom(discount);
        this.discounts.add(pendingDiscount);
      }
    }

    if (payment.methods != null) {
      this.methods = new ArrayList<>();
      for (OrderPaymentMethod method : payment.methods) {
        OrderPaymentMethod pendingMethod = new OrderPaymentMethod();
        pendingMethod.copyFrom(method);
        // Every copied method is forced to PAYING, whatever status it had in the source.
        pendingMethod.status = OrderStatus.ORDER_STATUS_PAYING.id;

        // point payments keep their own type
        if (pendingMethod.type != OrderPaymentType.PAY_POINT.id) {
          // Example: copying with PAY_CASH turns a card method into cash, while a PAY_POINT method
          // stays PAY_POINT so getPointMethod can still find it on the copy.
          pendingMethod.type = type.id;
        }

        this.methods.add(pendingMethod);
      }
    }
    // Returning this allows chaining, as in new OrderPayment().copyAsPaying(source, type).
    return this;
  }

  public void setState(OrderPaymentState state) {
    this.state = state.id;
  }

  public OrderPaymentMethod getPointMethod() {
    // Returns the first PAY_POINT method in list order, or null when methods is null or holds no
    // point method; if addPointPayment ran twice, only the earlier entry is returned.
    if (methods != null) {
      for (OrderPaymentMethod paymentMethod : methods) {
        if (paymentMethod.type == OrderPaymentType.PAY_POINT.id) {
          return paymentMethod;
        }
      }
    }
    return null;
  }

  public OrderPaymentType getPaymentType() {

    // The stored int is matched against each listed constant in turn. An id that matches none of
    // them returns PAY_NA. PAY_POINT is not among the constants checked, so a point-typed payment
    // never maps to PAY_POINT here.
    if (type == OrderPaymentType.PAY_CASH.id) {
      return OrderPaymentType.PAY_CASH;
    }

    if (type == OrderPaymentType.PAY_CARD.id) {
      return OrderPaymentType.PAY_CARD;
    }

    if (type == OrderPaymentType.PAY_GIFT_CARD.id) {
      return OrderPaymentType.PAY_GIFT_CARD;
    }

    if (type == OrderPaymentType.PAY_CHECKUE.id) {
      return OrderPaymentType.PAY_CHECKUE;
    }

    if (type == OrderPaymentType.PAY_OTHER.id) {
      return OrderPaymentType.PAY_OTHER;
    }

    if (type == OrderPaymentType.PAY_VISACARD.id) {
      return OrderPaymentType.PAY_VISACARD;
    }

    if (type == OrderPaymentType.PAY_MASTERCARD.id) {
      return OrderPaymentType.PAY_MASTERCARD;
    }

    if (type == OrderPaymentType.PAY_BANKTRANSFER.id) {
      return OrderPaymentType.PAY_BANKTRANSFER;
    }

    if (type == OrderPaymentType.PAY_MPOS.id) {
      return OrderPaymentType.PAY_MPOS;
    }

    if (type == OrderPaymentType.PAY_ATM.id) {
      return OrderPaymentType.PAY_ATM;
    }

    if (type == OrderPaymentType.PAY_JCB.id) {
      return OrderPaymentType.PAY_JCB;
    }

    if (type == OrderPaymentType.PAY_FOODY_SETTLEMENT.id) {
      return OrderPaymentType.PAY_FOODY_SETTLEMENT;
    }

    if (type == OrderPaymentType.PAY_AIRPAY_BSC.id) {
      return OrderPaymentType.PAY_AIRPAY_BSC;
    }

    if (type == OrderPaymentType.PAY_AIRPAY_CSB_DYNAMIC.id) {
      return OrderPaymentType.PAY_AIRPAY_CSB_DYNAMIC;
    }

    if (type == OrderPaymentType.PAY_AIRPAY_CSB_STATIC.id) {
      return OrderPaymentType.PAY_AIRPAY_CSB_STATIC;
    }

    return OrderPaymentType.PAY_NA;
  }

  public void mergeMethods(OrderPayment localPayment) {
    // localPayment must be non-null. Unlike syncPaymentStatus, this method does not guard against
    // null, and the base merge runs even when the method lists are skipped.
    super.mergeFrom(localPayment);
    if (localPayment.methods != null
        && !localPayment.methods.isEmpty()
        && this.methods != null
        && !this.methods.isEmpty()) {
      // Local methods are indexed by clientId, so if two share a clientId the later one wins.
      // Methods that exist only in localPayment are never added to this.methods.
      Map<String, OrderPaymentMethod> localMethods = new HashMap<>();
      for (OrderPaymentMethod paymentMethod : localPayment.methods) {
        localMethods.put(paymentMethod.clientId, paymentMethod);
      }

      for (OrderPaymentMethod paymentMethod : this.methods) {
        OrderPaymentMethod localMethod = localMethods.get(paymentMethod.clientId);
        if (localMethod != null) {
          // Only methods present on both sides receive local payment details; methods found only
          // here are left unchanged.
          paymentMethod.copyPaymentDetails(localMethod);
        }
      }
    }
  }

  /**
   * Pairs methods by clientId the same way mergeMethods does, but copies only paymentStatus and
   * skips the base merge. A null localPayment, or an empty or null list on either side, makes this
   * a no-op.
   */
  public void syncPaymentStatus(OrderPayment localPayment) {
    if (localPayment != null) {
      if (localPayment.methods != null
          && !localPayment.methods.isEmpty()
          && this.methods != null
          && !this.methods.isEmpty()) {
        Map<String, OrderPaymentMethod> localMethods = new HashMap<>();
        for (OrderPaymentMethod paymentMethod : localPayment.methods) {
          localMethods.put(paymentMethod.clientId, paymentMethod);
        }

        for (OrderPaymentMethod paymentMethod : this.methods) {
          OrderPaymentMethod localMethod = localMethods.get(paymentMethod.clientId);
          if (localMethod != null) {
            paymentMethod.paymentStatus = localMethod.paymentStatus;
          }
        }
      }
    }
  }

  public OrderPayment(int nextOrder, boolean isV2) {

    this.totalAmount =
        this.moneyPaid =
            this.moneyDue =
                this.moneyChange =
                    this.moneyDiscount =
                        this.moneyTax =
                            this.moneyService =
                                this.moneyTotal = this.moneyPoints = BigDecimal.ZERO;

    // Unlike the no-argument constructor, this one issues both receipt numbers up front, passing
    // nextOrder and isV2 through to the V2 number.
    this.receiptNumber = ReceiptUtil.newReceiptNumber();
    this.receiptNumberV2 = ReceiptUtil.newReceiptNumberV2(nextOrder, isV2);
  }

  public boolean isRefunded() {
    // True for both partial and full refunds; any other state counts as not refunded.
    return (this.state == OrderPaymentState.PAY_PARTIAL_REFUND.id
        || this.state == OrderPaymentState.PAY_FULL_REFUND.id);
  }

  //transient fields are not serialized
  public transient BigDecimal totalAmount;
  public transient BigDecimal moneyPaid;
  public transient BigDecimal moneyDue;
  public transient BigDecimal moneyChange;
  public transient BigDecimal moneyDiscount;
  public transient BigDecimal moneyTax;
  public transient BigDecimal moneyService;
  public transient BigDecimal moneyTotal;
  public transient BigDecimal moneyPoints;
  /**
   * orderId is transient, so it is left out of JSON, but copyAsPaying still carries it over to the
   * copy.
   */
  public transient String orderId;
  /**
   * paymentSnapshot is not copied by copyAsPaying, so a copy starts without one.
   */
  public transient PaymentSnapshot paymentSnapshot;
}
