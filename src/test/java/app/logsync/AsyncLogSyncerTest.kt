/*
 * Hands a batch to the log syncer and waits on the data service executor for it to be logged under
 * the "LogSync" tag, one entry per message in batch order.
 */
package app.logsync

import com.shopee.shopeetracker.manager.ExecutorsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import tracking.LogBatch
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AsyncLogSyncerTest {
    @Test
    fun batchIsSyncedOnTheDataService() {
        AsyncLogSyncer().onLogsReady(LogBatch(listOf("opened", "paid")))
        val done = CountDownLatch(1)
        // The latch task is queued after the sync on the same executor, and the check relies on
        // the sync having logged by the time it runs; the five-second wait fails the test rather
        // than hanging.
        ExecutorsManager.INSTANCE.dataService.execute { done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("opened", "paid"), ShadowLog.getLogsForTag("LogSync").map { it.msg })
    }
}
