/*
 * Turns menu taps into cart changes and plays an add-to-cart animation. Click handlers are
 * debounced by one shared timestamp and open amount or percentage dialogs through the
 * AddToCartPresenter; the entered values go to mvpPresenter() as discounts, surcharges, quantities
 * or amounts. Item results come back through addStagedItem, which calls onItemAdded. onItemAdded
 * asks the subclass for the item's view, flies a snapshot of it across the screen, and then
 * updates the amount; with no view, the amount is updated at once. If addToCartPresenter is unset,
 * dialogs and updates are skipped silently, and mContainer must be set before any animation runs.
 */
package com.ixtefen.android.ocha.ochamobile.view.menu.cart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixtefen.android.ocha.domain.exception.LowStockException
import com.ixtefen.android.ocha.domain.exception.NoStockException
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart
import com.ixtefen.android.ocha.ochamobile.view.base.BaseFragment
import com.ixtefen.android.ocha.ochamobile.view.menu.item.ChooseItemActivity
import com.ixtefen.android.ocha.ochamobile.view.menu.item.ChooseItemActivity_
import com.ixtefen.android.ocha.ochamobile.widget.AddCustomAmountView
import com.ixtefen.android.ocha.ochamobile.widget.AddCustomPercentageView
import com.ocha.mobile.th.R
import addtocart.AddToCartPresenter
import callbacks.CustomAmountCallback
import cartlisteners.CartListeners
import discount.CartDiscountUtils
import cartutils.CartSurchargeUtils
import checkout.CheckoutPresenter
import app.checkout.CheckoutView
import customamount.CustomAmountResult
import discount.DiscountDefinition
import formatting.QuantityFormatter
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem
import java.math.BigDecimal
import paging.PagedResult
import receipt.CustomAmountLauncher
import receipt.MessageDialog
import receipt.ResourceUtils
import rx.Subscriber
import surcharge.SurchargeDefinition

abstract class OMAddToCartFragment<T> : BaseFragment<CheckoutPresenter>(), CheckoutView {
	/**
	 * When this is null, every safe call on it does nothing, so dialogs do not open and amounts
	 * are not applied.
	 */
	private var presenter: AddToCartPresenter? = null
	private var listener: CartListeners.AddToCartListener? = null
	/**
	 * One timestamp serves every debounced handler. A custom amount tap at 5000 ms blocks a
	 * discount tap at 5800 ms (800 is not over 1000) but allows one at 6001 ms.
	 */
	private var lastActionTime = 0L

	/**
	 * View that the animation would be shown
	 */
	lateinit var mContainer: ViewGroup

	/**
	 * Reads and writes the same backing field as setListenerInternal.
	 */
	protected var addToCartListener: CartListeners.AddToCartListener?
		get() = listener
		set(value) {
			listener = value
		}


	open fun setListenerInternal(listener: CartListeners.AddToCartListener?) {
		this.listener = listener
	}


	/**
	 * Runs only on RESULT_OK while the view is live. In that case price and sortIndex must be
	 * non-null, or the !! below throws. sortIndex is used both in the lookup key and as the update
	 * index.
	 */
	fun addStagedItem(resultCode: Int, clientId: String?, price: BigDecimal?, quantity: Int?, sortIndex: Int?, stagingCart: StagingCart?) {
		if (resultCode == Activity.RESULT_OK && isViewActive()) {
			val clientIdAndIndex = PagedResult(clientId, sortIndex)
			// Collects the percentage discounts and extra fees in use in the staging cart, so
			// onItemAdded receives them along with the item.
			val discountIds = CartDiscountUtils.getAllPercentageDiscountInUse(stagingCart)
			val surchargeIds = CartSurchargeUtils.getAllExtraFeeInUse(stagingCart)
			onItemAdded(clientIdAndIndex, price!!, sortIndex!!, discountIds, surchargeIds)
		}
	}


	private fun applyAmount(amount: BigDecimal, index: Int) {
		presenter?.updateAmount(amount, index)
	}

	fun onCustomAmountClick() {
		// The check is strict, so a second tap exactly 1000 ms after the last one is still
		// ignored.
		if (isViewActive() && System.currentTimeMillis() - lastActionTime > 1000L) {
			lastActionTime = System.currentTimeMillis()
			// The AddToCartPresenter only shows the dialog; the entered amount is stored by the
			// checkout presenter from mvpPresenter().
			presenter?.showCustomAmount(getString(R.string.oc_label_add_custom_amount), BigDecimal.ZERO, object : AddCustomAmountView.Listener {
				override fun onAmountEntered(amount: BigDecimal) {
					mvpPresenter()!!.setCustomAmount(amount)
				}
			})
		}
	}

