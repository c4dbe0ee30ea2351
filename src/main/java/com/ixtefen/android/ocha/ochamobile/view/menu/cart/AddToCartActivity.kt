/*
 * Hosts AddToCartFragment as the whole content view.
 */
package com.ixtefen.android.ocha.ochamobile.view.menu.cart

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Shows the add-to-cart screen; it needs a logged-in session.
 */
class AddToCartActivity : FragmentActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy; commitNow adds it before onCreate returns.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction().add(android.R.id.content, AddToCartFragment()).commitNow()
		}
	}
}
