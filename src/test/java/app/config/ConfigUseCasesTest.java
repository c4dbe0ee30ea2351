/*
 * Runs the two config use cases against the backend fixture. The enum config use case must emit
 * true and write each enum entry into the "enum_config" shared preferences. The config use case
 * must hand back the backend's config map as the response data.
 */
package app.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cart.task.CartTaskFixture;
import config.ConfigResponse;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class ConfigUseCasesTest extends CartTaskFixture {

    @Test
    public void enumConfigIsForcedToUpdate() throws Exception {
        backend.config.enums.put("payment_type_1", "Cash");
        TestSubscriber<Boolean> subscriber = new TestSubscriber<>();

        graph.enumConfigUseCase().execute(subscriber);

        assertEquals(Boolean.TRUE, await(subscriber).getOnNextEvents().get(0));
        // The enum value is read back from the private preferences under the same key the backend
        // served it with.
        assertEquals("Cash", OchaMobileApp.instance.getSharedPreferences("enum_config", Context.MODE_PRIVATE)
                .getString("payment_type_1", null));
    }

    @Test
    public void configIsFetched() throws Exception {
        backend.config.config.put("log_level", "debug");
        TestSubscriber<ConfigResponse> subscriber = new TestSubscriber<>();

        graph.hamsterConfigUseCase().execute(subscriber);

        assertEquals("debug", await(subscriber).getOnNextEvents().get(0).data.get("log_level"));
    }
}
