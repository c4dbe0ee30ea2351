/*
 * Checks that the slave LoginTokenStore starts empty and returns a saved LoginRequest. It also
 * checks that the token does not carry over into the session that a later successful login starts.
 */
package app.cart.slave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixtefen.android.ocha.domain.interactor.login.model.GetLoginTokenResponseModel;
import com.ixtefen.android.ocha.domain.interactor.login.model.LoginRequest;
import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cart.task.CartTaskFixture;

@RunWith(RobolectricTestRunner.class)
public class LoginTokenStoreTest extends CartTaskFixture {

    @Test
    public void keepsTheSlaveLoginPerSession() {
        LoginTokenStore tokens = graph.slaveTokenStore();
        // Before any save, the observable emits null rather than failing.
        assertNull(tokens.loadTokenObservable().toBlocking().single());
        LoginRequest login = new LoginRequest();
        login.token = "host-token";

        tokens.saveToken(login);

        assertEquals("host-token", tokens.loadTokenObservable().toBlocking().single().token);
        GetLoginTokenResponseModel otherDevice = new GetLoginTokenResponseModel();
        otherDevice.shopId = 42;
        otherDevice.deviceId = 8;
        // A login for a different shop and device. Afterwards the store is fetched again from the
        // session component, not reused from the tokens variable, and it holds nothing.
        OchaMobileApp.instance.onLoginSuccess(otherDevice);
        assertNull(OchaMobileApp.instance.getSessionComponent().slaveTokenStore().loadTokenObservable().toBlocking().single());
    }
}
