package app.download

import android.content.Context
import app.api.ApiClientFactory
import app.keyboard.bgcache.BackgroundDirLookup
import app.keyboard.bgcache.CopyBackgroundTask
import app.util.fileNameFromPath
import app.util.writeStreamToFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the key backgrounds zip at url (a path is taken on the content server) into the cache and
 * extracts it into filesDir/keyboard_key_bgs/<zip name> (CopyBackgroundTask). Returns the extracted path, or
 * null when url is null or the download or the extraction fails. Key backgrounds already extracted there
 * (BackgroundDirLookup) are reused without downloading again.
 */
suspend fun downloadAndExtract(context: Context, url: String?): String? {
    if (url.isNullOrEmpty()) return null
    return withContext(Dispatchers.IO) {
        BackgroundDirLookup(context, url).invoke()?.let { return@withContext it }
        val name = fileNameFromPath(url).removeSuffix(".zip")
        val zipFile = File(context.cacheDir, "$name.zip")
        try {
            val connection = URL(URL(ApiClientFactory.baseUrl), url).openConnection() as HttpURLConnection
            connection.connect()
            // Only 2xx status codes give a body worth saving.
            if (connection.responseCode / 100 != 2) {
                connection.disconnect()
                return@withContext null
            }
            connection.inputStream.use { writeStreamToFile(zipFile, it) }
            connection.disconnect()
            CopyBackgroundTask(context.applicationContext, name, zipFile).invoke()
        } catch (e: Exception) {
            null
        } finally {
            zipFile.delete()
        }
    }
}
