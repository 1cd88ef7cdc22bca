/*
 * Loads every path's file concurrently and records its file URI string in the caller's map, keyed
 * by that path.
 */
package app.wallpaper

import android.content.Context
import android.net.Uri
import app.loader.loadFileCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.loadImageUriMap(
    filePaths: List<String>,
    context: Context,
    imageUriMap: HashMap<String, String>
) {
    val uriStrings = filePaths.map { filePath ->
        async {
            loadFileCoroutine(context, filePath)?.let { file ->
                Uri.fromFile(file)?.toString()
            }
        }
    }.awaitAll()

    // awaitAll keeps input order, so uriStrings[i] belongs to filePaths[i]; a null result skips
    // that path and leaves any earlier entry.
    filePaths.forEachIndexed { index, filePath ->
        uriStrings.getOrNull(index)?.let { uriString ->
            imageUriMap.put(filePath, uriString)
        }
    }
}
