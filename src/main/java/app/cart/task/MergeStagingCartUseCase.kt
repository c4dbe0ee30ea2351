/*
 * Keeps one in-memory staging cart in step with carts announced on the event bus. Each CartEvent
 * is matched to the staging cart by client id. A RELOAD or UPDATE either starts a new staging
 * cart, when the received cart is disabled, or merges the received cart into the staging cart,
 * recalculates fees and posts a StagingCartUpdatedEvent. An UPDATE_PRINT_COUNT only raises the
 * staging printing count. mergeCart changes the injected stagingCart in place, using the item,
 * discount-usage and discount merges as helpers, so later events build on earlier merges.
 */
package app.cart.task

import com.ixtefen.android.ocha.domain.communication.event.CartEvent
import com.ixtefen.android.ocha.domain.communication.event.CartEvent.CartAction
import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartDiscount
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem
import com.ixtefen.android.ocha.domain.interactor.cart.model.PercentDiscountUsage
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart
import discount.CartDiscountUtils
import fee.CalculateCartFeeTask
import menu.StagingMenuData
import stagingcart.NewStagingCartTask
import eventbus.EventBus
import event.StagingCartUpdatedEvent
import executor.BatchExecutor
import executor.PostExecutionThread
import usecase.UseCase
import app.log.LogUtil
import rx.Emitter
import rx.Observable

