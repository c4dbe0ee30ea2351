/*
 * Builds the bill for one payment of an order pack by splitting the pack's items, discounts, extra
 * fees, member discount, taxes and refunds down to that payment. All work runs in the init block
 * in a fixed order. Items are matched to paid quantities first, and the two quantity maps built
 * there set each discount's and item tax's proportional share. Extra fees are split by the
 * payment's unrounded money share, taxes then become sorted lines, and last this payment's
 * succeeded refunds are collected. Bills compare by payment sequence so a list of them sorts in
 * payment order.
 */
package app.order2

import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderPaymentMethodRefundStatus
import com.ixtefen.android.ocha.domain.interactor.enumdata.TaxPriceType
import com.ixtefen.android.ocha.domain.interactor.enumdata.TaxType
import com.ixtefen.android.ocha.domain.interactor.order.model.ExtraFee
import com.ixtefen.android.ocha.domain.interactor.order.model.MemberInfo
import com.ixtefen.android.ocha.domain.interactor.order.model.MergedItem
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPack
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPayment
import com.ixtefen.android.ocha.domain.interactor.order.model.RefundModel
import java.math.BigDecimal

class OrderBill(pack: OrderPack, orderPayment: OrderPayment) :
  Comparable<OrderBill> {
  private val payment: OrderPayment
  /**
   * Items this payment covers, each with quantity set to the paid quantity, or to the full pack
   * quantity when the payment lists no items.
   */
  private val items: MutableList<MergedItem> = ArrayList()
  private val discounts: MutableList<Discount> = ArrayList()
  private val extraFees: MutableList<ExtraFee> = ArrayList()
  private val taxes: MutableList<OrderTaxLine> = ArrayList()
  private val refunds = ArrayList<RefundModel>()
  private val sequence: Int
  private var itemsTotal: BigDecimal
  private var refundTotal: BigDecimal
  /**
   * Running sum of adjustments only: discounts and the member discount subtract, extra fees and
   * tax amounts add; it starts at zero and never includes itemsTotal.
   */
  private var total: BigDecimal

  /**
   * Set only for a service charge matching no item of this payment, as a zero-valued line returned
   * by getExtraTax; it is never added to taxes.
   */
  private var zeroTax: OrderTaxLine? = null
  private var memberDiscount: MemberInfo? = null
  fun getExtraTax(): OrderTaxLine? {
    return zeroTax
  }

  fun getPayment() = payment
  fun getItems() = items
  fun getDiscounts() = discounts
  fun getExtraFees() = extraFees
  fun getTaxes() = taxes

  /**
   * Ascending payment sequence; a negative result puts this bill first.
   */
  override fun compareTo(other: OrderBill): Int {
    return this.sequence - other.sequence
  }

  init {
    var j: Int
    sequence = orderPayment.sequence
    payment = orderPayment
    itemsTotal = BigDecimal.ZERO
    refundTotal = BigDecimal.ZERO
    total = BigDecimal.ZERO
    // paidQuantity maps the order item ids listed by the payment to paid quantities;
    // originalQuantity maps each pack item's client id to its full quantity, and the two keys are
    // compared as the same id.
    val paidQuantity: MutableMap<String, Number> = HashMap()
    val originalQuantity: MutableMap<String, Number> = HashMap()
    if (payment.items != null) {
      for (paymentItem in payment.items) {
        paidQuantity[paymentItem.orderItemId] = paymentItem.quantity
      }
    }
    if (pack.items != null) {
      for (item in pack.items) {
        val mergedItem = MergedItem(item)
        originalQuantity[item.clientId] = item.quantity
        // A payment that lists items keeps only those items; a payment with a null or empty list
        // keeps every item at full quantity. Example: pack A×3 and B×2, payment lists A×1, so only
        // A is kept with quantity 1.
        if (paidQuantity.containsKey(item.clientId)) {
          mergedItem.quantity = paidQuantity[item.clientId]!!.toInt()
        } else {
          if (payment.items != null && !payment.items.isEmpty()) continue
          mergedItem.quantity = item.quantity
        }
        itemsTotal = itemsTotal.add(mergedItem.subtotal())
        items.add(mergedItem)
      }
    }
    if (pack.discounts != null) {
      for (packDiscount in pack.discounts) {
        // Discounts without item-level parts never reach this bill.
        if (packDiscount.itemDiscounts == null) continue
        val discount = Discount()
        discount.setModel(packDiscount)
        var matchAnyItem = false
        // Each item discount is scaled by paid/original quantity: a 6.00 discount on an item of
        // quantity 3 with 1 paid adds 6.00 × 1/3 = 2.00; for a payment listing items, discounts on
        // unlisted items are skipped.
        for (itemDiscount in packDiscount.itemDiscounts) {
          if (paidQuantity.containsKey(itemDiscount.orderItemId)) {
            val qPaid = paidQuantity[itemDiscount.orderItemId]!!.toInt()
            val qOriginal = originalQuantity[itemDiscount.orderItemId]!!.toDouble()
            val portion = BigDecimal(qPaid / qOriginal)
            discount.total = discount.total.add(itemDiscount.discountedValue.multiply(portion))
          } else {
            if (payment.items != null && !payment.items.isEmpty()) continue
            discount.total = discount.total.add(itemDiscount.discountedValue)
          }
          matchAnyItem = true
        }
        // A discount touching no item of this payment is dropped, not kept as a zero line.
        if (matchAnyItem) {
          total = total.subtract(discount.total)
          discounts.add(discount)
        }
      }
    }

    // Add and subtract all payments to exclude rounding values
    var totalMoneyToPayWithoutRounding = BigDecimal.ZERO
    // The sum covers every payment of the pack, making it the denominator for this payment's fee
    // share below.
    for (pay in pack.getPayments()) {
      totalMoneyToPayWithoutRounding =
        totalMoneyToPayWithoutRounding.add(pay.moneyToPay)
      totalMoneyToPayWithoutRounding =
        totalMoneyToPayWithoutRounding.subtract(pay.moneyRounding)
    }

    var hasExtraFee = false
    if (pack.extraFees != null) {
      // Fees are split only when that sum is positive, which keeps the divide off zero;
      // hasExtraFee later changes how price-included taxes are written.
      if (!pack.extraFees.isEmpty() && totalMoneyToPayWithoutRounding.compareTo(BigDecimal.ZERO) > 0) {
        hasExtraFee = true
        for (packExtraFee in pack.extraFees) {
          val extraFee = ExtraFee(packExtraFee)
          // Example: payments of 60 and 40 with no rounding give this payment a portion of 60/100
          // = 0.6, so a 10.00 fee becomes 6.00; the quotient keeps 20 decimals, rounded half-up.
          val portion = payment.moneyToPay.subtract(payment.moneyRounding)
            .divide(totalMoneyToPayWithoutRounding, 20, BigDecimal.ROUND_HALF_UP)
          extraFee.value = extraFee.value.multiply(portion)
          extraFees.add(extraFee)
          total = total.add(extraFee.value)
        }
      }
    }

    val member = pack.member
    // The member discount applies only when the member is enabled and this payment's point method
    // has cached member info.
    if (member != null && member.enabled) {
      val pointMethod = payment.getPointMethod()
      if (pointMethod != null) {
        if (pointMethod.cachedMemberInfo != null) {
          memberDiscount = pointMethod.cachedMemberInfo
          total = total.subtract(BigDecimal(memberDiscount!!.getDiscountValue()))
        }
      }
    }
    val originalTaxes: MutableList<OrderTaxLine>
    if (pack.taxes != null) {
      val packTaxes = pack.taxes
      if (!packTaxes.isEmpty()) {
        originalTaxes = ArrayList()
        var hasServiceCharge = false
        var hasPriceAddedServiceCharge = false
        var i = 0
        // In this first pass, any service charge sets hasServiceCharge. A price-added service
        // charge also sets hasPriceAddedServiceCharge.
        while (i < packTaxes.size) {
          val tax = packTaxes[i]
          if (tax.getTaxType() === TaxType.TAX_SERVICE_CHARGE && tax.getPriceType() === TaxPriceType.PRICE_ADD) {
            hasServiceCharge = true
            hasPriceAddedServiceCharge = true
          } else if (tax.getTaxType() === TaxType.TAX_SERVICE_CHARGE) {
            hasServiceCharge = true
          } else if (tax.getTaxType() === TaxType.TAX_NORMAL && tax.getPriceType() !== TaxPriceType.PRICE_ADD) {
            val t = tax.getPriceType() === TaxPriceType.PRICE_INCLUDED
          }
          i++
        }
        var taxIndex = 0
        while (taxIndex < packTaxes.size) {
          val tax = packTaxes[taxIndex]
          val packItemTax = tax.itemTaxes
          if (packItemTax != null) {
            val priceIncluded: Boolean = (tax.getPriceType() === TaxPriceType.PRICE_INCLUDED)
            // i now serves as a flag, 1 for a service charge and 0 for any other tax;
            // service-charge lines go through addTaxLine, the rest are appended.
            i = if (tax.getTaxType() === TaxType.TAX_SERVICE_CHARGE) 1 else 0
            var taxAmount = BigDecimal.ZERO
            var taxedValue = BigDecimal.ZERO
            var hasAny = false
            j = 0
            // Same paid/original scaling as for discounts, applied to both the tax amount and the
            // original taxed value; j is advanced by hand before continue because this is a while
            // loop.
            while (j < packItemTax.size) {
              val itemTax = packItemTax[j]
              if (paidQuantity.containsKey(itemTax.orderItemId)) {
                val qPaid = paidQuantity[itemTax.orderItemId]!!.toInt()
                val qOriginal = originalQuantity[itemTax.orderItemId]!!.toDouble()
                val portion = BigDecimal(qPaid / qOriginal)
                taxAmount = taxAmount.add(itemTax.taxedValue.multiply(portion))
                taxedValue = taxedValue.add(itemTax.taxedValueOriginal.multiply(portion))
              } else {
                if (payment.items != null && !payment.items.isEmpty()) {
                  j++
                  continue
                }
                taxAmount = taxAmount.add(itemTax.taxedValue)
                taxedValue = taxedValue.add(itemTax.taxedValueOriginal)
              }
              hasAny = true
              j++
            }
            // When no item tax applies to this payment, only a service charge with both sums at
            // zero leaves a trace, as zeroTax; any other tax writes no line.
            if (!hasAny) {
              if (tax.isServiceCharge() && taxAmount.compareTo(BigDecimal.ZERO) == 0 && taxedValue.compareTo(
                  BigDecimal.ZERO
                ) == 0
              ) {
                zeroTax = OrderTaxLine()
                zeroTax?.tax = (tax)
                zeroTax?.taxedValue = (BigDecimal.ZERO)
              }
            } else if (priceIncluded) {
              val priceTax: OrderTaxLine = OrderTaxLine()
              priceTax.tax = (tax)
              priceTax.isPriceIncluded = (true)
              // For a non-service tax when a price-added service charge or an extra fee exists,
              // two lines are written: a negated original line and a line for taxAmount. Total
              // drops by taxedValue and rises by taxAmount.
              if (i == 0 && (hasPriceAddedServiceCharge && hasServiceCharge || hasExtraFee)) {
                priceTax.taxedValue = (taxedValue.negate())
                originalTaxes.add(priceTax)
                total = total.subtract(taxedValue)
                val inclTax = OrderTaxLine()
                inclTax.tax = (tax)
                inclTax.isPriceIncluded = (false)
                inclTax.taxedValue = (taxAmount)
                total = total.add(taxAmount)
                originalTaxes.add(inclTax)
              } else {
                // Without a price-added service charge or an extra fee, a single included line
                // keeps the original taxed value and total is not changed.
                priceTax.taxedValue = (taxedValue)
                if (i != 0) {
                  addTaxLine(originalTaxes, priceTax)
                } else {
                  originalTaxes.add(priceTax)
                }
              }
            } else {
              // A tax that is not price-included adds its scaled amount to total.
              val unaddTax: OrderTaxLine = OrderTaxLine()
              unaddTax.tax = (tax)
              unaddTax.isPriceIncluded = (false)
              unaddTax.taxedValue = (taxAmount)
              total = total.add(taxAmount)
              if (i != 0) {
                addTaxLine(originalTaxes, unaddTax)
              } else {
                originalTaxes.add(unaddTax)
              }
            }
          }
          taxIndex++
        }
        // Final order comes from OrderTaxLine.compareTo: price-included lines first, then
        // ascending tax server id.
        originalTaxes.sort()
        taxes.addAll(originalTaxes)
      }
    }
    // Only refunds whose payment id equals this payment's client id and whose status is succeeded
    // are kept and summed into refundTotal.
    if (pack.refunds != null) {
      for (r in pack.refunds) {
        if (r.paymentId == payment.clientId && r.status == OrderPaymentMethodRefundStatus.STATUS_SUCCEEDED.id) {
          refunds.add(r)
          refundTotal = refundTotal.add(r.refundedValue)
        }
      }
    }
  }

  /**
   * With zero or one line the new line is appended; otherwise it goes just before the current last
   * line. Example: [A, B] plus S gives [A, S, B].
   */
  private fun addTaxLine(
    taxes: MutableList<OrderTaxLine>,
    tax: OrderTaxLine
  ) {
    if (taxes.isEmpty() || taxes.size <= 1) {
      taxes.add(tax)
      return
    }

    // insert before the current last line so that it stays last
    val lastTax = taxes.removeAt(taxes.size - 1)
    taxes.add(tax)
    taxes.add(lastTax)
  }
}
