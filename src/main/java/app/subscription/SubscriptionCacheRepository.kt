/*
 * Keeps the subscription, hardware rental and free trial held in AppSession in step with the
 * network and a disk cache. observe verifies login and copies each changed value from a successful
 * response into AppSession, then persists all three. dispatch and register take one new
 * subscription or free trial and store it only when it differs, then post a change event. Every
 * cache write goes through saveAllTokens.
 */
package app.subscription

import com.google.gson.Gson
import logger.Logger
import solvivo.login.LoginVerifier
import eventbus.EventBus
import rx.Observable
import event.FreeTrialChangedEvent
import event.SubscriptionChangedEvent
import cache.DiskCache
import analytics.AnalyticsLogger
import common.AppSession
import shop.Callback
import shop.FreeTrial
import login.LoadSubscriptionRequest
import login.LoginVerifyResponse
import app.sync.EventBridge

class SubscriptionCacheRepository(
  private val cache: DiskCache,
  private val gson: Gson,
  private val eventBus: EventBus,
  private val request: LoginVerifier
) : EventBridge {

  /**
   * Writes all three values as JSON under keys suffixed with the session client id; any exception
   * is logged and gives false, possibly after some entries were written.
   */
  private fun saveAllTokens(): Boolean {
    return try {
      val subscriptionKey =
        "KEY_SHOP_SUBSCRIPTION_" + AppSession.getClientId()
      val cacheSubscription = gson.toJson(AppSession.getInstance().subscription)
      cache.put(subscriptionKey, cacheSubscription.toByteArray())

      val rentalKey =
        "KEY_SHOP_RENTAL_" + AppSession.getClientId()
      val cacheRental = gson.toJson(AppSession.getInstance().hardwareRental)
      cache.put(rentalKey, cacheRental.toByteArray())

      val freeTrialKey =
        "KEY_SHOP_FREE_TRIAL_" + AppSession.getClientId()
      val cacheFreeTrial = gson.toJson(AppSession.getInstance().freeTrial)
      cache.put(freeTrialKey, cacheFreeTrial.toByteArray())

      true
    } catch (e: Exception) {
      AnalyticsLogger.logException(e).let { false }
    }
  }

  private fun saveSubscription(subscription: Callback): Boolean {
    AppSession.getInstance().subscription = subscription
    return saveAllTokens()
  }

  override fun observe(): Observable<LoginVerifyResponse> {
    Logger.log("loadSubscriptionAndRentalFromNetwork")
    return request.verifyLogin(LoadSubscriptionRequest()).map { response ->
      if (!response.isSuccess()) {
        // An unsuccessful response maps to null and leaves AppSession and the cache untouched.
        return@map null
      }
      var tokenChanged = false
      var nv = response.hardwareRental
      // Each value is replaced only when the response carries it and it differs, so a missing
      // field keeps the current value.
      if (nv != null && !nv.isSameAs(AppSession.getInstance().hardwareRental)) {
        AppSession.getInstance().hardwareRental = nv
        tokenChanged = true
      }
      val subscription = response.subscription
      if (subscription != null) {
        val oldSubscription = AppSession.getInstance().subscription
        if (oldSubscription == null || !oldSubscription.isSameAs(subscription)) {
          AppSession.getInstance().subscription = subscription
          tokenChanged = true
        }
      }
      val freeTrial = response.freeTrial
      if (freeTrial != null) {
        val oldFreeTrial = AppSession.getInstance().freeTrial
        if (oldFreeTrial == null || !oldFreeTrial.isSameAs(freeTrial)) {
          AppSession.getInstance().freeTrial = freeTrial
          tokenChanged = true
        }
      }
      // One save after all comparisons writes the cache at most once per response; unlike dispatch
      // and register, no event is posted here.
      if (tokenChanged) {
        saveAllTokens()
      }
      response
    }
  }

  /**
   * Null is ignored, and an equal subscription is neither saved nor re-announced.
   */
  override fun dispatch(subscription: Callback?) {
    if (subscription == null) {
      return
    }
    val oldSubscription = AppSession.getInstance().subscription
    if (oldSubscription == null || !oldSubscription.isSameAs(subscription)) {
      saveSubscription(subscription)
      eventBus.post(SubscriptionChangedEvent(subscription))
    }
  }

  private fun saveFreeTrial(freeTrial: FreeTrial): Boolean {
    AppSession.getInstance().freeTrial = freeTrial
    return saveAllTokens()
  }

  /**
   * An equal free trial is neither saved nor re-announced.
   */
  override fun register(data: FreeTrial) {
    val oldFreeTrial = AppSession.getInstance().freeTrial
    if (oldFreeTrial == null || !oldFreeTrial.isSameAs(data)) {
      saveFreeTrial(data)
      eventBus.post(FreeTrialChangedEvent(data))
    }
  }
}
