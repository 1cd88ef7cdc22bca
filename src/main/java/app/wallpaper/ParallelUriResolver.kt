/*
 * Resolves every path concurrently in this scope and returns the results in input order, nulls
 * included.
 */
package app.wallpaper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.resolveUris(paths: List<String>, context: Context): List<String?> {
    return paths.map { async { resolveFileUri(it, context) } }.awaitAll()
}
