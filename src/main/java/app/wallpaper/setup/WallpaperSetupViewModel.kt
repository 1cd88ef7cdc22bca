/*
 * Applies the selected wallpaper and reports the outcome through LiveData. applyWallpaper sets
 * toggle to true and saves the wallpaper record off the main thread. It then either hands a
 * supplied bitmap to setWallpaperBlock or branches on the wallpaper's type. Photo wallpapers are
 * cropped and written through WallpaperManager. Live types load their setting into a shared player
 * and then either save it and post 0 to result, or post the needed service class to setResult when
 * LiveWallpaperCheck.isInstalled reports false. currentWallpaper must be set first, or
 * applyWallpaper does nothing.
 */
package app.wallpaper.setup

import android.app.Application
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.CoroutineErrorHandler
import app.api.RemoteConfigHelper
import app.background.VideoPlayer
import app.util2.AppUtils.cacheWallpaper
import app.colors.saveAppliedWallpaper
import app.loader.CompletionEvent
import app.parallax2.ParallaxPlayer
import app.renderer.SpatialPlayer
import app.util.SystemApiHelper
import app.util.cropImageFile
import app.wallpaper2.DynamicPlayer
import app.wallpaper.panorama.PanoramaPlayer
import com.syrovio.parallax.wallpaper.service.ParallaxWallpaperService
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.PanoramaWallpaper
import com.syrovio.wallpaper.data.model.ParallaxWallpaper
import com.syrovio.wallpaper.data.model.PhotoWallpaper
import com.syrovio.wallpaper.data.model.SpatialWallpaper
import com.syrovio.wallpaper.data.model.VideoWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.dynamic.DynamicWallpaperService
import com.syrovio.wallpaper.live.service.DynamicViewWallpaperService
import com.syrovio.wallpaper.live.service.SpatialViewWallpaperService
import com.syrovio.wallpaper.live.service.VideoViewWallpaperService
import com.syrovio.wallpaper.panorama.PanoramaWallpaperService
import com.syrovio.wallpaper.spatial.SpatialWallpaperService
import com.syrovio.wallpaper.video.VideoWallpaperService
import com.syrovio.wallpaper.video.VideoWallpaperSetting
import app.loader.loadFileCoroutine
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperSetupViewModel(application: Application) : AndroidViewModel(application) {
    val app: Application = application
    /**
     * Carries the KClass of a live wallpaper service the UI still has to get set; it is written
     * only when isInstalled returns false.
     */
    private val mutableSetResult = MutableLiveData<CompletionEvent>()
    val setResult: LiveData<CompletionEvent> = mutableSetResult
    /**
     * Exposed as a plain field for Java callers; it is set to true at the start of each apply and
     * reset to false here only for wallpaper types with no branch.
     */
    @JvmField val mutableToggle = MutableLiveData<Boolean>()
    val toggle: LiveData<Boolean> = mutableToggle
    /**
     * Carries 0 after a live wallpaper setting is saved, or the requestId after a bitmap or photo
     * write.
     */
    private val mutableResult = MutableLiveData<CompletionEvent>()
    val result: LiveData<CompletionEvent> = mutableResult
    val mutableLoading = MutableLiveData<CompletionEvent>()
    private val exceptionHandler = CoroutineErrorHandler(this)

    var currentWallpaper: Wallpaper? = null

    fun applyWallpaper(requestId: Int, bitmap: Bitmap?) {
        // With no wallpaper selected, the call returns before touching toggle or launching
        // anything.
        val wallpaper = currentWallpaper ?: return
        // Assigned synchronously, so applyWallpaper must be called on the main thread.
        mutableToggle.value = true
        viewModelScope.launch(exceptionHandler) {
            // Runs before every branch, including the bitmap path; its result is not used.
            withContext(Dispatchers.IO) { saveAppliedWallpaper(app, wallpaper) }
            if (bitmap == null) {
                when (wallpaper) {
                    is PhotoWallpaper -> {
                        setWallpaperFromFile(requestId, wallpaper.url, this@WallpaperSetupViewModel)
                    }
                    is DynamicWallpaper -> {
                        // The player is shared, so cachedValue is overwritten on every apply, even
                        // when the service turns out not to be set yet.
                        val player = DynamicPlayer.player
                        player.cachedValue = wallpaper.dynamicWallpaperSetting
                        // When the wp_aw remote value is true, the view-based service class is
                        // used, otherwise the plain one; the spatial and video branches choose the
                        // same way.
                        val serviceClass = if (RemoteConfigHelper.getBoolean(
                                "wp_aw",
                                true
                            )
                        ) DynamicViewWallpaperService::class else DynamicWallpaperService::class
                        // When isInstalled reports false, the service class goes to setResult so
                        // the UI can ask for it. The player setting is saved once the system's
                        // chooser has set the service and the sheet applies again (i_2 kind 14).
                        if (!LiveWallpaperCheck.isInstalled(
                                app,
                                serviceClass
                            )
                        ) {
                            mutableSetResult.value = CompletionEvent(serviceClass)
                        } else {
                            player.save(app)
                            mutableResult.value = CompletionEvent(0)
                        }
                    }
                    is SpatialWallpaper -> {
                        val player = SpatialPlayer.player
                        player.cachedValue = wallpaper.spatialWallpaperSetting
                        val serviceClass = if (RemoteConfigHelper.getBoolean(
                                "wp_aw",
                                true
                            )
                        ) SpatialViewWallpaperService::class else SpatialWallpaperService::class
                        if (!LiveWallpaperCheck.isInstalled(
                                app,
                                serviceClass
                            )
                        ) {
                            mutableSetResult.value = CompletionEvent(serviceClass)
                        } else {
                            player.save(app)
                            mutableResult.value = CompletionEvent(0)
                        }
                    }
                    is PanoramaWallpaper -> {
                        val player = PanoramaPlayer.player
                        player.cachedValue = wallpaper.panoramaWallpaperSetting
                        // Panorama has a single service class, with no remote switch.
                        val serviceClass = PanoramaWallpaperService::class
                        if (!LiveWallpaperCheck.isInstalled(
                                app,
                                serviceClass
                            )
                        ) {
                            mutableSetResult.value = CompletionEvent(serviceClass)
                        } else {
                            player.save(app)
                            mutableResult.value = CompletionEvent(0)
                        }
                    }
                    is VideoWallpaper -> {
                        // The cached copy supplies the URL only when cacheWallpaper returns a
                        // VideoWallpaper; a null or any other result falls back to the original
                        // URL.
                        val url: String =
                            (cacheWallpaper(wallpaper, getApplication<Application>()) as? VideoWallpaper)?.url
                                ?: wallpaper.url
                        val player = VideoPlayer.player
                        player.cachedValue = VideoWallpaperSetting(url)
                        val serviceClass = if (RemoteConfigHelper.getBoolean(
                                "wp_aw",
                                true
                            )
                        ) VideoViewWallpaperService::class else VideoWallpaperService::class
                        if (!LiveWallpaperCheck.isInstalled(
                                app,
                                serviceClass
                            )
                        ) {
                            mutableSetResult.value = CompletionEvent(serviceClass)
                        } else {
                            player.save(app)
                            mutableResult.value = CompletionEvent(0)
                        }
                    }
                    is ParallaxWallpaper -> {
                        val player = ParallaxPlayer.player
                        // Parallax stores the wallpaper's full value directly rather than a
                        // separate setting object.
                        player.cachedValue = wallpaper.full
                        val serviceClass = ParallaxWallpaperService::class
                        if (!LiveWallpaperCheck.isInstalled(
                                app,
                                serviceClass
                            )
                        ) {
                            mutableSetResult.value = CompletionEvent(serviceClass)
                        } else {
                            player.save(app)
                            mutableResult.value = CompletionEvent(0)
                        }
                    }
                    else -> {
                        // Unsupported types only reset toggle; no result or setResult event is
                        // sent.
                        mutableToggle.value = false
                    }
                }
            } else {
                // The block from setWallpaperBlock runs on IO and is awaited, so result gets
                // requestId only after it returns; the wallpaper type plays no part on this path.
                withContext(Dispatchers.IO, setWallpaperBlock(this@WallpaperSetupViewModel, bitmap, requestId))
                mutableResult.value = CompletionEvent(requestId)
            }
        }
    }

    companion object {
        /**
         * Writes a photo file through WallpaperManager and then posts requestId to result in every
         * case, including when the file does not load or any step throws.
         */
        private suspend fun setWallpaperFromFile(
            requestId: Int,
            filePath: String,
            viewModel: WallpaperSetupViewModel
        ) {
            withContext(Dispatchers.IO) {
                // A null from loadFileCoroutine skips the write entirely and goes straight to the
                // result.
                loadFileCoroutine(viewModel.app, filePath)?.let { file ->
                    val context = viewModel.app
                    try {
                        // The cropped copy is what gets streamed, not the loaded file.
                        val croppedFile = cropImageFile(context, file)
                        val wallpaperManager = WallpaperManager.getInstance(context.applicationContext)
                        FileInputStream(croppedFile).use { stream ->
                            // Targets 1 and 2 use the API 24+ setters; anything else falls back to setStream
                            if (Build.VERSION.SDK_INT >= 24) {
                                // For example, requestId 2 on API 30 goes to
                                // setLockWallpaperStream, while requestId 2 on API 23, or
                                // requestId 3 on any level, falls through to setStream.
                                when (requestId) {
                                    1 -> {
                                        SystemApiHelper.setHomeWallpaperStream(wallpaperManager, stream)
                                        // This return leaves only the withContext block, so the
                                        // result assignment at the end still runs.
                                        return@withContext
                                    }
                                    2 -> {
                                        SystemApiHelper.setLockWallpaperStream(wallpaperManager, stream)
                                        return@withContext
                                    }
                                }
                            }
                            try {
                                // A failing setStream is swallowed here, and any earlier failure
                                // is swallowed by the outer catch.
                                wallpaperManager.setStream(stream)
                            } catch (ignored: Exception) {
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
            // Assigned back on the caller's context after the IO block; from applyWallpaper that
            // is viewModelScope's main dispatcher.
            viewModel.mutableResult.value = CompletionEvent(requestId)
        }
    }
}
