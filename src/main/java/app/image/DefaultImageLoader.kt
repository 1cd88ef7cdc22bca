/*
 * Loads a Bitmap from a URL string and picks the source by the string's prefix: an HTTP
 * connection, an app asset, or the content resolver for file and content URIs. loadBitmap turns
 * any exception and any unknown prefix into null, while loadFromNetwork can throw IOException
 * itself. The companion's instance field holds one shared loader, which callers create on first
 * use.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * The default implementation of the [BitmapLoader] interface. This implementation is capable of
 * loading a [Bitmap] from a variety of sources, including a file, an asset, and the network.
 */
class DefaultImageLoader : BitmapLoader {
    override fun loadBitmap(
        context: Context,
        url: String
    ): Bitmap? {
        try {
            return when {
                // The http prefix also matches https URLs.
                url.startsWith("http") -> loadFromNetwork(url)
                url.startsWith("file:///android_asset/") -> {
                    Log.d(
                        "DefaultImageLoader",
                        "loadFromAsset: $url"
                    )
                    val stream = context.assets.open(url.removePrefix("file:///android_asset/"))
                    stream.use {
                        BitmapFactory.decodeStream(
                            it,
                            null,
                            null
                        )
                    }
                }
                url.startsWith("file") || url.startsWith("content") -> {
                    Log.d(
                        "DefaultImageLoader",
                        "loadFromFile: $url"
                    )
                    val uri = Uri.parse(url)
                    // openInputStream may return null, and then the whole branch yields null.
                    context.contentResolver.openInputStream(uri)?.use {
                        BitmapFactory.decodeStream(
                            it,
                            null,
                            null
                        )
                    }
                }
                else -> null
            }
        } catch (ignored: Exception) {
            return null
        }
    }

    companion object {
        @JvmField
        var instance: BitmapLoader? = null

        @JvmStatic
        @Throws(IOException::class)
        fun loadFromNetwork(urlLocation: String): Bitmap? {
            val url = URL(urlLocation)
            val con = url.openConnection() as HttpURLConnection
            con.requestMethod = "GET"
            con.connect()
            val responseCode: Int = con.responseCode
            var stream: InputStream? = null
            // Integer division accepts only 2xx codes: 200 and 204 give 2, while 304 gives 3, so
            // the connection is disconnected and the method returns null.
            if (responseCode / 100 == 2) {
                stream = con.inputStream
            } else {
                con.disconnect()
            }
            stream?.use {
                Log.d("DefaultImageLoader", "loadFromNetwork: $urlLocation")
                val bitmap = BitmapFactory.decodeStream(
                    it,
                    null,
                    null
                )
                return bitmap
            }
            return null
        }
    }
}
