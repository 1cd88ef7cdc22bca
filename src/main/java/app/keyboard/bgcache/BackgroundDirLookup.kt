/*
 * Finds the extracted folder named after the key's file name, minus .zip, under
 * filesDir/keyboard_key_bgs.
 */
package app.keyboard.bgcache

import android.content.Context
import app.util.fileNameFromPath

class BackgroundDirLookup(
    private val context: Context,
    private val key: String
) {
    fun invoke(): String? {

            val folderName = fileNameFromPath(key).removeSuffix(".zip")

            val characterDir = context.filesDir.resolve("keyboard_key_bgs").resolve(folderName)


            // A missing or empty folder gives null; one entry gives that entry's path, and several
            // entries give the folder itself.
            return characterDir.listFiles()?.takeIf { it.isNotEmpty() }?.let { files ->
                val primary = if (files.size == 1) files.first() else characterDir
                primary.absolutePath
            } ?: run {
                null
            }
        }

}
