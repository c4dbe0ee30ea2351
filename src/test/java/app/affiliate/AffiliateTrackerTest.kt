/*
 * Robolectric tests of how AffiliateTracker's shared instance picks tracking parameters out of
 * link URIs and hands them first to the true reader, then to the false one.
 */
package app.affiliate

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AffiliateTrackerTest {
    private val tracker = AffiliateTracker.getInstance()

    @Test
    fun webLinkParamsServeThePageThenTheSessionReader() {
        tracker.handleUri(Uri.parse("https://shop.example/p?utm_source=line&affiliate_trackid=42&utm_term=&x=1"))
        // The empty utm_term and the unrelated x are left out.
        val expected = mapOf("utm_source" to "line", "affiliate_trackid" to "42")
        assertFalse(tracker.isPending)
        assertTrue(tracker.hasPendingTrack(true))
        assertFalse(tracker.hasPendingTrack(false))
        // The true read consumes the map, and only then does it become pending for false. After
        // the false read, another true read gets null.
        assertEquals(expected, tracker.getAffiliateMap(true))
        assertTrue(tracker.hasPendingTrack(false))
        assertEquals(expected, tracker.getAffiliateMap(false))
        assertNull(tracker.getAffiliateMap(true))
    }

    @Test
    fun customSchemeLinkTakesParamsFromNavigateUrl() {
        // Encoded so the target's own query stays inside the navigate_url value. Only that
        // target's parameters are kept; the outer utm_source is not.
        val target = Uri.encode("https://shop.example/sale?utm_campaign=songkran")
        tracker.handleUri(Uri.parse("shopee://home?utm_source=ignored&navigate_url=$target"))
        assertEquals(mapOf("utm_campaign" to "songkran"), tracker.getAffiliateMap(true))
    }

    @Test
    fun linkWithoutSchemeLeavesNothingToTrack() {
        // With no scheme, the tracker stays pending with nothing to track and returns an empty
        // map, not null.
        tracker.handleUri(Uri.parse("home?utm_source=line"))
        assertTrue(tracker.isPending)
        assertFalse(tracker.hasPendingTrack(true))
        assertEquals(emptyMap<String, String>(), tracker.getAffiliateMap(true))
    }
}
