/*
 * Contract for a store of carts and their print counts. Most calls return rx Observables, whose
 * results arrive by subscription; the rest return a plain value or nothing. Parameters typed with
 * a question mark may be null, so implementations must accept null there.
 */
package cartstore

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartPack
import printlog.PaymentSnapshot
import rx.Observable
import tuple.ChangeValue

/**
 * The carts of a slave device: kept by its host, mirrored in the device's database, with their
 * print counts.
 */
interface PrintingCountStore {
    fun updateCartPacks(packs: List<CartPack>)

    fun updateCartByH5(packs: List<CartPack>)

    fun needsSync(): Observable<Boolean>

    fun validateCarts(cartList: List<Cart>?): Observable<Boolean>

    /**
     * Emits a pair of a Long list and a String list.
     */
    fun getCartIdDiff(): Observable<ChangeValue<List<Long>, List<String>>>

    fun createOrUpdateCarts(cartList: List<Cart>?): Observable<List<Cart>>

    fun createOrUpdateLocal(cartList: List<Cart>?): Observable<List<Cart>>

    /**
     * May emit null, as loadCart may.
     */
    fun updateCart(cart: Cart?): Observable<Cart?>

    fun reloadByHostIds(hostIds: List<Long>?): Observable<List<Cart>>

    fun loadCart(clientId: String?): Observable<Cart?>

    fun getCartsByKeys(keys: List<String>?): Observable<List<Cart>>

    fun observeCarts(): Observable<List<Cart>>

    fun loadFromDBAndNetwork(): Observable<List<Cart>>

    fun emitCarts(carts: List<Cart>?): Observable<List<Cart>?>

    fun asCarts(carts: List<Cart>?): Observable<List<Cart>?>

    fun loadFromDB(): Observable<List<Cart>>

    fun loadFromNetwork(): Observable<List<Cart>>

    fun loadFromNetworkByVersion(localCartVersion: Long): Observable<List<Cart>?>

    fun savePrintCounts(logs: List<PaymentSnapshot>?): Observable<Boolean>

    /**
     * Returns its result directly, possibly null, rather than through an Observable.
     */
    fun updatePrintingCounts(carts: List<Cart>?, logs: List<PaymentSnapshot>?): List<Cart>?

    fun updateServerInfo(packs: List<CartPack>)

    fun updateFromServer(carts: List<Cart>)

    fun updatePrintCount(cartClientId: String?)

    /**
     * Takes a cart client id, possibly null, and the count to set.
     */
    fun setPrintCount(cartClientId: String?, printCount: Int)

    fun loadCartsByKeys(keys: List<String>?): Observable<List<Cart>>
}
