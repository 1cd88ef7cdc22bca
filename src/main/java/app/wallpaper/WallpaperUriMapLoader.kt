/*
 * Resolves each path to a file URI string with one async task per path, then stores each result in
 * the caller's map under its path.
 */
package app.wallpaper

import android.content.Context
import android.net.Uri
import app.loader.loadFileCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.loadWallpaperUriMap(
    filePaths: List<String>,
    context: Context,
    wallpaperUriMap: HashMap<String, String>
) {
    val uriStrings = filePaths.map { filePath ->
        async {
            loadFileCoroutine(context, filePath)?.let { file ->
                Uri.fromFile(file)?.toString()
            }
        }
    }.awaitAll()

    // Results are matched to paths by index, which awaitAll keeps in input order; a path with a
    // null result is left out of the map.
    filePaths.forEachIndexed { index, filePath ->
        uriStrings.getOrNull(index)?.let { uriString ->
            wallpaperUriMap.put(filePath, uriString)
        }
    }
}