class MergeStagingCartUseCase(
    private val stagingCart: StagingCart,
    private val calculateCartFeeTask: CalculateCartFeeTask,
    private val newStagingCartTask: NewStagingCartTask,
    private val stagingMenuData: StagingMenuData,
    eventBus: EventBus,
    executor: BatchExecutor,
    postExecutionThread: PostExecutionThread
) : UseCase<Any>(eventBus, executor, postExecutionThread) {

    private val logTag = "MergeStagingCartWithUpdatedCartUsecase"

    private fun subscribeCartEvents(emitter: Emitter<CartEvent>) {
        val cartEventSubscription = eventBus.subscribe(
            CartEvent::class.java,
            object : rx.Subscriber<CartEvent>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {}

                override fun onNext(cartEvent: CartEvent) {
                    // Every event is forwarded unfiltered; handleCartEvent decides what each one
                    // means.
                    emitter.onNext(cartEvent)
                }
            }
        )

        emitter.setCancellation {
            unsubscribeCartEvents(cartEventSubscription)
        }
    }

    private fun unsubscribeCartEvents(cartEventSubscription: rx.Subscription) {
        eventBus.unsubscribe(CartEvent::class.java, cartEventSubscription)
    }

    private fun handleCartEvent(cartEvent: CartEvent): Observable<out Any> {
        // Uses the first cart in the event with the staging cart's client id; if none matches, or
        // the list is null, the event maps to a single null emission.
        val targetCart = cartEvent.value?.firstOrNull { cart -> cart.clientId == stagingCart.clientId }

        if (targetCart == null) {
            return Observable.just(null)
        }

        val action = cartEvent.action

        return when (action) {
            CartAction.RELOAD, CartAction.UPDATE -> {
                // Only an explicit false takes this branch; otherwise the received cart is merged.
                if (targetCart.enabled == false) {
                    LogUtil.infoMessage(logTag, "staging cart is disabled, create new staging cart")
                    newStagingCartTask.buildUseCaseObservable()
                        .take(1)
                } else {
                    LogUtil.infoMessage(logTag, "staging cart is enabled, merge with updated cart")
                    val mergedCart = mergeCart(this.stagingCart, targetCart)
                    // Must run before buildUseCaseObservable so the fee task works on the merged
                    // cart.
                    calculateCartFeeTask.setStagingCart(mergedCart)
                    calculateCartFeeTask.buildUseCaseObservable()
                        .take(1)
                        .doOnNext { calculatedCart ->
                            publishStagingCartUpdate(mergedCart, calculatedCart)
                        }
                }
            }
            CartAction.UPDATE_PRINT_COUNT -> {
                LogUtil.infoMessage(logTag, "staging cart printing count updated, update cart")
                with (stagingCart) {
                    // The count only rises: staging 3 with received 2 stays 3, while received 5
                    // makes it 5.
                    if (printingCount < targetCart.printingCount) {
                        printingCount = targetCart.printingCount
                    }
                }
                // The event carries a StagingCart built from the current one rather than the live
                // instance.
                eventBus.post(StagingCartUpdatedEvent(StagingCart(stagingCart)))
                Observable.just(stagingCart)
            }
            else -> {
                Observable.just(null)
            }
        }
    }

    private fun publishStagingCartUpdate(stagingCart: StagingCart, calculatedCart: StagingCart) {
        // The event is built from the merged cart passed in.
        eventBus.post(StagingCartUpdatedEvent(StagingCart(stagingCart)))
    }

    /**
     * Keeps every source discount in order, then appends target discounts whose clientId is not in
     * the source: source [A, B] with target [B, C] gives [A, B, C].
     */
    private fun mergeCartDiscounts(
        sourceList: List<CartDiscount>?,
        targetList: List<CartDiscount>?
    ): List<CartDiscount> {
        val sourceDiscountClientIdSet = hashSetOf<String>()
        sourceList?.forEach { discount ->
            sourceDiscountClientIdSet.add(discount.clientId)
        }

        val result = arrayListOf<CartDiscount>()
        sourceList?.let { result.addAll(it) }

        val uniqueTargetList = targetList?.filter { discount ->
            !sourceDiscountClientIdSet.contains(discount.clientId)
        }

        uniqueTargetList?.let {
            if (uniqueTargetList.isNotEmpty()) {
                result.addAll(uniqueTargetList)
            }
        }

        return result
    }

    /**
     * The result follows targetList: a source item with no target counterpart is dropped. A target
     * item is kept and changed when its source item is missing or enabled, and a disabled source
     * item replaces its target.
     */
    private fun mergeCartItems(
        sourceList: List<CartItem>?,
        targetList: List<CartItem>?
    ): List<CartItem> {
        val sourceMap = HashMap<String, CartItem>()
        sourceList?.forEach { cartItem ->
            sourceMap[cartItem.clientId] = cartItem
        }

        val resultList = ArrayList<CartItem>()
        targetList?.forEach { targetCartItem ->
            val correspondingCartItem = sourceMap.get(targetCartItem.clientId)

            // The target item's own usages come first; source usages for other discounts are added
            // after them.
            if (correspondingCartItem == null || correspondingCartItem.enabled) {
                // add new cart item to result list
                targetCartItem.percentageDiscountUsages = mergePercentDiscountUsages(
                    targetCartItem.percentageDiscountUsages,
                    correspondingCartItem?.percentageDiscountUsages
                )

                // add old item weight and returned quantity
                correspondingCartItem?.let {
                    // Carries the returned quantity over only when the target still has more than
                    // was returned: returned 2 with target quantity 5 gives returned 2 and
                    // quantity 3, while a target quantity of 2 leaves both unchanged.
                    if (it.returnedQuantity > 0 && targetCartItem.quantity > it.returnedQuantity) {
                        targetCartItem.returnedQuantity = it.returnedQuantity
                        targetCartItem.quantity -= it.returnedQuantity
                    }
                }

                // for weighable cart item
                if (correspondingCartItem != null) {
                    // A source weight that differs from its original weight was edited in the
                    // staging cart, so that weight replaces the received one.
                    if (correspondingCartItem.originalWeight != correspondingCartItem.weight) {
                        targetCartItem.weight = correspondingCartItem.weight
                    }
                }
                // Resets the baseline so the next merge treats only later edits as changes.
                targetCartItem.originalWeight = targetCartItem.weight

                resultList.add(targetCartItem)
            } else {
                // add corresponding cart item (old) of current modifying staging cart
                resultList.add(correspondingCartItem)
            }
        }

        return resultList
    }

    /**
     * Source usages always win: target usages are added only for cartDiscountIds absent from the
     * source, so a duplicate id keeps the source entry.
     */
    private fun mergePercentDiscountUsages(
        sourceList: List<PercentDiscountUsage>?,
        targetList: List<PercentDiscountUsage>?
    ): List<PercentDiscountUsage> {
        val sourceMap = sourceList?.associateBy { usage -> usage.cartDiscountId }

        val resultList = arrayListOf<PercentDiscountUsage>()
        sourceList?.let {
            resultList.addAll(it)
        }

        targetList?.forEach { targetUsage ->
            val correspondingUsage = sourceMap?.get(targetUsage.cartDiscountId)
            if (correspondingUsage == null) {
                resultList.add(targetUsage)
            }
        }

        return resultList
    }

    private fun mergeCart(stagingCart: StagingCart, receivedCart: Cart?): StagingCart {
        // A null cart or a cart for another client leaves the staging cart unchanged.
        if (receivedCart == null || receivedCart.clientId != stagingCart.clientId) {
            return stagingCart
        }

        stagingCart.updateFrom(receivedCart)

        // add manually deactivated percentage discount to staging cart
        val isActiveFieldOfStagingCartPercentageDiscountUsage = hashMapOf<String, Boolean>()
        // These isActive snapshots are taken before the usage lists are merged, so each records
        // only its own side's state for the checks further down.
        stagingCart.percentDiscountUsageList?.forEach {
            isActiveFieldOfStagingCartPercentageDiscountUsage[it.cartDiscountId] = it.isActive
        }
        val isActiveFieldOfReloadCartPercentageDiscountUsage = hashMapOf<String, Boolean>()
        receivedCart.percentDiscountUsageList?.forEach {
            isActiveFieldOfReloadCartPercentageDiscountUsage[it.cartDiscountId] = it.isActive
        }

        // Both usage merges pass the received lists as the source, so received entries win over
        // staging entries with the same cartDiscountId.
        with(stagingCart) {
            // merge cart items
            items = mergeCartItems(
                sourceList = items,
                targetList = receivedCart.items
            )
            // merge percentage discount
            percentDiscountUsageList = mergePercentDiscountUsages(
                receivedCart.percentDiscountUsageList,
                percentDiscountUsageList
            )

            // merge price discount
            priceDiscountUsageList = mergePercentDiscountUsages(
                receivedCart.priceDiscountUsageList,
                priceDiscountUsageList
            )

            // merge cart discounts
            discounts = mergeCartDiscounts(
                sourceList = discounts,
                targetList = receivedCart.discounts
            )

            // Extra fees, extra data and the order fields at the end are taken wholly from the
            // received cart; extraData is wrapped in a new ExtraData.
            extraFees = receivedCart.extraFees

            extraData = Cart.ExtraData(receivedCart.extraData)

            val cartDiscountMap = hashMapOf<String, CartDiscount>()

            discounts?.forEach {
                if (it != null) {
                    cartDiscountMap[it.clientId] = it
                }
            }

            // A usage active in the received cart but not in the staging cart has its discount
            // applied to stagingItems. One active only in the staging cart is applied to the
            // received items. An inactive usage switches off matching item usages. A usage active
            // on both sides is left as it is.
            percentDiscountUsageList?.forEach { usage ->

                if (usage.isActive && isActiveFieldOfReloadCartPercentageDiscountUsage[usage.cartDiscountId] == true && isActiveFieldOfStagingCartPercentageDiscountUsage[usage.cartDiscountId] != true) {
                    val cartDiscount = cartDiscountMap[usage.cartDiscountId]
                    cartDiscount?.let {
                        // The definition is looked up by the cart discount's discountId in the
                        // menu's discount map and passed on as found.
                        val definition = stagingMenuData.discountMap[it.discountId]
                        CartDiscountUtils.applyDiscount(usage.cartDiscountId, definition, stagingItems)
                    }
                    // Skips the remaining checks for this usage.
                    return@forEach
                }

                if (usage.isActive && isActiveFieldOfStagingCartPercentageDiscountUsage[usage.cartDiscountId] == true && isActiveFieldOfReloadCartPercentageDiscountUsage[usage.cartDiscountId] != true) {
                    val cartDiscount = cartDiscountMap[usage.cartDiscountId]
                    cartDiscount?.let {
                        val definition = stagingMenuData.discountMap[it.discountId]
                        CartDiscountUtils.applyDiscount(usage.cartDiscountId, definition, receivedCart.items)
                    }
                    return@forEach
                }

                // Only item usages that are still active and carry this cartDiscountId are
                // changed.
                if (!usage.isActive) {
                    val cartDiscountId = usage.cartDiscountId
                    stagingItems?.forEach { cartItem ->
                        cartItem.percentageDiscountUsages?.forEach { itemUsage ->
                            if (itemUsage.isActive && itemUsage.cartDiscountId == cartDiscountId) {
                                itemUsage.isActive = false
                            }
                        }
                    }
                }

            }

            orderInfo = receivedCart.orderInfo
            note = receivedCart.note
            customerCount = receivedCart.customerCount
            tableNumber = receivedCart.tableNumber
            orderSource = receivedCart.orderSource
        }

        return stagingCart
    }

    override protected fun buildUseCaseObservable(): Observable<Any> {
        LogUtil.infoMessage(logTag, "buildUseCaseObservable")
        // LATEST keeps only the newest pending event when events arrive faster than they are
        // handled, and each event is then expanded into its own handling stream.
        return Observable.create<CartEvent>({ emitter ->
            subscribeCartEvents(emitter)
        }, Emitter.BackpressureMode.LATEST)
            .flatMap<Any> { cartEvent ->
                handleCartEvent(cartEvent)
            }
    }
}
