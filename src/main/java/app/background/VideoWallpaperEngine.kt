/*
 * Plays a stored video wallpaper setting through an ExoPlayer that exists from onCreate to
 * onDestroy. onCreate picks the setting, registers a live engine as the store's listener, builds a
 * looping player and starts playback. The surface callbacks attach and detach the player's output,
 * and visibility turns playback on and off. A later save reaches onValueSaved and replaces the
 * playing video.
 */
package app.background

import android.content.Context
import android.os.Parcelable
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.wallpaper3.ServiceEngine
import app.wallpaper3.WallpaperSettingStore
import com.syrovio.wallpaper.video.VideoWallpaperSetting

/**
 * Plays the stored video wallpaper, looping, on the engine's surface while it is visible. A
 * preview engine plays the cached (edited) setting; the live engine follows later saves.
 */
class VideoWallpaperEngine(service: WallpaperService, private val context: Context) :
    ServiceEngine(service), WallpaperSettingStore.ValueListener {

    /** Null before onCreate and after onDestroy. */
    var player: ExoPlayer? = null

    override fun onCreate(surfaceHolder: SurfaceHolder) {
        super.onCreate(surfaceHolder)
        val settings = VideoPlayer.player
        // A preview reads the unsaved cached edit and a live engine reads the stored one; a null
        // setting leaves the player idle until a save arrives.
        val setting = (if (isPreview) settings.cachedValue else settings.loadValue(context)) as VideoWallpaperSetting?
        if (!isPreview) settings.setListener(this)
        player = ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
        }
        // The player must be built first, since play returns early while player is null.
        setting?.let { play(it) }
    }

    override fun onSurfaceCreated(holder: SurfaceHolder) {
        super.onSurfaceCreated(holder)
        player?.setVideoSurface(holder.surface)
    }

    override fun onSurfaceDestroyed(holder: SurfaceHolder) {
        player?.clearVideoSurface()
        super.onSurfaceDestroyed(holder)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        player?.playWhenReady = visible
    }

    override fun onDestroy() {
        // The listener is cleared only while it is still this engine, so a newer live engine that
        // registered itself keeps its registration.
        if (VideoPlayer.player.listener === this) VideoPlayer.player.setListener(null)
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onValueSaved(value: Parcelable) {
        play(value as VideoWallpaperSetting)
    }

    private fun play(setting: VideoWallpaperSetting) {
        val exoPlayer = player ?: return
        exoPlayer.setMediaItem(MediaItem.fromUri(setting.videoUrl))
        exoPlayer.prepare()
        // Playback follows the current visibility, so a save arriving while hidden prepares the
        // new video without starting it.
        exoPlayer.playWhenReady = isVisible
    }
}
