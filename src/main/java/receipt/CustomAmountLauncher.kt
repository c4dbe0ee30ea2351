/*
 * Opens AddCustomAmountView's dialog with zero as the starting amount and the cart's total as the
 * message. It reports to callback through two listeners: onConfirm from the amount listener, or
 * close from the dismiss listener when no amount has come.
 */
package receipt

import android.app.Activity
import callbacks.CustomAmountCallback
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart
import com.ixtefen.android.ocha.ochamobile.widget.AddCustomAmountView
import com.ocha.mobile.th.R
import java.math.BigDecimal

/**
 * The custom-amount dialog over a cart, showing the cart's total. OK with a number confirms it;
 * every other way the dialog goes (OK with no number, Cancel, back) closes it without one.
 */
object CustomAmountLauncher {
	@JvmStatic
	fun show(activity: Activity, cart: StagingCart, callback: CustomAmountCallback) {
		// Captured by both listeners; once onAmountEntered sets it, a following dismiss does not
		// call close.
		var confirmed = false
		AddCustomAmountView(activity).dialog(activity.getString(R.string.oc_label_add_custom_amount), BigDecimal.ZERO,
				object : AddCustomAmountView.Listener {
					override fun onAmountEntered(amount: BigDecimal) {
						confirmed = true
						callback.onConfirm(amount)
					}
				})
				.setMessage(cart.totalDisplay.toPlainString())
				.setNegativeButton(android.R.string.cancel, null)
				.setOnDismissListener { if (!confirmed) callback.close() }
				.show()
	}
}
