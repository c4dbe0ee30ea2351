/*
 * createPresenter builds a CheckoutPresenter from the session graph. onViewCreated binds the views
 * and subscribes to the session's StagingCartObserveTask, which calls showItems with each cart it
 * emits. onDestroyView ends that subscription. A row tap goes to the presenter's selectItem. A
 * result for request code 111 is passed to addStagedItem together with the presenter's cart.
 */
package com.ixtefen.android.ocha.ochamobile.view.menu.cart

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import addtocart.AddToCartPresenter
import app.cart.task.StagingCartObserveTask
import app.checkout.CheckoutFieldSetters
import checkout.CheckoutPresenter
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart
import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp
import com.ixtefen.android.ocha.ochamobile.view.menu.item.ChooseItemActivity
import com.ocha.mobile.th.R
import paging.PagedResult
import rx.Subscriber
import java.math.BigDecimal

/**
 * The add-to-cart screen over the session's staging cart: a row per item of the cart (a tap asks
 * for its quantity), the custom amount key, and the cart corner that added items fly to.
 */
class AddToCartFragment : OMAddToCartFragment<Any>() {
	private lateinit var items: LinearLayout
	private var observeTask: StagingCartObserveTask? = null

	override fun createPresenter(): CheckoutPresenter {
		// The non-null assertion throws if no session component exists, so the screen needs a
		// session.
		val graph = OchaMobileApp.instance.getSessionComponent()!!
		val presenter = CheckoutPresenter(this, graph.stagingMenuData())
		CheckoutFieldSetters.setStagingTask(presenter, graph.cartRefreshTask())
		return presenter
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
			inflater.inflate(R.layout.oc_fragment_add_to_cart, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// mContainer and addToCartPresenter are set here, before the observe task starts emitting
		// carts.
		mContainer = view as ViewGroup
		items = view.findViewById(R.id.oc_add_to_cart_items)
		addToCartPresenter = AddToCartPresenter(requireActivity(), view.findViewById(R.id.oc_add_to_cart_amount))
		view.findViewById<View>(R.id.oc_add_to_cart_custom_amount).setOnClickListener { onCustomAmountClick() }
		// The task is kept in a field so onDestroyView can unsubscribe it.
		observeTask = OchaMobileApp.instance.getSessionComponent()!!.stagingCartObserveTask()
		observeTask!!.execute(object : Subscriber<StagingCart>() {
			override fun onCompleted() {
			}

			// Errors from the cart stream go to the fragment's onError.
			override fun onError(e: Throwable) = this@AddToCartFragment.onError(e)

			// Each emitted cart rebuilds every row.
			override fun onNext(cart: StagingCart) = showItems(cart)
		})
	}

	override fun onDestroyView() {
		// Unsubscribes before the view goes, so a late cart does not add rows to a layout that has
		// been removed.
		observeTask?.unsubscribe()
		super.onDestroyView()
	}

	private fun showItems(cart: StagingCart) {
		// Clears the old rows first, so repeated carts never leave duplicate rows.
		items.removeAllViews()
		// Lists the cart's items first, then its staging items, in their own order.
		for (item in cart.items + cart.stagingItems) {
			val row = TextView(context)
			// The clientId tag is the key that findItemView looks rows up by.
			row.tag = item.clientId
			row.minHeight = resources.getDimensionPixelSize(R.dimen.oc_add_to_cart_row_height)
			// Weight is shown when set, otherwise quantity; a missing price is left blank. For
			// example, name Latte, weight null, quantity 2 and price 45 give "Latte 2 45".
			row.text = "${item.itemName.orEmpty()} ${item.weight ?: item.quantity} ${item.cartItemPrice?.price ?: ""}"
			// The false argument is passed to selectItem as it stands.
			row.setOnClickListener { mvpPresenter()!!.selectItem(item, false) }
			items.addView(row)
		}
	}

	/** The item's row, once it is laid out. */
	override fun findItemView(clientIdAndIndex: PagedResult<String?, Int?>): View? =
			items.findViewWithTag<View>(clientIdAndIndex.items)?.takeIf { it.width > 0 }

	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Missing extras come through as 0 for the ints and null for the rest; with no data intent
		// at all, every value passed is null.
		if (requestCode == 111) {
			addStagedItem(resultCode, data?.getStringExtra(ChooseItemActivity.CLIENT_ID),
					data?.getSerializableExtra(ChooseItemActivity.PRICE) as BigDecimal?,
					data?.getIntExtra(ChooseItemActivity.QUANTITY, 0), data?.getIntExtra(ChooseItemActivity.SORT_INDEX, 0),
					mvpPresenter()!!.cart)
		}
	}
}
