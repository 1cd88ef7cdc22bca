/*
 * Fetches a URI over HTTP with a blocking GET and returns the body stream only for a 2xx status.
 */
package app.network

import android.net.Uri
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class UrlImageFetcher {

    fun openInputStream(inputUri: Uri): InputStream? {
        val url = URL(inputUri.toString())
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connect()

        // Other statuses release the connection and give null; a returned stream belongs to the
        // caller to close.
        return if (connection.responseCode / 100 == 2) {
            connection.inputStream
        } else {
            connection.errorStream?.close()
            connection.disconnect()
            null
        }
    }

}
