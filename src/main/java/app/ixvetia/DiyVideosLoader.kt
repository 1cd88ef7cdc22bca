/*
 * Builds the list shown in the video sheet and publishes it. The gallery entry comes first,
 * followed by every video from diy_videos.json. Locks are cleared where the video ad placement is
 * off or the video was already unlocked. The loading flag is then switched off.
 */
package app.ixvetia

import android.app.Application
import app.adconfig.AdPlacements
import com.syrovio.keyboard.data.model.Image
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.wallpaper.WallpaperRepository as Repository

suspend fun loadDiyVideos(appContext: Application, viewModel: JalvoMexViewModel) {
    val diyVideos = Repository.loadWallpapersOfType(appContext, "diy_videos.json").toMutableList()
    val unlockedImages = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, so the LiveData writes below happen back on the calling
        // context. A null result counts as nothing unlocked.
        loadUnlockedImages(appContext, "diy_videos.json")
    } ?: emptyList()

    val displayVideos = mutableListOf<Image>()
    displayVideos.add(0, Image.GALLERY_BG)
    diyVideos.forEach { image ->
        // A video keeps its lock only while locking is enabled, it is of lock type 1 and not yet unlocked.
        val resultImage = if (AdPlacements.video.enabled) {
            // A null lock gives a null type, so free videos take this branch and are copied
            // unchanged. Unlocked videos are matched by equals.
            if (image.lock?.type != 1 || unlockedImages.contains(image)) {
                image.copy(lock = null)
            } else {
                image
            }
        } else {
            image.copy(lock = null)
        }
        displayVideos.add(resultImage)
    }

    viewModel.diyVideosLive.value = displayVideos
    viewModel.loadingLive.value = false
}
