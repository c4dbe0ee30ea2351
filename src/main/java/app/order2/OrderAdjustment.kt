/*
 * Holds exactly one of a discount, an order tax line or an extra fee, chosen by the constructor
 * called; the other two getters return null.
 */
package app.order2

import com.ixtefen.android.ocha.domain.interactor.order.model.ExtraFee

class OrderAdjustment {
  private var discount: Discount? = null
    private set
  private var orderTax: OrderTaxLine? = null
    private set
  private var extraFee: ExtraFee? = null
    private set

  fun getDiscountLine() = discount
  fun getTaxLine() = orderTax
  fun getExtraFee() = extraFee

  constructor(discount: Discount) {
    this.discount = discount
  }

  constructor(orderTax: OrderTaxLine) {
    this.orderTax = orderTax
  }

  constructor(extraFee: ExtraFee) {
    this.extraFee = extraFee
  }
}
