/*
 * The subclass changes only the hint and its own Listener type; parsing and dialog behaviour are
 * inherited.
 */
package com.ixtefen.android.ocha.ochamobile.widget

import android.app.AlertDialog
import android.content.Context
import java.math.BigDecimal

/**
 * A percentage entry in a dialog, as AddCustomAmountView, marked with "%".
 */
class AddCustomPercentageView(context: Context) : AddCustomAmountView(context) {
	interface Listener {
		fun onAmountEntered(amount: BigDecimal)
	}

	init {
		hint = "%"
	}

	/**
	 * Passes ZERO so the field starts empty, and wraps the percentage listener in the base type's
	 * listener.
	 */
	fun show(title: String, listener: Listener): AlertDialog = show(title, BigDecimal.ZERO, object : AddCustomAmountView.Listener {
		override fun onAmountEntered(amount: BigDecimal) = listener.onAmountEntered(amount)
	})
}
