/*
 * Checks whether this app's context holds a given permission, choosing the API by platform level.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class PermissionChecker(private val context: Context) {

    /**
     * Calls on one instance run one at a time.
     */
    @Synchronized
    fun hasPermission(permission: String): Boolean {
        // Below API 23 the check also passes when the calling process holds the permission.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }
}
