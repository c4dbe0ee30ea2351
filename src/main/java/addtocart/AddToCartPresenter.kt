/*
 * Opens the add-to-cart entry dialogs and totals the cart's lines. Each show method builds a new
 * dialog view on the activity and passes the caller's listener straight to it, so an entered value
 * reaches only that listener. Callers report line amounts back through updateAmount, which
 * refreshes amountView.
 */
package addtocart

import android.app.Activity
import android.text.InputType
import android.widget.TextView
import com.ixtefen.android.ocha.ochamobile.widget.AddCustomAmountView
import com.ixtefen.android.ocha.ochamobile.widget.AddCustomPercentageView
import discount.DiscountDefinition
import surcharge.SurchargeDefinition
import java.math.BigDecimal

/**
 * The add-to-cart screen's entry dialogs, and its cart corner: the amount of each cart line, by
 * the line's index, with their sum shown in amountView.
 */
class AddToCartPresenter(private val activity: Activity, private val amountView: TextView) {
	/**
	 * Keyed by line index, so reporting an index again replaces its amount instead of adding to
	 * it; entries are never removed.
	 */
	private val amounts = HashMap<Int, BigDecimal>()

	/** The line at index now comes to amount. */
	fun updateAmount(amount: BigDecimal, index: Int) {
		amounts[index] = amount
		// Sums every stored amount starting from zero; e.g. 2.50 at index 0 and 1.25 at index 1
		// show 3.75.
		amountView.text = amounts.values.fold(BigDecimal.ZERO, BigDecimal::add).toPlainString()
	}

	fun showCustomAmount(title: String?, amount: BigDecimal, listener: AddCustomAmountView.Listener) {
		AddCustomAmountView(activity).show(title.orEmpty(), amount, listener)
	}

	fun showDiscountPercentage(discount: DiscountDefinition, listener: AddCustomPercentageView.Listener) {
		AddCustomPercentageView(activity).show(discount.name.orEmpty(), listener)
	}

	fun showSurchargePercentage(surcharge: SurchargeDefinition, listener: AddCustomPercentageView.Listener) {
		AddCustomPercentageView(activity).show(surcharge.name.orEmpty(), listener)
	}

	/** A weight, in the item's unit, for a weighed item; else a whole quantity. */
	fun showItemAmountInput(isWeighingItem: Boolean, itemName: String?, unitName: String?, listener: AddCustomAmountView.Listener) {
		val view = AddCustomAmountView(activity)
		view.hint = unitName
		// Only non-weighed items are limited to whole digits; weighed items keep the view's own
		// input type.
		if (!isWeighingItem) {
			view.inputType = InputType.TYPE_CLASS_NUMBER
		}
		view.show(itemName.orEmpty(), BigDecimal.ZERO, listener)
	}

	/** The price of one unit of the item. */
	fun showItemUnitAmount(unitName: String?, listener: AddCustomAmountView.Listener) {
		AddCustomAmountView(activity).show(unitName.orEmpty(), BigDecimal.ZERO, listener)
	}
}