	/**
	 * On RESULT_OK both amount and index must be present, because they are unwrapped with !!.
	 */
	fun onCustomAmountResult(resultCode: Int, amount: BigDecimal?, index: Int?) {
		if (resultCode == Activity.RESULT_OK && isViewActive()) {
			applyAmount(amount!!, index!!)
		}
	}

	override fun onPercentageDiscountClick(discount: DiscountDefinition) {
		if (isViewActive() && System.currentTimeMillis() - lastActionTime > 1000L) {
			lastActionTime = System.currentTimeMillis()
			presenter?.showDiscountPercentage(discount, object : AddCustomPercentageView.Listener {
				override fun onAmountEntered(amount: BigDecimal) {
					// The entered percentage goes on a new DiscountDefinition built from the
					// tapped one, not on the argument itself.
					val discountDefinition = DiscountDefinition(discount)
					discountDefinition.value = amount
					mvpPresenter()!!.setDiscount(discountDefinition)
				}
			})
		}
	}


	override fun onSurchargeClick(surcharge: SurchargeDefinition) {
		if (isViewActive() && System.currentTimeMillis() - lastActionTime > 1000L) {
			lastActionTime = System.currentTimeMillis()
			presenter?.showSurchargePercentage(surcharge, object : AddCustomPercentageView.Listener {
				override fun onAmountEntered(amount: BigDecimal) {
					val result = SurchargeDefinition(surcharge)
					result.value = amount
					mvpPresenter()!!.setSurcharge(result)
				}
			})

		}
	}

	/**
	 * A price discount reuses the custom amount dialog, titled with the discount name and starting
	 * at zero.
	 */
	override fun onPriceDiscountClick(discount: DiscountDefinition) {
		if (isViewActive() && System.currentTimeMillis() - lastActionTime > 1000L) {
			lastActionTime = System.currentTimeMillis()
			presenter?.showCustomAmount(discount.name, BigDecimal.ZERO, object : AddCustomAmountView.Listener {
				override fun onAmountEntered(amount: BigDecimal) {
					val result = DiscountDefinition(discount)
					result.value = amount
					mvpPresenter()!!.setDiscount(result)
				}
			})
		}
	}

	override fun onItemClick(item: CartItem, weight: BigDecimal, serialQuantityLimitedIndex: Int) {
		if (isViewActive() && System.currentTimeMillis() - lastActionTime > 1000L) {
			lastActionTime = System.currentTimeMillis()
			// Opens the item chooser in ADD mode, passing the weight and index, with request code
			// 111.
			ChooseItemActivity_.intent(this)
					.clientId(item.clientId)
					.serialQuantityLimitedIndex(serialQuantityLimitedIndex)
					.cartItemMode(ChooseItemActivity.CartItemMode.ADD)
					.weight(weight)
					.startForResult(111)
		}
	}

	override fun askItemQuantity(item: CartItem, isWeighingItem: Boolean) {
		if (isViewActive() && System.currentTimeMillis() - lastActionTime > 1000L) {
			lastActionTime = System.currentTimeMillis()
			// A missing unit name is passed to the dialog as an empty string.
			presenter?.showItemAmountInput(isWeighingItem, item.itemName, if (item.unitName == null) "" else item.unitName, object : AddCustomAmountView.Listener {
				override fun onAmountEntered(amount: BigDecimal) {
					mvpPresenter()!!.setItemQuantity(amount)
				}
			})
		}
	}

	override fun askItemPrice(item: CartItem, hasEditableUnit: Boolean) {
		if (isViewActive() && System.currentTimeMillis() - lastActionTime > 1000L) {
			lastActionTime = System.currentTimeMillis()
			// An editable unit opens the unit amount dialog; otherwise a plain amount dialog
			// titled with the item name opens. Both send the value to setItemAmount.
			if (hasEditableUnit) {
				presenter?.showItemUnitAmount(if (item.unitName == null) "" else item.unitName,
						object : AddCustomAmountView.Listener {
							override fun onAmountEntered(amount: BigDecimal) {
								mvpPresenter()!!.setItemAmount(amount)
							}
						})
			} else {
				presenter?.showCustomAmount(item.itemName, BigDecimal.ZERO, object : AddCustomAmountView.Listener {
					override fun onAmountEntered(amount: BigDecimal) {
						mvpPresenter()!!.setItemAmount(amount)
					}
				})
			}
		}
	}

	var addToCartPresenter: AddToCartPresenter?
		get() = presenter
		set(presenter) {
			this.presenter = presenter
		}

