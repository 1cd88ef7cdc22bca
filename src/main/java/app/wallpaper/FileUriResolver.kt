/*
 * Returns the file URI string of the file loaded from path, or null when nothing loads.
 */
package app.wallpaper

import android.content.Context
import android.net.Uri
import app.loader.loadFileCoroutine

suspend fun resolveFileUri(path: String, context: Context): String? {
    return loadFileCoroutine(context, path)?.let {
        Uri.fromFile(it)
    }?.toString()
}
