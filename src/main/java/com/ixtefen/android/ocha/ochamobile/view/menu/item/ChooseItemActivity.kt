/*
 * Reads the staging cart from the session graph and finds the item whose clientId came in the
 * intent. It builds a name, a weight field and an OK button in code. On OK it appends a new line
 * to the cart's staging items, runs the cart refresh task, and returns the result extras to the
 * caller. The extra keys it reads come from ChooseItemActivity_, and the result keys are in its
 * companion object.
 */
package com.ixtefen.android.ocha.ochamobile.view.menu.item

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem
import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp
import com.ixtefen.android.ocha.ochamobile.widget.AddCustomAmountView
import java.math.BigDecimal
import java.util.UUID

/**
 * The item screen, for an item of the staging cart. In ADD mode it shows the item with the weight
 * it was opened with, to be confirmed or changed; Add stages one more line of the item at that
 * weight and answers with the item's clientId, the line's price and quantity, and its index among
 * the staged items.
 */
open class ChooseItemActivity : Activity() {
	enum class CartItemMode {
		ADD
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val graph = OchaMobileApp.instance.getSessionComponent()!!
		val cart = graph.stagingCart()
		val clientId = intent.getStringExtra(ChooseItemActivity_.CLIENT_ID_EXTRA)
		// first throws if no item in the cart has that clientId, so the caller must pass one that
		// is in the cart.
		val item = (cart.items + cart.stagingItems).first { it.clientId == clientId }
		val weightView = AddCustomAmountView(this)
		(intent.getSerializableExtra(ChooseItemActivity_.WEIGHT_EXTRA) as BigDecimal?)?.let { weightView.setText(it.toPlainString()) }
		weightView.hint = item.unitName
		val name = TextView(this)
		name.text = item.itemName
		val add = Button(this)
		add.setText(android.R.string.ok)
		add.setOnClickListener {
			// Text that does not parse as a number leaves the screen open and adds nothing.
			val weight = weightView.text.toString().toBigDecimalOrNull() ?: return@setOnClickListener
			val line = CartItem(item)
			// The copy gets a fresh id, so the new line stays separate from the item it was made
			// from.
			line.clientId = UUID.randomUUID().toString()
			line.quantity = 1
			line.weight = weight
			cart.stagingItems.add(line)
			// Refreshes after adding, so observers of the cart see the new line.
			graph.cartRefreshTask().executeNoCallback()
			// CLIENT_ID carries the source item's id, not the new line's id. For example, a price
			// of 50 and a weight of 1.5 give a PRICE of 75.0.
			setResult(RESULT_OK, Intent().putExtra(CLIENT_ID, clientId)
					.putExtra(PRICE, line.cartItemPrice.price.multiply(line.weight))
					.putExtra(QUANTITY, line.quantity)
					.putExtra(SORT_INDEX, cart.stagingItems.size - 1))
			finish()
		}
		val layout = LinearLayout(this)
		layout.orientation = LinearLayout.VERTICAL
		layout.addView(name)
		layout.addView(weightView)
		layout.addView(add)
		setContentView(layout)
	}

	/**
	 * These result keys are what AddToCartFragment reads back in onActivityResult.
	 */
	companion object {
		const val CLIENT_ID = "clientId"
		const val PRICE = "price"
		const val QUANTITY = "quantity"
		const val SORT_INDEX = "sortIndex"
	}
}
