/*
 * saveToken is synchronous, while loading goes through an Observable whose value is nullable.
 */
package repository

import com.ixtefen.android.ocha.domain.interactor.login.model.LoginRequest
import rx.Observable

/**
 * The slave device's login to its host, kept on the device.
 */
interface TokenStore {
    fun saveToken(token: LoginRequest)

    fun loadTokenObservable(): Observable<LoginRequest?>
}
