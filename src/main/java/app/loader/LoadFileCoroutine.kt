/*
 * Fetches a path into Glide's disk cache and returns that file, or null.
 */
package app.loader

import android.content.Context

import com.bumptech.glide.Glide

import java.io.File

/**
 * get() blocks the calling thread even inside this suspend function; any error is printed and then
 * null is returned.
 */
suspend fun loadFileCoroutine(context: Context, path: String): File? = try {
    Glide.with(context)
            .downloadOnly()
            .skipMemoryCache(true)
            .load(path)
            .submit()
            .get()
} catch (e: Throwable) {
    e.printStackTrace()
    null
}
