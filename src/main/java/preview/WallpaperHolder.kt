/*
 * Owns one wallpaper preview of a fixed kind: 0 builds a DynamicView, 1 a SpatialView, and any
 * other value an ExoPlayer shown through a PlayerView. attachTo creates that view inside a
 * FrameLayout and applies a setting. Outside preview mode it also subscribes to the store, so
 * saved values reach the view through onValueSaved. Lifecycle calls branch on kind the same way,
 * and player work is posted to the player's looper as ViewAction or VideoSourceAction runnables.
 * Here release() only pauses and hides the overlay, while pause() releases the view or player.
 */
package preview

import androidx.media3.exoplayer.ExoPlayer
import android.content.Context
import android.os.Handler
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import com.syrovio.wallpaper.dynamic.view.DynamicView
import com.syrovio.wallpaper.spatial.SpatialView
import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting
import com.syrovio.wallpaper.video.VideoWallpaperSetting
import app.wallpaper3.WallpaperSettingStore
import app.overlay.OverlayManager

class WallpaperHolder(
    val previewMode: Boolean,
    val settings: WallpaperSettingStore,
    val kind: Int
) : WallpaperSettingStore.ValueListener {

    companion object {
        private const val KIND_DYNAMIC: Int = 0
        private const val KIND_SPATIAL: Int = 1
    }

    /**
     * The last applied setting, cast to the kind's type and compared with equals in onValueSaved.
     */
    var currentSetting: Any? = null
    /**
     * Set by attachTo. release and resume skip the overlay call while it is null.
     */
    var container: FrameLayout? = null

    // view khac nhau nen casting ve any
    var view: Any? = null

    override fun onValueSaved(parcelable: Parcelable) {
        // chi ap dung khi thay doi setting
        if (currentSetting != parcelable) {
            applyToView(parcelable)
            currentSetting = castSetting(parcelable)
        }
    }

    // neu sai setting kind ra thi se throw Exception
    fun applyToView(parcelable: Parcelable) {
        // While view is still null, the dynamic and spatial branches do nothing and the video
        // branch posts nothing.
        when (kind) {
            KIND_DYNAMIC -> {
                val setting = parcelable as DynamicWallpaperSetting
                (view as DynamicView?)?.setWallpaperSetting(setting)
            }
            KIND_SPATIAL -> {
                val setting = parcelable as SpatialWallpaperSetting
                (view as SpatialView?)?.setSpatialWallpaperSetting(setting)
            }
            else -> {
                // Player calls are posted to the looper taken from applicationLooper, so they run on that thread.
                val mVideoPath: String? = (parcelable as VideoWallpaperSetting).videoUrl
                (view as ExoPlayer?)?.applicationLooper?.let { looper ->
                    Handler(looper).post(VideoSourceAction(mVideoPath, this))
                }
            }
        }
    }

    /**
     * Returns the same object, only checked against kind; a mismatched type throws
     * ClassCastException.
     */
    fun castSetting(parcelable: Any): Any {
        return when (kind) {
            KIND_DYNAMIC -> parcelable as DynamicWallpaperSetting
            KIND_SPATIAL -> parcelable as SpatialWallpaperSetting
            else -> parcelable as VideoWallpaperSetting
        }
    }

    fun release() {
        when (kind) {
            KIND_DYNAMIC -> {
                (view as DynamicView?)?.pause()
                container?.let { OverlayManager.hideOverlay(it) }
            }
            KIND_SPATIAL -> {
                (view as SpatialView?)?.pause()
                container?.let { OverlayManager.hideOverlay(it) }
            }
            else -> {
                // chi tam dung player, khong giai phong
                (view as ExoPlayer?)?.applicationLooper?.let { looper ->
                    Handler(looper).post(ViewAction(this, ViewAction.Companion.PAUSE))
                }
                container?.let { OverlayManager.hideOverlay(it) }
            }
        }
    }

    fun resume() {
        when (kind) {
            KIND_DYNAMIC -> {
                (view as DynamicView?)?.resume()
                container?.let { OverlayManager.showOverlay(it, 2) }
            }
            KIND_SPATIAL -> {
                (view as SpatialView?)?.resume()
                container?.let { OverlayManager.showOverlay(it, 2) }
            }
            else -> {
                (view as ExoPlayer?)?.applicationLooper?.let { looper ->
                    Handler(looper).post(ViewAction(this, ViewAction.Companion.RESUME))
                }
                container?.let { OverlayManager.showOverlay(it, 2) }
            }
        }
    }

    fun pause() {
        // This tears down rather than pauses. The views get release(), and the posted RELEASE
        // action stops, releases and clears the player.
        when (kind) {
            KIND_DYNAMIC -> {
                (view as DynamicView?)?.release()
            }
            KIND_SPATIAL -> (view as SpatialView?)?.release()
            // giai phong player
            else -> (view as ExoPlayer?)?.applicationLooper?.let { looper ->
                Handler(looper).post(ViewAction(this, ViewAction.Companion.RELEASE))
            }
        }
    }

    fun attachTo(container: FrameLayout) {
        when (kind) {
            KIND_DYNAMIC -> {
                // prepareContainer runs before the view exists. In non-preview mode, the listener
                // is therefore registered and currentSetting seeded before the first apply.
                prepareContainer(container)

                val context: Context = container.context
                // Preview mode reads the cached (edited) setting; otherwise the stored value
                // is loaded. A null setting leaves the view at its defaults.
                val dynamicSetting = (if (!previewMode) settings.loadValue(context) else settings.cachedValue) as DynamicWallpaperSetting?

                view = DynamicView(context)

                dynamicSetting?.let {
                    (view as? DynamicView)?.setWallpaperSetting(it)
                }
                // The view is added only after the setting is applied, and container is recorded
                // last.
                container.addView(view as DynamicView?)

                this.container = container
            }
            KIND_SPATIAL -> {
                prepareContainer(container)

                val context: Context = container.context
                val spatialSetting = (if (!previewMode) settings.loadValue(context) else settings.cachedValue) as SpatialWallpaperSetting?

                view = SpatialView(context)

                spatialSetting?.let {
                    (view as? SpatialView)?.setSpatialWallpaperSetting(it)
                }
                container.addView(view as SpatialView?)

                this.container = container
            }
            else -> {
                prepareContainer(container)

                val context: Context = container.context
                val videoSetting = (if (!previewMode) settings.loadValue(context) else settings.cachedValue) as VideoWallpaperSetting?

                this.view = ExoPlayer.Builder(context).build()

                // The container receives the PlayerView, while view keeps the ExoPlayer itself.
                // The posted runnables act on that player.
                val playerView = PlayerView(context, null)
                playerView.setPlayer(this.view as ExoPlayer?)
                playerView.setUseController(false)
                playerView.setResizeMode(4)
                container.addView(playerView)

                videoSetting?.videoUrl?.let { uri ->
                    (view as ExoPlayer?)?.applicationLooper?.let { looper ->
                        val mVideoPath: String? = uri
                        // A source is posted only when the setting has a videoUrl; otherwise the
                        // player stays empty.
                        Handler(looper).post(VideoSourceAction(mVideoPath, this))
                    }
                }
                this.container = container
            }
        }
    }

    fun prepareContainer(container: FrameLayout) {
        // Preview mode neither listens to the store nor seeds currentSetting, so saved values are
        // not pushed to this holder.
        if (!previewMode) {
            settings.setListener(this)
            settings.loadValue(container.context)?.let {
                currentSetting = castSetting(it)
            }
        }
    }
}
