package com.bumptech.glide

import android.content.Context
import android.util.Log
import app.util.fileNameFromPath
import app.util.writeStreamToFile
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Debug log of ad requests and ad errors, and the cached download of a file. */
object d_2 {
    private const val TAG = "AdLog"

    @JvmStatic
    fun logRequest(oid: String) {
        Log.d(TAG, "request $oid")
    }

    @JvmStatic
    fun logError(oid: String, error: String) {
        Log.d(TAG, "error $oid: $error")
    }

    /**
     * The local file for urlOrPath: the path itself when it names an existing file, else the copy
     * in the app cache, downloaded first when it is not there yet. Null when the download fails.
     */
    suspend fun cachedFile(context: Context, urlOrPath: String): File? = withContext(Dispatchers.IO) {
        val local = File(urlOrPath)
        if (local.isFile) return@withContext local
        val cached = File(File(context.cacheDir, "downloads"), fileNameFromPath(urlOrPath))
        if (cached.isFile && cached.length() > 0) return@withContext cached
        try {
            val connection = URL(urlOrPath).openConnection() as HttpURLConnection
            connection.connect()
            // Only 2xx status codes give a body worth saving.
            if (connection.responseCode / 100 != 2) {
                connection.disconnect()
                return@withContext null
            }
            connection.inputStream.use { writeStreamToFile(cached, it) }
            connection.disconnect()
            cached
        } catch (e: Exception) {
            cached.delete()
            null
        }
    }
}
