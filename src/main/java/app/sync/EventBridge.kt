/*
 * Subscription contract: observe streams verify responses, dispatch accepts a callback that may be
 * null, and register takes a free trial.
 */
package app.sync

import login.LoginVerifyResponse
import rx.Observable
import shop.Callback
import shop.FreeTrial

/**
 * The shop's subscription state: verified with the server, and changes handed in.
 */
interface EventBridge {
  fun observe(): Observable<LoginVerifyResponse>

  fun dispatch(subscription: Callback?)

  fun register(data: FreeTrial)
}
