/*
 * Checks PermissionChecker against Robolectric's application: a permission granted through the
 * application's shadow reads as held, and one never granted reads as missing.
 */
package permission

import android.Manifest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionCheckerTest {
    @Test
    fun grantedAndMissingPermissions() {
        val app = RuntimeEnvironment.getApplication()
        // Only CAMERA is granted, so RECORD_AUDIO stays denied for the second assertion.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val checker = PermissionChecker(app)
        assertTrue(checker.hasPermission(Manifest.permission.CAMERA))
        assertFalse(checker.hasPermission(Manifest.permission.RECORD_AUDIO))
    }
}
