/*
 * Opens a URI as a stream: Glide fetches it into a file, skipping its memory cache, and the file
 * is then read.
 */
package app.loader

import android.app.Application
import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions


import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class ApplicationUriLoader(private val application: Application) {
    fun openInputStream(inputUri: Uri): InputStream? {
        return try {
            // get() blocks until Glide finishes, and Glide rejects it on the main thread.
            val file = Glide.with(application)
                    .`as`(File::class.java)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .skipMemoryCache(true)
                    .load(inputUri)
                    .submit()
                    .get()
            FileInputStream(file)
        } catch (e: Exception) {
            // Any failure gives null; the caller owns the returned stream and must close it.
            null
        }
    }
}
