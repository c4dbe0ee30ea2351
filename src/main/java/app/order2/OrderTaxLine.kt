package app.order2

import com.ixtefen.android.ocha.domain.interactor.order.model.OrderTaxModel
import java.math.BigDecimal

class OrderTaxLine : Comparable<OrderTaxLine> {
  @JvmField var tax: OrderTaxModel? = null
  var taxedValue: BigDecimal? = null
  var isPriceIncluded = false

  fun getTax() = tax
  fun getValue() = taxedValue
  fun isIncluded() = isPriceIncluded

  /**
   * Price-included lines sort first, then lines go by ascending tax server id. Both lines must
   * have tax set.
   */
  override fun compareTo(other: OrderTaxLine): Int {
    if (isPriceIncluded) {
      if (!other.isPriceIncluded) {
        return -1
      }
    } else if (other.isPriceIncluded) {
      return 1
    }

    // then ordered by server id
    return tax!!.serverId.compareTo(other.tax!!.serverId)
  }
}
