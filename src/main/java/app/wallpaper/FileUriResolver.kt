package app.wallpaper

import android.content.Context
import android.net.Uri

/**
 * Returns null when the lookup yields nothing, otherwise a file-scheme URI string.
 */
suspend fun resolveFileUri(path: String, context: Context): String? {
    return com.bumptech.glide.d_2.g(context, path)?.let {
        Uri.fromFile(it)
    }?.toString()
}
