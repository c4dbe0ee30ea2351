/*
 * Stores one login request per client id as JSON bytes in the disk cache, under a fixed prefix
 * plus AppSession.getClientId(), and reads it back inside an Observable.
 */
package app.cart.slave

import cache.DiskCache
import com.ixtefen.android.ocha.domain.interactor.login.model.LoginRequest
import com.google.gson.Gson
import common.AppSession
import logging.Logger2
import repository.TokenStore
import rx.Observable

class LoginTokenStore(private val diskCache: DiskCache, private val gson: Gson) :
    TokenStore {

    override fun saveToken(token: LoginRequest) {
        try {
            diskCache.put(TOKEN_CACHE_KEY + AppSession.getClientId(), gson.toJson(token).toByteArray())
        } catch (e: Exception) {
            // Serialization or write failures are only logged, so callers get no sign that saving
            // failed.
            Logger2.e(e)
        }
    }

    override fun loadTokenObservable(): Observable<LoginRequest?> {
        return Observable.fromCallable {
            val bytes = diskCache.get(TOKEN_CACHE_KEY + AppSession.getClientId())

            if (bytes != null) {
                return@fromCallable gson.fromJson(String(bytes), LoginRequest::class.java)
            }

            return@fromCallable null
        }
    }

    companion object {
        private const val TOKEN_CACHE_KEY = "KEY_SLAVE_LOGIN_TOKEN_"
    }
}
