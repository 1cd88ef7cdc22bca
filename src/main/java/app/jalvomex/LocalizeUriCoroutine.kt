/*
 * Copies a video URI into the app's files directory under a prefixed name. It then publishes the
 * new file's URI through mutableError and clears the loading flag.
 */
package app.jalvomex

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import app.loader.CompletionEvent
import app.util.fileNameFromPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class LocalizeUriCoroutine(
    private val viewModel: WallpaperMakerViewModel,
    private val videoUri: Uri,
    private val destinationName: String,
) {

    @SuppressLint("NullSafeMutableLiveData")
    suspend fun localize() {
        val application = viewModel.getApplication<Application>()
        val name = fileNameFromPath(videoUri.toString())
        val fixedName = if (name.isEmpty()) "${System.currentTimeMillis()}" else name
        // For destinationName video_wallpaper and the name clip.mp4, this gives
        // video_wallpaper_clip.mp4. An empty name becomes the current time in milliseconds.
        val resolvedName = "${destinationName}_$fixedName"
        val targetUri = Uri.fromFile(File(application.filesDir, resolvedName))

        withContext(Dispatchers.IO) {
            CopyUriCoroutine(videoUri, targetUri, application).copy()
        }
        // If the copy throws, neither update below runs.
        viewModel.mutableError.value = CompletionEvent(targetUri.toString())
        viewModel.mutableLoading.value = false
    }
}