	/**
	 * @return true if the custom amount dialog was shown
	 */
	fun showCustomAmountDialog(subscriber: Subscriber<CustomAmountResult>): Boolean {
		// If the cart cannot take a custom amount, this returns false at once and leaves the
		// keyboard as it is.
		if (!mvpPresenter()!!.canAddCustomAmount()) {
			return false
		}
		hideKeyboard()
		// Confirming hands the subscriber to addCustomAmount. Closing completes the subscriber, so
		// it also finishes when no amount is entered.
		CustomAmountLauncher.show(getActivity()!!, mvpPresenter()!!.cart, object : CustomAmountCallback {
			override fun onConfirm(initAmount: BigDecimal) {
				mvpPresenter()!!.addCustomAmount(initAmount, subscriber)
			}

			override fun close() {
				subscriber.onCompleted()
			}
		})
		return true
	}

	override fun onError(e: Throwable) {
		// Both stock exceptions show a dialog whose button reloads the presenter; any other error
		// goes to showError.
		if (e is NoStockException) {
			showStockError(R.string.oc_hint_no_stock_add_to_cart)
			return
		} else if (e is LowStockException) {
			showStockError(R.string.oc_hint_low_stock_add_to_cart)
			return
		}
		showError(e)
	}

	private fun showStockError(@StringRes messageResource: Int) {
		MessageDialog(getActivity()!!, messageRes = messageResource, onClickListener = object : View.OnClickListener {
			override fun onClick(v: View) {
				mvpPresenter()!!.reload()
			}
		}).show()
	}

	/**
	 * Subclasses return the on-screen view for the item, or null when it is not shown.
	 */
	abstract fun findItemView(clientIdAndIndex: PagedResult<String?, Int?>): View?

	override fun onItemAdded(clientIdAndIndex: PagedResult<String?, Int?>,
						   amount: BigDecimal,
						   index: Int,
						   discountIds: Set<String>,
						   surchargeIds: Set<String>) {
		val view = findItemView(clientIdAndIndex)
		if (view != null) {
			animateAddToCart(view, amount, index)
		} else {
			// When no view is found, the amount is applied with no animation.
			presenter?.updateAmount(amount, index)
		}
	}

	private fun animateAddToCart(view: View, amount: BigDecimal, index: Int) {
		// The snapshot image view gets the same size as the source view, so it starts out covering
		// it exactly.
		val bitmap = captureBitmap(view)
		val imageView = ImageView(mContainer.context)
		imageView.layoutParams = ConstraintLayout.LayoutParams(view.width, view.height)
		mContainer.addView(imageView)
		// get coordinate of start and end animation
		val windowLocation = IntArray(2)
		// The same array holds the container's location first and then the view's, so the
		// container values are copied out before the second call.
		mContainer.getLocationOnScreen(windowLocation)
		val windowTop = windowLocation[1]
		val windowLeft = windowLocation[0]
		view.getLocationOnScreen(windowLocation)
		imageView.x = windowLocation[0].toFloat() - windowLeft.toFloat()
		// The snapshot is positioned inside mContainer, so the view's screen x and y are shifted by
		// the container's screen left and top. For example, a container top at 100 and a view top
		// at 400 give 300.
		imageView.y = windowLocation[1].toFloat() - windowTop.toFloat()
		imageView.setImageBitmap(bitmap)
		// The view shrinks to a tenth while it moves toward a point half the menu page width in
		// from the bottom-right screen corner, shifted into container coordinates and centred on
		// the view. For example, screen height 1920, dimension 200, container top 100 and view
		// height 300 give y = 1920 - 100 - 100 - 150 = 1570.
		imageView.animate().scaleX(0.1f).scaleY(0.1f)
				.y(QuantityFormatter.getScreenHeight(getActivity())
						- ResourceUtils.getDimension(R.dimen.oc_menu_page_width) / 2f
						- windowTop - view.height / 2)
				.x(QuantityFormatter.getScreenWidth(getActivity())
						- ResourceUtils.getDimension(R.dimen.oc_menu_page_width) / 2f
						- windowLeft - view.width / 2)
				.setInterpolator(AccelerateInterpolator())
				.setDuration(600)
				.setListener(object : AnimatorListenerAdapter() {
					override fun onAnimationEnd(animation: Animator) {
						super.onAnimationEnd(animation)
						// The amount is applied and the snapshot is removed only if the view is
						// still active when the 600 ms animation ends.
						if (isViewActive()) {
							presenter?.updateAmount(amount, index)
							mContainer.removeView(imageView)
						}
					}
				})
	}

	open fun captureBitmap(view: View): Bitmap {
		// The view is drawn into an ARGB_8888 bitmap of its current size. A view with zero width
		// or height makes createBitmap throw.
		val screenShot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
		val c = Canvas(screenShot)
		view.draw(c)
		return screenShot
	}

	companion object
}
