package app.cart.slave

import analytics.AnalyticsLogger
import app.log.LogUtil
import cartdb.DBCart
import cartstore.PrintingCountStore
import network.TcpClientProxyService
import tuple.ChangeValue
import com.ixtefen.android.ocha.domain.communication.event.CartEvent
import com.ixtefen.android.ocha.domain.exception.NetworkException
import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartDiscount
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartExtraFee
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItemPrice
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartPack
import com.ixtefen.android.ocha.framework.db.model.DBCartDao
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartDao
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartDiscountDao
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartExtraFeeDao
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartItem
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartItemDao
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartItemPriceDao
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartMemberDao
import eventbus.EventBus
import extension.CartChangeBuilder
import extension.CartChangeEvent
import extension.ExtensionHelper
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCart
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartDiscount
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartExtraFee
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartItemPrice
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartMember
import keyloader.KeyLoader
import logger.Logger
import member.Membership
import printlog.PaymentSnapshot
import rx.Emitter
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.functions.Cancellable
import storage.ApiModule
import storage.CartConverter
import storage.EntityMapper

/**
 * Implements PrintingCountStore. criticalDBManager carries every query, save and delete, mEventBus
 * carries the CartEvent and CartChangeEvent posts, and tcpClientProxyService fetches carts and
 * packs from the host and sends local carts to it.
 */
