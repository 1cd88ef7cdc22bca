/*
 * Unzips a background archive into filesDir/keyboard_key_bgs/fileName and returns a path by the
 * same one-entry rule as BackgroundDirLookup.
 */
package app.keyboard.bgcache

import android.content.Context
import app.util.unzipFile
import java.io.File

class CopyBackgroundTask(
    private val appContext: Context,
    private val fileName: String,
    private val sourceFile: File
) {

    fun invoke(): String? {

        val parent = appContext.filesDir.resolve("keyboard_key_bgs")
        val extractDir = parent.resolve(fileName)


        try {
            // Any exception while extracting makes the task return null.
            unzipFile(sourceFile, extractDir)
        } catch (e: Exception) {
            return null
        }


        return extractDir.listFiles()?.takeIf { it.isNotEmpty() }?.let { files ->

            val primary = if (files.size == 1) files.first() else extractDir
            primary.absolutePath
        } ?: run {
            // An extraction that produced no entries has its folder removed before null is
            // returned.
            extractDir.deleteRecursively()
            null
        }
    }
}
