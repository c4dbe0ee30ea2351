/*
 * Shows the dialog first, then replaces the OK button's click handler.
 */
package receipt

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import androidx.annotation.StringRes

/**
 * A message with an OK button; OK closes the dialog and then tells onClickListener.
 */
class MessageDialog(
	private val activity: Activity,
	@StringRes private val messageRes: Int,
	private val onClickListener: View.OnClickListener? = null
) {
	fun show(): AlertDialog {
		val dialog = AlertDialog.Builder(activity).setMessage(messageRes)
				.setPositiveButton(android.R.string.ok, null).show()
		// getButton returns the button only once the dialog is shown, hence this order. The
		// replacement handler dismisses the dialog first and then calls onClickListener.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { v ->
			dialog.dismiss()
			onClickListener?.onClick(v)
		}
		return dialog
	}
}
