package app.download

import android.content.Context
import app.util.fileNameFromPath
import app.util.unzipFile
import app.util.writeStreamToFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the zip at url into the cache and extracts it into a folder of the app's files named
 * after the zip. Returns that folder's path, or null when url is null or the download or the
 * extraction fails. A folder that already holds files is reused without downloading again.
 */
suspend fun downloadAndExtract(context: Context, url: String?): String? {
    if (url.isNullOrEmpty()) return null
    return withContext(Dispatchers.IO) {
        val name = fileNameFromPath(url).substringBeforeLast('.')
        val destDirectory = File(File(context.filesDir, "extracted"), name)
        if (destDirectory.list()?.isNotEmpty() == true) {
            return@withContext destDirectory.absolutePath
        }
        val zipFile = File(context.cacheDir, "$name.zip")
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connect()
            // Only 2xx status codes give a body worth saving.
            if (connection.responseCode / 100 != 2) {
                connection.disconnect()
                return@withContext null
            }
            connection.inputStream.use { writeStreamToFile(zipFile, it) }
            connection.disconnect()
            unzipFile(zipFile, destDirectory)
            destDirectory.absolutePath
        } catch (e: Exception) {
            destDirectory.deleteRecursively()
            null
        } finally {
            zipFile.delete()
        }
    }
}
