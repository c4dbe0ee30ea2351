/*
 * Drops the query and fragment from any URL that okhttp can parse; any other string comes back
 * unchanged.
 */
package com.ixtefen.android.ocha.framework.monitor.network.urlsplitter

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Splits the query and fragment off a URL, so that metrics of one endpoint share one url. */
class UrlSplitter {
    fun split(url: String): String {
        val httpUrl = url.toHttpUrlOrNull() ?: return url
        // Scheme, host, port and path survive.
        return httpUrl.newBuilder().query(null).fragment(null).build().toString()
    }
}
