/*
 * Wraps a payment, passed to the base constructor, and tags it with the purpose it is sent for: a
 * notification or the charge page.
 */
package com.ixtefen.android.ocha.domain.communication.event;

import com.ixtefen.android.ocha.domain.interactor.order.model.Payment;

import common.IntegerBase;

public class EPaymentEvent extends IntegerBase<Payment> {
   public PurposeType purpose;

   public EPaymentEvent(Payment value, PurposeType purpose) {
      super(value);
      this.purpose = purpose;
   }

   public enum PurposeType{
      NOTIFICATION,
      CHARGE_PAGE;
   }

}
