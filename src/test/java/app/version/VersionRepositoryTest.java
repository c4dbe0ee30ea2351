/*
 * Runs the version repository from a real session graph against a backend started for each test at
 * its own base URL, and checks a release's support window. The data version starts at 0 for a new
 * login and rises once for each call to an update endpoint, while reads leave it alone.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixtefen.android.ocha.domain.interactor.login.model.VersionItem;
import com.ixtefen.android.ocha.domain.interactor.login.model.GetLoginTokenResponseModel;
import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import config.BaseUrlProvider;
import util.Clock;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class VersionRepositoryTest {
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start();
        // Points the app at this test's backend before the test logs in.
        BaseUrlProvider.setBaseUrl(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void sessionGraphGivesTheDataVersionTheBackendComputed() throws Exception {
        OchaMobileApp app = OchaMobileApp.instance;
        GetLoginTokenResponseModel login = new GetLoginTokenResponseModel();
        login.shopId = 42;
        login.deviceId = 7;
        app.onLoginSuccess(login);
        VersionRepository versions = app.getSessionComponent().versionRepository();
        assertEquals(0, versions.getDataVersion().toBlocking().first().dataVersion);

        // Two changes and a read on the backend, through an area's endpoints.
        backend.route("/api/category/update/", body -> new JsonObject());
        backend.route("/api/category/get/", body -> new JsonObject());
        OkHttpClient client = app.getApplicationComponent().okHttpClient();
        // Two update calls and one get are sent through the app's own client, each response closed
        // at once; the version ends at 2, so only the two updates count.
        for (String path : new String[] {"api/category/update/", "api/category/get/", "api/category/update/"}) {
            client.newCall(new Request.Builder().url(backend.baseUrl() + path)
                    .post(RequestBody.create("{}", MediaType.get("application/json"))).build()).execute().close();
        }
        assertEquals(2, versions.getDataVersion().toBlocking().first().dataVersion);
    }

    @Test
    public void aLimitedSupportReleaseIsSupportedUntilItsLastSupportDay() {
        VersionItem release = new VersionItem();
        release.supportStatus = 2;
        // With supportStatus 2, which the test name calls limited support, a lastSupportDay 86400
        // past Clock.now() is supported and one 86400 before it is not, so support is decided by
        // comparing lastSupportDay with Clock.now().
        release.lastSupportDay = Clock.now() + 86400;
        assertTrue(release.isSupported());
        release.lastSupportDay = Clock.now() - 86400;
        assertFalse(release.isSupported());
    }
}
