/*
 * The view is itself the dialog's content. dialog builds the dialog around it with an OK button,
 * and show adds Cancel and opens it.
 */
package com.ixtefen.android.ocha.ochamobile.widget

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import java.math.BigDecimal

/**
 * A number entry in a dialog. OK hands the number entered to the listener; an entry that is not a
 * number is not handed on.
 */
open class AddCustomAmountView(context: Context) : EditText(context) {
	interface Listener {
		fun onAmountEntered(amount: BigDecimal)
	}

	init {
		// Allows decimal digits with no sign flag, so the keyboard offers no minus sign.
		inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
	}

	/** The dialog, titled, with the amount filled in unless it is 0. */
	fun dialog(title: String, amount: BigDecimal, listener: Listener): AlertDialog.Builder {
		// signum treats any zero scale as zero, so 0 and 0.00 both leave the field empty, which
		// equals would not do.
		if (amount.signum() != 0) {
			setText(amount.toPlainString())
		}
		// OK parses the text when pressed; an empty or malformed entry calls no listener.
		return AlertDialog.Builder(context).setTitle(title).setView(this)
				.setPositiveButton(android.R.string.ok) { _, _ ->
					text.toString().toBigDecimalOrNull()?.let { listener.onAmountEntered(it) }
				}
	}

	/**
	 * Cancel has no listener, so it only closes the dialog.
	 */
	fun show(title: String, amount: BigDecimal, listener: Listener): AlertDialog =
			dialog(title, amount, listener).setNegativeButton(android.R.string.cancel, null).show()
}
