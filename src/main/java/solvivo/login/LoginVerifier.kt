/*
 * Sends a login-verify request through the injected subscription service and returns the resulting
 * Observable only after ResponseTransformer.handleResponseObservable has wrapped it.
 */
package solvivo.login

import com.ixtefen.android.ocha.framework.service.solvivo.SubscriptionService
import login.LoadSubscriptionRequest
import login.LoginVerifyResponse
import network.ResponseTransformer
import rx.Observable

class LoginVerifier(private val service: SubscriptionService) {

    fun verifyLogin(request: LoadSubscriptionRequest): Observable<LoginVerifyResponse> {
        return ResponseTransformer.handleResponseObservable(service.loginVerify(request))
    }
}