class SlaveCartDataStoreImpl(
    private val criticalDBManager: ApiModule,
    private val mEventBus: EventBus,
    private val extensionHelper: ExtensionHelper,
    private val tcpClientProxyService: TcpClientProxyService
) : PrintingCountStore {
    /**
     * Prefix for LogUtil and AnalyticsLogger messages; the Logger.e and Logger.info calls do not
     * use it.
     */
    private val tag = "[Cart]SlaveCartDataStoreImpl"

    /**
     * Built once at construction and reused by every loadFromDB call. It returns only rows whose
     * enabled flag is true, oldest addTime first, so disabled rows that remain in the table never
     * reach callers through the DB path.
     */
    private val cartQuery = criticalDBManager.queryBuilder(DBHostCart::class.java)
        .where(DBHostCartDao.Properties.enabled.eq(true))
        .orderAsc(DBHostCartDao.Properties.addTime)
        .rx()

    /**
     * Sorts every child by its own enabled flag and its cart's, and tags it with its parent's
     * clientId. Disabled rows are deleted by key, then enabled rows are saved. Disabled carts are
     * announced before the saves, and enabled carts after them.
     */
    override fun updateCartPacks(packs: List<CartPack>) {
        // Enabled objects are collected whole so they can be saved. Disabled children contribute
        // only their clientId, for deletion by key. disabledCarts also keeps whole Cart objects
        // because listeners receive them in the events below.
        val enabledCarts = mutableListOf<Cart>()
        val disabledCarts = mutableListOf<Cart>()
        val enabledItems = mutableListOf<CartItem>()
        val enabledItemPrices = mutableListOf<CartItemPrice>()
        val enabledDiscounts = mutableListOf<CartDiscount>()
        val enabledMembers = mutableListOf<Membership>()
        val enabledExtraFees = mutableListOf<CartExtraFee>()
        val disabledCartIds = mutableListOf<String>()
        val disabledCartItemIds = mutableListOf<String>()
        val disabledCartItemPriceIds = mutableListOf<String>()
        val disabledCartDiscountIds = mutableListOf<String>()
        val disabledCartExtraFeeIds = mutableListOf<String>()
        packs.forEach { cartPack ->

            // process cart items
            cartPack.items?.forEach { cartItem ->
                cartItem.cartId = cartPack.cart.clientId
                // A child counts as enabled only when both it and its cart are. For a cart with
                // enabled false and items A (enabled) and B (disabled), both A and B go to the
                // delete list.
                if (cartItem.enabled && cartPack.cart.enabled) {
                    enabledItems.add(cartItem)
                } else {
                    disabledCartItemIds.add(cartItem.clientId)
                }
                // process cart item price
                cartItem.cartItemPrice?.let { itemPrice ->
                    itemPrice.cartItemId = cartItem.clientId
                    // The price is checked against its own flag and the cart's, not the item's. An
                    // enabled price under a disabled item of an enabled cart is therefore saved,
                    // even though the item itself is deleted.
                    if (itemPrice.enabled && cartPack.cart.enabled) {
                        enabledItemPrices.add(itemPrice)
                    } else {
                        disabledCartItemPriceIds.add(itemPrice.clientId)
                    }
                }
            }
            //end process cart items

            // process discounts
            cartPack.discounts?.forEach { cartDiscount ->
                cartDiscount.cartId = cartPack.cart.clientId
                if (cartDiscount.enabled && cartPack.cart.enabled) {
                    enabledDiscounts.add(cartDiscount)
                } else {
                    disabledCartDiscountIds.add(cartDiscount.clientId)
                }
            }
            // process extra fees
            cartPack.extraFees?.forEach { extraFee ->
                extraFee.cartCid = cartPack.cart.clientId
                if (extraFee.enabled && cartPack.cart.enabled) {
                    enabledExtraFees.add(extraFee)
                } else {
                    disabledCartExtraFeeIds.add(extraFee.clientId)
                }
            }
            // process member
            cartPack.member?.let { cartMember ->
                cartMember.attachToCart(cartPack.cart.clientId)
            }

            // Only enabled carts get their children attached. Items are filtered to enabled ones,
            // so items A (enabled) and B (disabled) leave cart.items as [A]. Discounts, extra
            // fees, tables, extra data and member are attached exactly as the pack holds them.
            if (cartPack.cart.enabled) {
                val rawItems = cartPack.items
                // A null item list stays null on the cart rather than becoming an empty list.
                if (rawItems == null) {
                    cartPack.cart.items = null
                } else {
                    val filteredItems = ArrayList<CartItem>()
                    rawItems.forEach { item ->
                        if (item.enabled) {
                            filteredItems.add(item)
                        }
                    }
                    cartPack.cart.items = filteredItems
                }
                cartPack.cart.discounts = cartPack.discounts
                cartPack.cart.extraFees = cartPack.extraFees
                cartPack.cart.tables = cartPack.tables
                cartPack.cart.extraData = cartPack.extraData
                cartPack.cart.member = cartPack.member
                cartPack.member?.let { enabledMembers.add(it) }
                enabledCarts.add(cartPack.cart)
            } else {
                disabledCartIds.add(cartPack.cart.clientId)
                disabledCarts.add(cartPack.cart)
            }
        }
        //delete disabledCart datas
        criticalDBManager.deleteByKeys(DBHostCart::class.java, disabledCartIds)
        criticalDBManager.deleteByKeys(DBHostCartItem::class.java, disabledCartItemIds)
        criticalDBManager.deleteByKeys(
            DBHostCartItemPrice::class.java,
            disabledCartItemPriceIds
        )
        criticalDBManager.deleteByKeys(
            DBHostCartDiscount::class.java,
            disabledCartDiscountIds
        )
        criticalDBManager.deleteByKeys(
            DBHostCartExtraFee::class.java,
            disabledCartExtraFeeIds
        )
        // The member table gets no id list, so members are removed by the cartCid of each disabled
        // cart.
        criticalDBManager.queryBuilder(DBHostCartMember::class.java)
            .where(DBHostCartMemberDao.Properties.cartCid.`in`(disabledCartIds))
            .buildDelete().executeDeleteWithoutDetachingEntities()
        // Removes, by cartClientId, any remaining children of the disabled carts, including rows
        // whose ids the pack did not list, along with the price rows reached through those items.
        deleteCartsByClientIds(ArrayList(disabledCartIds))
        // Disabled carts are announced twice, first as UPDATE and then as UPDATE_FROM_SERVER
        // tagged with the HOST source. Nothing is posted for them when the list is empty.
        if (disabledCarts.isNotEmpty()) {
            mEventBus.post(CartEvent(CartEvent.CartAction.UPDATE, disabledCarts))
            mEventBus.post(
                CartEvent(
                    CartEvent.CartAction.UPDATE_FROM_SERVER,
                    disabledCarts,
                    CartEvent.EventSource.HOST
                )
            )

        }
        //save carts
        if (enabledCarts.isNotEmpty()) {
            // Carts are saved before their children. Each list is mapped through its CartConverter
            // function with the same false flag and is skipped when empty.
            criticalDBManager.saveAll(
                EntityMapper.map(
                    enabledCarts,
                    false,
                    CartConverter.cartToDbList()
                )
            )
        }

        if (enabledItems.isNotEmpty()) {
            criticalDBManager.saveAll(
                EntityMapper.map(
                    enabledItems,
                    false,
                    CartConverter.cartItemList()
                )
            )
        }
        //save enabled datas
        if (enabledItemPrices.isNotEmpty()) {
            criticalDBManager.saveAll(
                EntityMapper.map(
                    enabledItemPrices,
                    false,
                    CartConverter.cartItemPriceList()
                )
            )
        }
        if (enabledDiscounts.isNotEmpty()) {
            criticalDBManager.saveAll(
                EntityMapper.map(
                    enabledDiscounts,
                    false,
                    CartConverter.discountList()
                )
            )
        }
        if (enabledMembers.isNotEmpty()) {
            criticalDBManager.saveAll(
                EntityMapper.map(
                    enabledMembers,
                    false,
                    CartConverter.memberList()
                )
            )
        }
        if (enabledExtraFees.isNotEmpty()) {
            criticalDBManager.saveAll(
                EntityMapper.map(
                    enabledExtraFees,
                    false,
                    CartConverter.extraFeeList()
                )
            )
        }
        // Unlike the disabled case, both events are posted even when enabledCarts is empty. A
        // batch that only disables carts therefore still ends with an UPDATE carrying an empty
        // list.
        mEventBus.post(CartEvent(CartEvent.CartAction.UPDATE, enabledCarts))
        mEventBus.post(
            CartEvent(
                CartEvent.CartAction.UPDATE_FROM_SERVER,
                enabledCarts,
                CartEvent.EventSource.HOST
            )
        )

    }

    override fun updateCartByH5(packs: List<CartPack>) {
        // Only the first pack is used and any further packs are ignored; an empty list changes
        // nothing.
        if (packs.isEmpty()) return
        val serverCart = packs[0].cart
        // The pack's item list replaces the server cart's own items before the merge.
        serverCart.items = packs[0].items
        LogUtil.debugMessage(
            tag,
            "SlaveCartDataStore updateCartByH5 serverCart.items: ${serverCart.items}"
        )
        // Nothing is stored when the cart has no local row; this merge only updates carts already
        // known here.
        val localCarts = queryCartsByKeys(listOf(serverCart.clientId))
        if (localCarts.isEmpty()) return
        val localCart = localCarts[0]
        // Built before any field below is changed, and later passed to sendCartChangeEvent as the
        // original cart.
        val originalCart = Cart(localCart)
        LogUtil.debugMessage(
            tag,
            "SlaveCartDataStore updateCartByH5 localCart: $localCart"
        )
        // Both carts must be enabled. The non-short-circuit `or` evaluates both sides, which only
        // read fields.
        if (!serverCart.enabled or !localCart.enabled) return
        // Server id, add time, QR code URL and total price always take the server's values.
        localCart.serverId = serverCart.serverId
        localCart.addTime = serverCart.addTime
        localCart.qrCodeUrl = serverCart.qrCodeUrl
        localCart.totalPrice = serverCart.totalPrice
        val currentCartTime = localCart.updTime
        val newCartTime = serverCart.updTime
        // updTime only moves forward. Local 500 with server 400 keeps 500, while local 400 with
        // server 500 gives 500.
        if (currentCartTime < newCartTime) {
            localCart.updTime = newCartTime
        }
        //update items
        val newServerItems = serverCart.items
        // A null server item list leaves the local items untouched.
        if (newServerItems != null) {
            val localCartItems = localCart.items ?: mutableListOf()
            val localCartItemMap = mutableMapOf<String, CartItem>()
            localCartItems.forEach { item ->
                localCartItemMap[item.clientId] = item
            }
            val updatedLocalItems = mutableListOf<CartItem>().apply {
                addAll(localCartItems)
            }

            // Server items only add what is missing. Local items A and B with server items B and C
            // give A, B, C, where B keeps its local state and C comes from the server. This merge
            // never removes an item.
            newServerItems.forEach { serverItem ->
                if (serverItem.cartId.isNullOrEmpty()) {
                    serverItem.cartId = localCart.clientId
                }
                if (localCartItemMap[serverItem.clientId] == null) {
                    updatedLocalItems.add(serverItem)
                }
            }
            localCart.items = updatedLocalItems
        }
        LogUtil.debugMessage(
            tag,
            "SlaveCartDataStore updateCartByH5 after merge localCart: $localCart"
        )
        // Passed to the change event as the new cart, while localCart itself is the object that
        // gets saved.
        val cart = Cart(localCart)
        // Saves through createOrUpdateCarts, which also sends the cart to the host and posts an
        // UPDATE event. Only the first emitted list is taken.
        createOrUpdateCarts(mutableListOf(localCart)).take(1)
            .subscribe({ changedCarts: List<Cart> ->
                sendCartChangeEvent(originalCart, cart, changedCarts)
            }, { /* logged by logSyncError; no change event */ })
    }

    override fun needsSync(): Observable<Boolean> {
        // Always reports that no sync is needed, without any query.
        return Observable.just(false)
    }

    override fun validateCarts(cartList: List<Cart>?): Observable<Boolean> {
        // Accepts every list, null included, without inspecting it.
        return Observable.just(true)
    }

    override fun getCartIdDiff(): Observable<ChangeValue<List<Long>, List<String>>> {
        // Compares the host's cart list with local rows. It returns the host ids whose data must
        // be fetched again, together with every clientId the host reported. Unlike
        // loadFromNetwork, it fetches no packs and does not reload the DB.
        return tcpClientProxyService.fetchCarts()
            .flatMap { cartList ->
                if (cartList == null) {
                    // A null list from the host is handled as if the host had no carts: every
                    // local cart with a nonzero hostId is deleted, and null is emitted.
                    deleteDisabledCarts()
                    return@flatMap Observable.just(null)
                }
                // cartMap is keyed by clientId for the updTime check below. hostIds starts with
                // every reported host id and is trimmed down to the stale ones.
                val cartMap = hashMapOf<String, Cart>()
                val hostIds = ArrayList<Long>()
                cartList.forEach { cart ->
                    cartMap[cart.clientId] = cart
                    hostIds.add(cart.hostId)
                }
                val deleteIds = ArrayList<String>()
                val disableCarts = ArrayList<Cart>()
                // local carts the host no longer reports
                val unreportedDbCarts = criticalDBManager.queryBuilder(DBHostCart::class.java)
                    .where(DBHostCartDao.Properties.clientId.notIn(cartMap.keys)).list()
                unreportedDbCarts.forEach { dbCart ->
                    deleteIds.add(dbCart.clientId)
                }
                disableCarts.addAll(
                    EntityMapper.map(
                        unreportedDbCarts,
                        false,
                        CartConverter.cartFromDbList()
                    )
                )
                // Carts the host reports as disabled are deleted too, and they join the unreported
                // carts in the same UPDATE event.
                val enableFalseCarts = ArrayList<Cart>()
                cartList.forEach { cart ->
                    if (!cart.enabled) {
                        enableFalseCarts.add(cart)
                    }
                }
                disableCarts.addAll(enableFalseCarts)
                enableFalseCarts.forEach {
                    deleteIds.add(it.clientId)
                }
                // Deletion cascades to the items, item prices, discounts, extra fees and members
                // of each id.
                deleteCartsByClientIds(deleteIds)
                if (disableCarts.isNotEmpty()) {
                    // Carts mapped from DB rows still carry their stored flag, so enabled is set
                    // to false on every cart before listeners see it.
                    disableCarts.forEach {
                        it.enabled = false
                    }
                    mEventBus.post(CartEvent(CartEvent.CartAction.UPDATE, disableCarts))
                }

                // Only host ids whose local updTime differs from the host's stay in hostIds. For
                // example, if the host reports hostIds 1, 2 and 3, and local rows exist for 1 and
                // 2 with only 1 matching in updTime, the result is 2 and 3.
                val reportedDbCarts = criticalDBManager.queryBuilder(DBHostCart::class.java)
                    .where(DBHostCartDao.Properties.hostId.`in`(hostIds)).list()
                reportedDbCarts.forEach { dbCart ->
                    val lastUpdTime = dbCart.updTime
                    val newLastUpdTime = cartMap[dbCart.clientId]!!.updTime
                    if (lastUpdTime == newLastUpdTime) {
                        hostIds.remove(dbCart.hostId)
                    }
                }
                // The second part lists every reported clientId, including disabled carts that
                // were just deleted.
                Observable.just(ChangeValue(hostIds, ArrayList(cartMap.keys)))
            }
    }

    override fun createOrUpdateCarts(cartList: List<Cart>?): Observable<List<Cart>> {
        // Each list produced by createOrUpdateLocal is announced as an UPDATE and then passed on
        // unchanged.
        return createOrUpdateLocal(cartList).map {
            LogUtil.debugMessage(tag, "createOrUpdateLocalAndNotify carts:$it")
            mEventBus.post(CartEvent(CartEvent.CartAction.UPDATE, it))
            it
        }
    }

    override fun createOrUpdateLocal(cartList: List<Cart>?): Observable<List<Cart>> {
        // Invalid carts are deleted locally first. The rest are sent to the host, and the packs it
        // returns are merged back into the local tables.
        return filterValidCarts(cartList).flatMap { carts -> saveMergedCarts(carts) }
    }

    override fun updateCart(cart: Cart?): Observable<Cart?> {
        return Observable.just(cart).map {
            // A null cart passes through as null, with no writes.
            if (it == null) return@map null
            // A disabled cart that never got a serverId loses its items, discounts, extra fees,
            // members and prices. Its own row is then saved again, with the disabled state.
            if (!it.enabled && it.serverId <= 0) {
                val deleteCarts = ArrayList<String>()
                deleteCarts.add(it.clientId)
                deleteCartsByClientIds(deleteCarts, false)
                criticalDBManager.save(CartConverter.cartToDb(it, true))
            } else {
                // Otherwise the cart and each of its child lists are saved with the true flag,
                // followed by each item's price.
                criticalDBManager.save(CartConverter.cartToDb(it, true))
                criticalDBManager.saveAll(
                    EntityMapper.map(
                        it.items,
                        true,
                        CartConverter.cartItemList()
                    )
                )
                criticalDBManager.saveAll(
                    EntityMapper.map(
                        it.discounts,
                        true,
                        CartConverter.discountList()
                    )
                )
                criticalDBManager.save(CartConverter.memberToDb(it.member, true))
                criticalDBManager.saveAll(
                    EntityMapper.map(
                        it.extraFees,
                        true,
                        CartConverter.extraFeeList()
                    )
                )
                updateCartItemPrices(it, true)
            }
            it
        }
    }

    override fun reloadByHostIds(hostIds: List<Long>?): Observable<List<Cart>> {
        // A null id list skips the network and only reads the DB. Otherwise packs for exactly
        // these host ids are fetched and saved, and then the DB is read.
        if (hostIds == null) {
            return loadFromDB()
        }
        return reloadFromNetworkByHostIds(hostIds)
    }

    override fun loadCart(clientId: String?): Observable<Cart?> {
        // Matches a row by clientId whether it is enabled or not, unlike loadFromDB. When no row
        // matches, the result is null.
        return criticalDBManager.queryBuilder(DBHostCart::class.java)
            .where(DBHostCartDao.Properties.clientId.eq(clientId)).rx().unique().map {
                if (it == null) {
                    return@map null
                } else {
                    return@map CartConverter.cartFromDb(it, false, false)
                }
            }
    }

    override fun getCartsByKeys(keys: List<String>?): Observable<List<Cart>> {
        // Posts UPDATE with whatever carts were found, which may be fewer than the keys asked for.
        return loadCartsByKeys(keys).map {
            mEventBus.post(CartEvent(CartEvent.CartAction.UPDATE, it))
            it
        }
    }

    override fun observeCarts(): Observable<List<Cart>> {
        // The event stream starts with null, so the first DB list comes through as soon as it is
        // read. Once a RELOAD list has arrived it wins over later DB emissions, because the
        // combiner prefers updatedCarts whenever it is non-null.
        val fromDB = loadFromDB()
        return Observable.combineLatest(fromDB, observeCartEvents()) { dbCarts, updatedCarts ->
            updatedCarts ?: dbCarts
        }
    }

    override fun loadFromDBAndNetwork(): Observable<List<Cart>> {
        // Emits the DB list first. The network load starts only after the DB observable completes,
        // and it ends with a fresh DB read of its own.
        return Observable.concat(loadFromDB(), loadFromNetwork())
    }

    override fun emitCarts(carts: List<Cart>?): Observable<List<Cart>?> {
        // Wraps the argument as it is, null included, with no DB or network access; asCarts below
        // does the same.
        return Observable.just(carts)
    }

    override fun asCarts(carts: List<Cart>?): Observable<List<Cart>?> {
        return Observable.just(carts)
    }

    override fun loadFromDB(): Observable<List<Cart>> {
        // Each call runs cartQuery again and maps the rows through cartFromDbList with the false
        // flag.
        AnalyticsLogger.debug("$tag loadFromDB")
        return cartQuery.list()
            .map { dbCarts ->
                dbCarts.forEach { dbCart ->
                    AnalyticsLogger.debug("$tag query cart ${dbCart.clientId}")
                }
                EntityMapper.map(dbCarts, false, CartConverter.cartFromDbList())
            }
    }

    override fun loadFromNetwork(): Observable<List<Cart>> {
        AnalyticsLogger.debug("$tag loadFromNetwork ")
        return tcpClientProxyService.fetchCarts().flatMap { cartList ->
            if (cartList == null) {
                AnalyticsLogger.debug("$tag cartList is null ")
                deleteDisabledCarts()
                return@flatMap Observable.just(null)
            }
            // The steps down to the hostIds trim match getCartIdDiff. Unreported and disabled
            // carts are deleted and announced as disabled. hostIds keeps only carts whose updTime
            // differs from the local row or that have no local row.
            val cartMap = hashMapOf<String, Cart>()
            val hostIds = ArrayList<Long>()
            cartList.forEach { cart ->
                AnalyticsLogger.debug("$tag network cart in cartList id: ${cart.clientId}")
                cartMap[cart.clientId] = cart
                hostIds.add(cart.hostId)
            }
            val deleteIds = ArrayList<String>()
            val disableCarts = ArrayList<Cart>()
            // local carts the host no longer reports
            val unreportedDbCarts = criticalDBManager.queryBuilder(DBHostCart::class.java)
                .where(DBHostCartDao.Properties.clientId.notIn(cartMap.keys)).list()
            unreportedDbCarts.forEach { dbCart ->
                deleteIds.add(dbCart.clientId)
            }
            disableCarts.addAll(
                EntityMapper.map(
                    unreportedDbCarts,
                    false,
                    CartConverter.cartFromDbList()
                )
            )
            val enableFalseCarts = ArrayList<Cart>()
            cartList.forEach { cart ->
                if (!cart.enabled) {
                    enableFalseCarts.add(cart)
                }
            }
            disableCarts.addAll(enableFalseCarts)
            enableFalseCarts.forEach {
                deleteIds.add(it.clientId)
            }
            AnalyticsLogger.debug("$tag deleteIds size: ${deleteIds.size}")
            deleteIds.forEach {
                AnalyticsLogger.debug("$tag deleteId clientId: ${it}")
            }
            deleteCartsByClientIds(deleteIds)
            if (disableCarts.isNotEmpty()) {
                disableCarts.forEach {
                    it.enabled = false
                }
                mEventBus.post(CartEvent(CartEvent.CartAction.UPDATE, disableCarts))
            }
            val reportedDbCarts = criticalDBManager.queryBuilder(DBHostCart::class.java)
                .where(DBHostCartDao.Properties.hostId.`in`(hostIds)).list()
            reportedDbCarts.forEach { dbCart ->
                val lastUpdTime = dbCart.updTime
                val newLastUpdTime = cartMap[dbCart.clientId]!!.updTime
                if (lastUpdTime == newLastUpdTime) {
                    AnalyticsLogger.debug("$tag cartIds.remove: ${dbCart.clientId} hostId ${dbCart.hostId}")
                    hostIds.remove(dbCart.hostId)
                }

            }
            // Packs are fetched only for stale host ids. When every reported cart is current, null
            // skips the save.
            if (hostIds.isNotEmpty()) {
                return@flatMap tcpClientProxyService.fetchCartPacks(hostIds)
            } else {
                return@flatMap Observable.just(null)
            }
        }.flatMap { cartPacks ->
            if (cartPacks != null) {
                // Fetched packs are written before the DB read, so the list that follows already
                // contains them.
                saveCartPacks(cartPacks)
            }
            return@flatMap loadFromDB()
        }.map {
            // Every successful load ends with a RELOAD event carrying the full DB list, not only
            // the refetched carts.
            if (it != null) {
                mEventBus.post(CartEvent(CartEvent.CartAction.RELOAD, it))
            }
            it
        }.onErrorResumeNext { error ->
            if (!(error is NetworkException && error.errorCode == -3)) {
                Logger.e(error.message)
            } else {
                throw error
            }
            return@onErrorResumeNext loadFromDB()
        }
    }

    override fun loadFromNetworkByVersion(localCartVersion: Long): Observable<List<Cart>?> {
        // Version-based loading does nothing here: the version is only logged, and null is
        // emitted.
        AnalyticsLogger.debug("$tag loadFromNetworkByVersion localCartVersion:$localCartVersion")
        return Observable.just(null)
    }

    fun observeCartEvents(): Observable<List<Cart>?> {
        // Each subscriber gets its own event-bus listener. Buffered backpressure keeps events that
        // arrive faster than they are consumed.
        return Observable.create({ emitter: Emitter<List<Cart>?> ->
            registerCartEventListener(emitter)
        }, Emitter.BackpressureMode.BUFFER)
    }

    override fun savePrintCounts(logs: List<PaymentSnapshot>?): Observable<Boolean> {
        // Snapshots are keyed by objectCid on subscribe and then compared with the DBHostCart rows
        // of those ids.
        return Observable.fromCallable<Map<String, PaymentSnapshot>?> { mapPrintLogsByCid(logs) }
            .flatMap { paymentMap -> updatePrintCounts(paymentMap) }
    }

    override fun updatePrintingCounts(
        carts: List<Cart>?,
        logs: List<PaymentSnapshot>?
    ): List<Cart>? {
        // updateCarts holds only carts whose count went up. It is keyed by clientId, so a cart
        // raised by several logs appears only once.
        val updateCarts = hashMapOf<String, Cart>()
        val cartMap = hashMapOf<String, Cart>()
        carts?.forEach { cart ->
            cartMap[cart.clientId] = cart
        }

        logs?.forEach { log ->
            val cart = cartMap[log.objectCid]
            if (cart != null) {
                // Counts only rise, and when one cart has several logs the highest wins. A cart at
                // 2 with logs 3 and 1 ends at 3.
                if (cart.printingCount < log.printingCount) {
                    cart.printingCount = log.printingCount
                    updateCarts[cart.clientId] = cart
                }
            }
        }
        // These rows come from DBCart, not from the DBHostCart table used elsewhere. Carts with no
        // DBCart row are still raised in the returned list, but no event is posted when no row
        // matches.
        val dbCarts = criticalDBManager.queryBuilder(DBCart::class.java)
            .where(DBCartDao.Properties.clientId.`in`(updateCarts.keys)).list()
        if (dbCarts.isNotEmpty()) {
            dbCarts.forEach { dbCart ->
                val newCart = updateCarts[dbCart.clientId]
                if (newCart != null) {
                    dbCart.printingCount = newCart.printingCount
                }
            }
            criticalDBManager.saveAll(dbCarts)
            mEventBus.post(
                CartEvent(
                    CartEvent.CartAction.UPDATE_PRINT_COUNT,
                    ArrayList<Cart>(updateCarts.values),
                    CartEvent.EventSource.NORMAL
                )
            )
        }
        // Returns the caller's own list, with counts raised in place.
        return carts
    }

    override fun updateServerInfo(packs: List<CartPack>) {
        // Copies serverId, addTime and updTime straight from each pack. It skips the forward-only
        // updTime check that updateFromServer uses, and it posts no event.
        packs.forEach { cp ->
            val dbCart = criticalDBManager.queryBuilder(DBHostCart::class.java)
                .where(DBHostCartDao.Properties.clientId.eq(cp.cart.clientId)).unique()
            dbCart.serverId = cp.cart.serverId
            dbCart.addTime = cp.cart.addTime
            dbCart.updTime = cp.cart.updTime
            criticalDBManager.save(dbCart)
        }
    }

    override fun updateFromServer(carts: List<Cart>) {
        // An empty input returns before any query. Input carts that have no local row are ignored.
        if (carts.isEmpty()) return
        val cartMap = hashMapOf<String, Cart>()
        carts.forEach { cart ->
            cartMap[cart.clientId] = cart
        }
        if (cartMap.isNotEmpty()) {
            val dbCarts = criticalDBManager.queryBuilder(DBHostCart::class.java)
                .where(DBHostCartDao.Properties.clientId.`in`(cartMap.keys)).list()
            val updateCarts = mutableListOf<DBHostCart>()
            val deleteCarts = mutableListOf<DBHostCart>()
            val deleteItems = mutableListOf<DBHostCartItem>()
            val deleteDiscounts = mutableListOf<DBHostCartDiscount>()
            val deleteExtraFees = mutableListOf<DBHostCartExtraFee>()
            val deleteItemPrices = mutableListOf<DBHostCartItemPrice>()
            val deleteMemberCartCids = mutableListOf<String>()
            if (dbCarts != null && dbCarts.isNotEmpty()) {
                dbCarts.forEach { dbCart ->
                    val newCart = cartMap[dbCart.clientId]
                    if (newCart != null) {
                        // A disabled server cart deletes the local row and the children reachable
                        // through its relations. Its clientId is also collected so the cart's
                        // members can be removed by query below.
                        if (!newCart.enabled) { //auto delete disable carts
                            dbCart.enabled = false
                            deleteCarts.add(dbCart)
                            deleteMemberCartCids.add(dbCart.clientId)

                            dbCart.cartItems?.let { cartItemList ->
                                if (cartItemList.isNotEmpty()) {
                                    deleteItems.addAll(cartItemList)
                                    cartItemList.forEach { item ->
                                        if (item.cartItemPrice != null) {
                                            deleteItemPrices.add(item.cartItemPrice)
                                        }
                                    }
                                }
                            }
                            dbCart.cartDiscounts?.let { discountList ->
                                if (discountList.isNotEmpty()) {
                                    deleteDiscounts.addAll(discountList)
                                }
                            }
                            dbCart.cartExtraFees?.let { feeList ->
                                if (feeList.isNotEmpty()) {
                                    deleteExtraFees.addAll(feeList)
                                }
                            }
                        } else {
                            // For enabled carts, serverId, clientData and addTime are copied and
                            // updTime only moves forward. enabled is copied only when the row
                            // allows it through canUpdateEnabled.
                            dbCart.serverId = newCart.serverId
                            dbCart.clientData = newCart.clientData
                            dbCart.addTime = newCart.addTime
                            val lastUpdTime = dbCart.updTime
                            val newCartUpdTime = newCart.updTime
                            if (lastUpdTime < newCartUpdTime) {
                                dbCart.updTime = newCartUpdTime
                            }
                            if (dbCart.canUpdateEnabled) {
                                dbCart.enabled = newCart.enabled
                            }
                            updateCarts.add(dbCart)
                        }
                    }
                }
            }
            // Saves run before deletes. Any of the delete lists may be empty.
            criticalDBManager.saveAll(updateCarts)
            criticalDBManager.deleteAll(deleteCarts)
            criticalDBManager.deleteAll(deleteItems)
            criticalDBManager.deleteAll(deleteItemPrices)
            criticalDBManager.deleteAll(deleteDiscounts)
            criticalDBManager.deleteAll(deleteExtraFees)
            criticalDBManager.queryBuilder(DBHostCartMember::class.java)
                .where(DBHostCartMemberDao.Properties.cartCid.`in`(deleteMemberCartCids))
                .buildDelete().executeDeleteWithoutDetachingEntities()
            // Built from dbCarts after the loop above, so carts removed here are still reported to
            // listeners, now with enabled set to false.
            val updateCartsList =
                EntityMapper.map(dbCarts, false, CartConverter.cartFromDbList())
            mEventBus.post(CartEvent(CartEvent.CartAction.UPDATE, updateCartsList))
            mEventBus.post(
                CartEvent(
                    CartEvent.CartAction.UPDATE_FROM_SERVER,
                    updateCartsList,
                    CartEvent.EventSource.HOST
                )
            )
        }
    }

    override fun updatePrintCount(cartClientId: String?) {
        // Adds one to the stored count. A missing row means nothing is written or posted.
        val cart = criticalDBManager.queryBuilder(DBHostCart::class.java)
            .where(DBHostCartDao.Properties.clientId.eq(cartClientId))
            .unique()
        if (cart != null) {
            cart.printingCount++
            criticalDBManager.save(cart)
            // The event carries the cart converted with its own enabled flag.
            val newCart = CartConverter.cartFromDb(cart, cart.isEnabled, false)
            mEventBus.post(
                CartEvent(
                    CartEvent.CartAction.UPDATE_PRINT_COUNT,
                    listOf(newCart),
                    CartEvent.EventSource.NORMAL
                )
            )
        }
    }

    override fun setPrintCount(cartClientId: String?, printCount: Int) {
        // Sets the count as given, even if it is lower than the stored one. Unlike
        // updatePrintCount, it posts no event.
        val cart = criticalDBManager.queryBuilder(DBHostCart::class.java)
            .where(DBHostCartDao.Properties.clientId.eq(cartClientId))
            .unique()
        if (cart != null) {
            cart.printingCount = printCount
            criticalDBManager.save(cart)
        }
    }

    override fun loadCartsByKeys(keys: List<String>?): Observable<List<Cart>> {
        // Deferred, so the query runs on subscribe, not when the Observable is built.
        return Observable.fromCallable {
            KeyLoader.loadByKeys(
                criticalDBManager, keys,
                DBHostCart::class.java,
                DBHostCartDao.Properties.clientId,
                CartConverter.cartFromDbList()
            )
        }
    }

    private fun queryCartsByKeys(cartClientIds: List<String>): List<Cart> {
        // Synchronous version of loadCartsByKeys, used by updateCartByH5.
        return KeyLoader.loadByKeys(
            criticalDBManager,
            cartClientIds,
            DBHostCart::class.java,
            DBHostCartDao.Properties.clientId,
            CartConverter.cartFromDbList()
        )
    }

    private fun saveMergedCarts(carts: List<Cart>): Observable<List<Cart>> {
        // Errors from the host call or from the merge go to logSyncError, which logs them and
        // throws the same error again, so no list is produced from an error.
        return syncCartsToServer(carts)
            .onErrorReturn { error: Throwable -> logSyncError(error) }
    }

    private fun logSyncError(error: Throwable): List<Cart> {
        Logger.e("SlaveCartDataStore error:%s", error.message)
        throw error
    }

    private fun syncCartsToServer(cartList: List<Cart>): Observable<List<Cart>> {
        // The host answers with packs, which are merged into the same carts that were sent.
        return tcpClientProxyService.updateCarts(cartList)
            .flatMap { cartPacks: List<CartPack>? ->
                mergeCartPacks(
                    cartList,
                    cartPacks
                )
            }
    }

    private fun removeInvalidCarts(cartList: List<Cart>?): List<Cart> {
        val deleteCarts: MutableList<Cart> = mutableListOf<Cart>()
        val otherCarts: MutableList<Cart> = mutableListOf<Cart>()
        cartList?.forEach { cart: Cart ->
            if (cart.enabled || cart.hostId > 0 || cart.serverId > 0) {
                otherCarts.add(cart)
            } else {
                deleteCarts.add(cart)
            }
        }
        if (deleteCarts.isNotEmpty()) {
            val deleteIds: MutableList<String> = mutableListOf<String>()
            deleteCarts.forEach { cart: Cart ->
                deleteIds.add(cart.clientId)
            }
            Logger.info("SlaveCartDataStore host slave delete carts [" + deleteIds.joinToString() + "] before update them")
            deleteCartsByClientIds(ArrayList(deleteIds))
        }
        return otherCarts
    }

    private fun filterValidCarts(cartList: List<Cart>?): Observable<List<Cart>> {
        return Observable.fromCallable { removeInvalidCarts(cartList) }
    }

    // Writes the host's cart packs into the local database and drops children the host no longer has
    private fun saveCartPacks(cartPacks: List<CartPack>?) {
        val carts = ArrayList<Cart>()
        cartPacks?.forEach { cartPack ->
            val cartClientId = cartPack.cart?.clientId ?: ""
            // Holds the ids this pack lists for the cart. After saving, rows of this cart whose
            // ids are not in the set are deleted, so the table ends up matching the pack.
            val itemIds = HashSet<String>()
            cartPack.items?.let { items ->
                val itemPrices = ArrayList<CartItemPrice>()
                items.forEach { item ->
                    item.cartId = cartClientId
                    itemIds.add(item.clientId)
                    item.cartItemPrice?.let { itemPrice ->
                        itemPrice.cartItemId = item.clientId
                        itemPrices.add(itemPrice)
                    }
                }
                // Prices are saved before items, and each price is first linked to its item's
                // clientId.
                criticalDBManager.saveAll(
                    EntityMapper.map(
                        itemPrices,
                        false,
                        CartConverter.cartItemPriceList()
                    )
                )
                criticalDBManager.saveAll(
                    EntityMapper.map(
                        items,
                        false,
                        CartConverter.cartItemList()
                    )
                )
            }
            criticalDBManager.queryBuilder(DBHostCartItem::class.java)
                .where(
                    DBHostCartItemDao.Properties.cartClientId.eq(cartClientId),
                    DBHostCartItemDao.Properties.clientId.notIn(itemIds)
                )
                .buildDelete().executeDeleteWithoutDetachingEntities()
            // This delete has no cart condition. It removes every disabled price row in the table,
            // and it runs once for each pack.
            criticalDBManager.queryBuilder(DBHostCartItemPrice::class.java)
                .where(DBHostCartItemPriceDao.Properties.enabled.eq(false))
                .buildDelete().executeDeleteWithoutDetachingEntities()

            val discountIds = HashSet<String>()
            cartPack.discounts?.let { discounts ->
                discounts.forEach { discount ->
                    discount.cartId = cartClientId
                    discountIds.add(discount.clientId)
                }
                criticalDBManager.saveAll(
                    EntityMapper.map(
                        discounts,
                        false,
                        CartConverter.discountList()
                    )
                )
            }
            criticalDBManager.queryBuilder(DBHostCartDiscount::class.java)
                .where(
                    DBHostCartDiscountDao.Properties.cartId.eq(cartClientId),
                    DBHostCartDiscountDao.Properties.clientId.notIn(discountIds)
                )
                .buildDelete().executeDeleteWithoutDetachingEntities()

            // Tables get no save of their own here; they are only attached to the cart object
            // saved at the end.
            cartPack.tables?.let { tables ->
                tables.forEach { table ->
                    table.cartClientId = cartClientId
                }
                cartPack.cart.tables = tables
            }

            cartPack.member?.let { member ->
                member.attachToCart(cartClientId)
                cartPack.cart.member = member
                // keep only the current member of this cart
                criticalDBManager.queryBuilder(DBHostCartMember::class.java)
                    .where(
                        DBHostCartMemberDao.Properties.cartCid.eq(cartClientId),
                        DBHostCartMemberDao.Properties.clientId.notEq(member.clientId)
                    )
                    .buildDelete().executeDeleteWithoutDetachingEntities()
                criticalDBManager.save(CartConverter.memberToDb(member, false))
            }

            val extraFeeIds = HashSet<String>()
            cartPack.extraFees?.let { extraFees ->
                extraFees.forEach { fee ->
                    fee.cartCid = cartClientId
                    extraFeeIds.add(fee.clientId)
                }
                criticalDBManager.saveAll(
                    EntityMapper.map(
                        extraFees,
                        false,
                        CartConverter.extraFeeList()
                    )
                )
            }
            criticalDBManager.queryBuilder(DBHostCartExtraFee::class.java)
                .where(
                    DBHostCartExtraFeeDao.Properties.cartCid.eq(cartClientId),
                    DBHostCartExtraFeeDao.Properties.clientId.notIn(extraFeeIds)
                )
                .buildDelete().executeDeleteWithoutDetachingEntities()

            // Carts are saved in one batch after the children of every pack have been written.
            cartPack.cart?.let { carts.add(it) }
        }
        if (carts.isNotEmpty()) {
            criticalDBManager.saveAll(
                EntityMapper.map(
                    carts,
                    false,
                    CartConverter.cartToDbList()
                )
            )
        }
    }

    private fun registerCartEventListener(emitter: Emitter<List<Cart>?>) {
        // The first null lets the combineLatest in observeCarts emit the DB list before any event
        // arrives.
        emitter.onNext(null)
        val subscription: Subscription = mEventBus.subscribe<CartEvent?>(
            CartEvent::class.java,
            object : Subscriber<CartEvent?>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable?) {
                    // no op
                }

                override fun onNext(cartEvent: CartEvent?) {
                    AnalyticsLogger.debug(
                        "$tag add cart " + cartEvent!!.action.ordinal
                    )
                    // Only RELOAD events from a source other than NORMAL are forwarded; other
                    // actions are only logged.
                    if (cartEvent.action == CartEvent.CartAction.RELOAD && cartEvent.source != CartEvent.EventSource.NORMAL) {
                        emitter.onNext(cartEvent.value)
                    }
                }
            })
        // Disposing the stream unsubscribes the listener from the bus.
        emitter.setCancellation(object : Cancellable {
            override fun cancel() {
                unsubscribeCartEvents(subscription)
            }
        })
    }

    private fun mapPrintLogsByCid(logs: List<PaymentSnapshot>?): Map<String, PaymentSnapshot>? {
        if (logs == null) {
            return null
        }
        val paymentMap = HashMap<String, PaymentSnapshot>()
        // When two logs share an objectCid, the later one replaces the earlier.
        logs.forEach { printLog ->
            paymentMap.put(printLog.objectCid, printLog)
        }
        return paymentMap
    }

    private fun updatePrintCounts(paymentMap: Map<String, PaymentSnapshot>?): Observable<Boolean> {
        // A null log list succeeds at once, without touching the DB.
        if (paymentMap == null) {
            return Observable.just(true)
        }
        return criticalDBManager.queryBuilder(DBHostCart::class.java)
            .where(DBHostCartDao.Properties.clientId.`in`(paymentMap.keys)).rx().list()
            .map { carts -> applyPrintCounts(paymentMap, carts) }
    }

    private fun applyPrintCounts(
        printingMap: Map<String, PaymentSnapshot>?,
        dbCarts: List<DBHostCart>?
    ): Boolean {
        val updateDbCarts = mutableListOf<DBHostCart>()
        dbCarts?.forEach { hostCart ->
            val printingLog = printingMap?.get(hostCart.clientId)
            // A cart with no log counts as 0 and so is never changed. A row at 2 with a log of 4
            // becomes 4, while a row at 5 with a log of 3 stays at 5.
            val printingCount = printingLog?.printingCount ?: 0
            if (hostCart.printingCount < printingCount) {
                hostCart.printingCount = printingCount
                updateDbCarts.add(hostCart)
            }
        }
        if (updateDbCarts.isNotEmpty()) {
            criticalDBManager.saveAll(updateDbCarts)
            val updateCarts = EntityMapper.map(updateDbCarts, false, CartConverter.cartFromDbList())
            mEventBus.post(
                CartEvent(
                    CartEvent.CartAction.UPDATE_PRINT_COUNT,
                    updateCarts,
                    CartEvent.EventSource.NORMAL
                )
            )
        }
        // Always true, whether or not a row changed.
        return true
    }

    private fun reloadFromNetworkByHostIds(hostIds: List<Long>): Observable<List<Cart>> {

        // Fetches packs only for the given host ids. Unlike loadFromNetwork, it deletes nothing
        // locally and posts no RELOAD event.
        return tcpClientProxyService.fetchCartPacks(hostIds)
            .flatMap { cartPacks -> saveAndReloadFromDB(cartPacks) }
            .onErrorResumeNext { error -> recoverFromReloadError(error) }
    }

    private fun saveAndReloadFromDB(cartPacks: List<CartPack>?): Observable<List<Cart>> {
        // Null packs skip the save; the DB is read either way.
        if (cartPacks != null) saveCartPacks(cartPacks)
        return loadFromDB()
    }

    private fun recoverFromReloadError(error: Throwable): Observable<List<Cart>> {
        // A NetworkException with errorCode -3 is thrown on to the subscriber. Any other error is
        // logged, and the DB list is emitted instead.
        if (!(error is NetworkException
                    && error.errorCode == -3)
        ) {
            Logger.e(error.message)
        } else {
            throw error
        }
        return loadFromDB()
    }

    private fun mergeCartPacks(
        cartList: List<Cart>?,
        cartPacks: List<CartPack>?
    ): Observable<List<Cart>> {
        LogUtil.debugMessage(
            tag,
            "requestUpdateAPI, cartList:$cartList, cartPacks: $cartPacks"
        )
        val updatedCarts = ArrayList<Cart>()
        // A null or empty pack list gives an empty result, even though carts were sent. Otherwise
        // the merged carts are returned.
        if (cartPacks != null && cartPacks.isNotEmpty()) {
            val mergedCarts = mergeCartsFromPacks(cartList!!, cartPacks)
            updatedCarts.addAll(mergedCarts)
            return Observable.just(updatedCarts)
        }
        return Observable.just(updatedCarts)
    }

    private fun mergeCartsFromPacks(
        cartList: List<Cart?>,
        cartPacks: List<CartPack?>
    ): List<Cart> {
        val deleteCartIds: MutableList<String?> = ArrayList<String?>()
        val deleteCartItemIds: MutableList<String?> = ArrayList<String?>()
        val deleteCartItemPriceIds: MutableList<String?> = ArrayList<String?>()
        val deleteCartDiscountIds: MutableList<String?> = ArrayList<String?>()
        val deleteCartExtraFeeIds: MutableList<String?> = ArrayList<String?>()
        val carts: MutableMap<String?, Cart> = mutableMapOf<String?, Cart>()
        // Sent carts are keyed by clientId so each pack can find the cart it answers.
        cartList.forEach { cart ->
            carts[cart!!.clientId] = cart
        }
        cartPacks.forEach { cartPack ->
            let {
                val newCart = cartPack!!.cart
                if (newCart != null) {
                    val localCart: Cart? = carts.get(newCart.clientId)
                    // A pack whose cart was not sent changes no local object. If that cart is
                    // disabled, its ids are still queued for deletion below.
                    if (localCart != null) {
                        localCart.updateFrom(newCart)
                        localCart.setTables(cartPack.tables)
                        localCart.setDiscounts(cartPack.discounts)
                        localCart.setItems(cartPack.items)
                        localCart.setMember(cartPack.member)
                        localCart.setExtraFees(cartPack.extraFees)
                    }
                    // Deletion ids come from the pack's own child lists, while members are removed
                    // later by cartCid.
                    if (!newCart.enabled) {
                        deleteCartIds.add(newCart.clientId)
                        cartPack.items?.let { items ->
                            items.forEach { item ->
                                deleteCartItemIds.add(item!!.clientId)
                                val itemPrice = item.cartItemPrice
                                if (itemPrice != null) {
                                    deleteCartItemPriceIds.add(itemPrice.clientId)
                                }
                            }
                        }
                        cartPack.discounts.let { discounts ->
                            discounts?.forEach { discount ->
                                deleteCartDiscountIds.add(discount.clientId)
                            }
                        }
                        cartPack.extraFees?.forEach { fee ->
                            deleteCartExtraFeeIds.add(fee!!.clientId)
                        }
                    } else {
                        val cart = carts.get(newCart.clientId)
                        if (cart != null) {
                            // extraData is cleared before the save, and the cleared cart is also
                            // what the caller receives.
                            cart.extraData = null
                            criticalDBManager.save(CartConverter.cartToDb(cart, false))
                            // Each child list is saved only when the pack had a non-empty one. The
                            // values written are the cart's own lists, which were set from the
                            // pack above.
                            cartPack.items.let { items ->
                                if (!items.isNullOrEmpty()) {
                                    criticalDBManager.saveAll(
                                        EntityMapper.map(
                                            cart.items,
                                            false,
                                            CartConverter.cartItemList()
                                        )
                                    )
                                    // Prices are saved together with items, so a pack without
                                    // items writes no prices.
                                    updateCartItemPrices(cart, false)
                                }
                            }
                            cartPack.discounts.let { discounts ->
                                if (!discounts.isNullOrEmpty()) {
                                    criticalDBManager.saveAll(
                                        EntityMapper.map(
                                            cart.discounts,
                                            false,
                                            CartConverter.discountList()
                                        )
                                    )
                                }
                            }
                            if (cartPack.member != null) {
                                criticalDBManager.save(
                                    CartConverter.memberToDb(
                                        cart.member,
                                        false
                                    )
                                )
                            }
                            cartPack.extraFees.let { fees ->
                                if (!fees.isNullOrEmpty()) {
                                    criticalDBManager.saveAll(
                                        EntityMapper.map(
                                            cart.extraFees,
                                            false,
                                            CartConverter.extraFeeList()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // All deletes run once, by key, after every pack has been processed.
        criticalDBManager.deleteByKeys(DBHostCart::class.java, deleteCartIds)
        criticalDBManager.deleteByKeys(DBHostCartItem::class.java, deleteCartItemIds)
        criticalDBManager.deleteByKeys(
            DBHostCartItemPrice::class.java,
            deleteCartItemPriceIds
        )
        criticalDBManager.deleteByKeys(
            DBHostCartDiscount::class.java,
            deleteCartDiscountIds
        )
        criticalDBManager.deleteByKeys(
            DBHostCartExtraFee::class.java,
            deleteCartExtraFeeIds
        )
        criticalDBManager.queryBuilder(DBHostCartMember::class.java)
            .where(DBHostCartMemberDao.Properties.cartCid.`in`(deleteCartIds))
            .buildDelete().executeDeleteWithoutDetachingEntities()
        // Every sent cart is returned, including carts that no pack mentioned and disabled carts
        // whose rows were just deleted.
        return ArrayList<Cart>(carts.values)
    }

    private fun updateCartItemPrices(cart: Cart?, needUpdateEnabled: Boolean) {
        // Each item's price is collected, null ones included, and saved in one batch with the
        // caller's flag.
        val itemPrices: MutableList<CartItemPrice?> = ArrayList<CartItemPrice?>()
        if (cart!!.items != null) {
            for (item in cart.items) {
                itemPrices.add(item.cartItemPrice)
            }
        }
        criticalDBManager.saveAll(
            EntityMapper.map(
                itemPrices, needUpdateEnabled, CartConverter.cartItemPriceList()
            )
        )
    }

    private fun unsubscribeCartEvents(subscription: Subscription) {
        mEventBus.unsubscribe<CartEvent?>(CartEvent::class.java, subscription)
    }

    private fun deleteDisabledCarts() {
        // Every cart linked to a host (hostId not 0) is deleted with its children and announced as
        // disabled; carts with hostId 0 stay.
        val hostLinkedDbCarts = criticalDBManager.queryBuilder(DBHostCart::class.java)
            .where(DBHostCartDao.Properties.hostId.notEq(0L)).list()
        if (hostLinkedDbCarts != null) {
            val deleteIds = ArrayList<String>()
            val disableCarts = ArrayList<Cart>()
            hostLinkedDbCarts.forEach { dbCart ->
                deleteIds.add(dbCart.clientId)
                disableCarts.add(CartConverter.cartFromDb(dbCart, false, false))
            }
            deleteCartsByClientIds(deleteIds)
            if (disableCarts.isNotEmpty()) {
                disableCarts.forEach {
                    it.enabled = false
                }
                mEventBus.post(CartEvent(CartEvent.CartAction.UPDATE, disableCarts))
            }
        }
    }

    private fun deleteCartsByClientIds(deleteIds: ArrayList<String>, reloadExtraData: Boolean = true) {
        val deleteItemPriceIds = ArrayList<String?>()
        // For each clientId, the price ids are collected before the items are deleted, because
        // prices are reached through their items.
        deleteIds.forEach {
            val items = criticalDBManager.queryBuilder(DBHostCartItem::class.java)
                .where(DBHostCartItemDao.Properties.cartClientId.eq(it))
                .list()
            if (items != null && items.isNotEmpty()) {
                items.forEach { item ->
                    val itemPrice = item.cartItemPrice
                    if (itemPrice != null) {
                        deleteItemPriceIds.add(itemPrice.clientId)
                    }
                }
            }
            criticalDBManager.queryBuilder(DBHostCartItem::class.java)
                .where(DBHostCartItemDao.Properties.cartClientId.eq(it))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
            criticalDBManager.queryBuilder(DBHostCartDiscount::class.java)
                .where(DBHostCartDiscountDao.Properties.cartId.eq(it))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
            criticalDBManager.queryBuilder(DBHostCartExtraFee::class.java)
                .where(DBHostCartExtraFeeDao.Properties.cartCid.eq(it))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
            // The cart row is deleted after its items, discounts and extra fees, and its members
            // are removed next by cartCid.
            criticalDBManager.queryBuilder(DBHostCart::class.java)
                .where(DBHostCartDao.Properties.clientId.eq(it))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
            criticalDBManager.queryBuilder(DBHostCartMember::class.java)
                .where(DBHostCartMemberDao.Properties.cartCid.eq(it))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
        }
        // All collected prices are deleted in one batch after the loop.
        if (deleteItemPriceIds.isNotEmpty()) {
            criticalDBManager.deleteByKeys(DBHostCartItemPrice::class.java, deleteItemPriceIds)
        }

    }

    private fun sendCartChangeEvent(
        originalCart: Cart,
        cart: Cart,
        changedCarts: List<Cart>?
    ) {
        // The change event pairs the cart state taken before the merge with the state after it.
        val cartChangeBuilder = CartChangeBuilder()
        cartChangeBuilder.originalCart = originalCart
        cartChangeBuilder.newCart = cart
        val cartChangeEvent = CartChangeEvent(cartChangeBuilder)
        mEventBus.post(cartChangeEvent)
    }
}
