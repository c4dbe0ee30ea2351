package app.order2

import com.ixtefen.android.ocha.domain.interactor.order.model.ExtraFee

/**
 * The chosen constructor sets exactly one property. The other two stay null.
 */
class OrderAdjustment {
  var discount: Discount? = null
    private set
  var orderTax: OrderTaxLine? = null
    private set
  var extraFee: ExtraFee? = null
    private set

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
