/*
 * Copies the bytes behind one URI to another through the application's content resolver with a
 * direct file channel transfer. Nothing happens when both URIs are equal.
 */
package app.jalvomex

import android.app.Application
import android.net.Uri
import java.io.FileInputStream
import java.io.FileOutputStream

class CopyUriCoroutine(
    private val sourceUri: Uri,
    private val targetUri: Uri,
    private val application: Application,
) {

    suspend fun copy() {
        val targetUri = targetUri
        if (sourceUri != targetUri) {
            application.contentResolver.openInputStream(sourceUri)
                .use { inputStream ->
                    application.contentResolver.openOutputStream(targetUri)
                        .use { outputStream ->
                            if (inputStream !is FileInputStream || outputStream !is FileOutputStream) {
                                throw IllegalArgumentException("The input or output URI don't represent a file. uCrop requires then to represent files in order to work properly.")
                            } else {
                                val fileChannelIn = inputStream.channel
                                val fileChannelOut = outputStream.channel
                                // Copies from position 0 for the input's full size.
                                // LocalizeUriCoroutine runs copy on Dispatchers.IO because this
                                // call blocks.
                                fileChannelIn.transferTo(0, fileChannelIn.size(), fileChannelOut)
                            }
                        }
                }
        }
    }
}
