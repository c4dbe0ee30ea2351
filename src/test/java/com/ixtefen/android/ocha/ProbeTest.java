package com.ixtefen.android.ocha;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void boots() {
        assertEquals("Ocha", RuntimeEnvironment.getApplication().getString(com.ocha.mobile.th.R.string.app_name));
    }
}
