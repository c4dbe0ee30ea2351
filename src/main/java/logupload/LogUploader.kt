/*
 * Posts each file as one JSON body holding the token, the file's name, its modification time and
 * its Base64 content. One shared instance and client serve every upload, and each call blocks
 * until the response arrives.
 */
package logupload

import android.util.Base64
import com.google.gson.JsonObject
import config.BaseUrlProvider
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException

/**
 * Sends log files to the server, one request a file, on a client of its own so that uploads are
 * not themselves logged.
 */
class LogUploader private constructor() {
    private val client = OkHttpClient()

    /** True once the server has taken the file. */
    fun upload(file: File, token: String): Boolean {
        val body = JsonObject()
        body.addProperty("token", token)
        body.addProperty("file_name", file.name)
        body.addProperty("modified_time", file.lastModified())
        return try {
            // The file is read inside the try, so a read failure returns false just like a network
            // failure. NO_WRAP keeps the Base64 on one line.
            body.addProperty("content", Base64.encodeToString(file.readBytes(), Base64.NO_WRAP))
            // PATH starts with a slash, so resolve replaces any path on the base URL rather than
            // appending to it.
            val request = Request.Builder()
                .url(BaseUrlProvider.getBaseUrl().toHttpUrl().resolve(PATH)!!)
                .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            // use closes the response. Any status outside 200 to 299 counts as not taken.
            client.newCall(request).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            false
        }
    }

    companion object {
        private const val PATH = "/api/misc/app_log/upload"

        @JvmField
        val instance = LogUploader()
    }
}
