/*
 * Keeps one LocalStore per process, created on the first getInstance call with double-checked
 * locking over a volatile field. The first caller's context is kept, and contexts passed later are
 * ignored.
 */
package localstore

import android.content.Context

/**
 * The dual screen's local store, one per process, opened with the application context.
 */
class LocalStore private constructor(private val context: Context) {
    companion object {
        @Volatile
        private var instance: LocalStore? = null

        fun getInstance(context: Context): LocalStore =
            instance ?: synchronized(this) { instance ?: LocalStore(context).also { instance = it } }
    }
}
