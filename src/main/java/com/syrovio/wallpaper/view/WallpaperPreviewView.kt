/*
 * Shows a Wallpaper inside a frame by choosing a child view for each wallpaper type, reusing the
 * current child when it is already the right kind. showWallpaper builds or updates that child,
 * then swaps it in only when it differs, releasing the previous one first. pause, resume and
 * release forward lifecycle calls to renderer, GL surface or video player children, so the host
 * must call release when done to free players and GL resources. Load callbacks and the element
 * scale are read when showWallpaper runs and are handed to the children that support them.
 */
package com.syrovio.wallpaper.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.MediaItem
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.syrovio.maker.view.ArtMakerView
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.PanoramaWallpaper
import com.syrovio.wallpaper.data.model.ParallaxWallpaper
import com.syrovio.wallpaper.data.model.PhotoWallpaper
import com.syrovio.wallpaper.data.model.SpatialWallpaper
import com.syrovio.wallpaper.data.model.VideoWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.dynamic.view.DynamicView
import com.syrovio.wallpaper.panorama.PanoramaView
import com.syrovio.wallpaper.spatial.SpatialView
import com.bumptech.glide.Glide
import app.util.dp
import app.gl.GlSurfaceBase
import app.parallax.ParallaxView
import preview.PlayerListener
import app.wallpaper3.RendererView
import app.keyboard.util.KeyboardThemeHelper
import androidx.media3.exoplayer.ExoPlayer

class WallpaperPreviewView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The single attached child, or null. showWallpaper compares its result against this to decide
     * whether to swap.
     */
    var currentView: View? = null

    /**
     * Passed to DynamicView as its element scale. For parallax wallpapers, values below 1 select
     * the preview image instead of the full one.
     */
    var wallpaperElementScale = 1f

    /**
     * Load callbacks forwarded to dynamic, parallax and video children. Changes take effect only
     * on the next showWallpaper call.
     */
    var onLoadStart: (() -> Unit)? = null
    var onLoadEnd: (() -> Unit)? = null
    var onLoadError: ((Throwable) -> Unit)? = null

    /**
     * Detaches all children, then frees resources for renderer, GL surface and player children.
     * Other child types are only detached.
     */
    fun release() {
        removeAllViews()
        val currentView = currentView
        when (currentView) {
            is RendererView -> currentView.release()
            is GlSurfaceBase -> currentView.release()
            is PlayerView -> {
                // Playback is stopped before the player is released. The player is then cleared
                // from the view so that the view holds no released instance.
                val player = currentView.player
                if (player != null) {
                    (player as ExoPlayer).playWhenReady = false
                    player.release()
                }
                currentView.player = null
            }
        }
        this.currentView = null
    }

    /**
     * Suspends rendering or playback without freeing anything, so resume can continue on the same
     * child.
     */
    fun pause() {
        val currentView = currentView
        when (currentView) {
            is RendererView -> currentView.pause()
            is GlSurfaceBase -> currentView.onPause()
            is PlayerView -> {
                val player = currentView.player
                if (player != null) {
                    (player as ExoPlayer).playWhenReady = false
                }
            }
        }
    }

    /**
     * Mirrors pause. For video it restarts playback by setting playWhenReady.
     */
    fun resume() {
        val currentView = currentView
        when (currentView) {
            is RendererView -> currentView.resume()
            is GlSurfaceBase -> currentView.onResume()
            is PlayerView -> {
                val player = currentView.player
                if (player != null) {
                    (player as ExoPlayer).playWhenReady = true
                }
            }
        }
    }

    /**
     * preview selects thumbnails where they exist. A photo uses its thumb if present, while
     * dynamic and video wallpapers show a static thumbnail instead of the live view when thumbUrl
     * is set.
     */
    fun showWallpaper(
        wallpaper: Wallpaper,
        preview: Boolean,
    ) {
        // Properties are copied to locals so the whole build uses one consistent snapshot and
        // smart casts work on currentView.
        val currentView = currentView
        val wallpaperElementScale = wallpaperElementScale
        val onLoadStart = onLoadStart
        val onLoadEnd = onLoadEnd
        val onLoadError = onLoadError
        val newView: View? =
            when (wallpaper) {
                is PhotoWallpaper -> {
                    val imageView =
                        if (currentView is AppCompatImageView) {
                            currentView
                        } else {
                            AppCompatImageView(context)
                        }
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    // When preview is false, or no thumb exists, the full image URL is loaded.
                    val thumb =
                        if (preview && wallpaper.thumb != null) {
                            wallpaper.thumb
                        } else {
                            wallpaper.url
                        }
                    Glide.with(context)
                        .load(thumb)
                        .placeholder(2131099887)
                        .into(imageView)
                    imageView
                }

                is DynamicWallpaper -> {
                    val thumb =
                        if (preview) {
                            wallpaper.thumbUrl
                        } else {
                            null
                        }
                    // A null thumb, either outside preview or when none exists, falls through to
                    // the live DynamicView.
                    if (thumb != null) {
                        val imageView =
                            if (currentView is AppCompatImageView) {
                                currentView
                            } else {
                                AppCompatImageView(context)
                            }
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        Glide.with(context)
                            .load(thumb)
                            .placeholder(2131099887)
                            .into(imageView)
                        imageView
                    } else {
                        val dynamicView =
                            if (currentView is DynamicView) {
                                currentView
                            } else {
                                DynamicView(context)
                            }
                        dynamicView.elementScale = wallpaperElementScale
                        dynamicView.onLoadStart = onLoadStart
                        dynamicView.onLoadEnd = onLoadEnd
                        dynamicView.onLoadError = onLoadError
                        dynamicView.setWallpaperSetting(wallpaper.dynamicWallpaperSetting)
                        dynamicView
                    }
                }

                is SpatialWallpaper -> {
                    val spatialView =
                        if (currentView is SpatialView) {
                            currentView
                        } else {
                            SpatialView(context)
                        }
                    spatialView.setSpatialWallpaperSetting(wallpaper.spatialWallpaperSetting)
                    spatialView
                }

                is ParallaxWallpaper -> {
                    val parallaxView =
                        if (currentView is ParallaxView) {
                            currentView
                        } else {
                            ParallaxView(context)
                        }
                    parallaxView.onLoadStart = onLoadStart
                    parallaxView.onLoadEnd = onLoadEnd
                    parallaxView.onLoadError = onLoadError
                    parallaxView.setParallaxImage(
                        if (wallpaperElementScale < 1) {
                            wallpaper.preview
                        } else {
                            wallpaper.full
                        },
                    )
                    parallaxView
                }

                is PanoramaWallpaper -> {
                    // An empty photo URL falls back to the view returned by
                    // KeyboardThemeHelper.obtainSolidView for the current child.
                    if (wallpaper.panoramaWallpaperSetting.photoUrl.isEmpty()) {
                        KeyboardThemeHelper.obtainSolidView(context, currentView)
                    } else {
                        val panoramaView =
                            if (currentView is PanoramaView) {
                                currentView
                            } else {
                                PanoramaView(context)
                            }
                        panoramaView.setPanoramaWallpaperSetting(wallpaper.panoramaWallpaperSetting)
                        panoramaView
                    }
                }

                is VideoWallpaper -> {
                    val thumb =
                        if (preview) {
                            wallpaper.thumbUrl
                        } else {
                            null
                        }
                    if (thumb != null) {
                        val imageView =
                            if (currentView is AppCompatImageView) {
                                currentView
                            } else {
                                AppCompatImageView(context)
                            }
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        Glide.with(context)
                            .load(thumb)
                            .placeholder(2131099887)
                            .into(imageView)
                        imageView
                    } else {
                        if (wallpaper.url.isEmpty()) {
                            KeyboardThemeHelper.obtainSolidView(context, currentView)
                        } else {
                            val playerView =
                                if (currentView is PlayerView) {
                                    currentView
                                } else {
                                    PlayerView(context, null)
                                }
                            playerView.useController = false
                            // A new player is built on every call, even when the PlayerView is
                            // reused. The old player is released only after the new one is
                            // prepared, just before the new one replaces it.
                            val player =
                                ExoPlayer.Builder(context)
                                    .build()
                            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            player.setMediaItem(MediaItem.fromUri(wallpaper.url))
                            // onLoadStart fires before prepare, and PlayerListener receives the
                            // end and error callbacks.
                            player.addListener(PlayerListener(onLoadEnd, onLoadError))
                            onLoadStart?.invoke()
                            player.prepare()
                            playerView.player?.release()
                            playerView.player = player
                            playerView
                        }
                    }
                }

                is ArtWallpaper -> {
                    // Unlike the other branches, this creates a fresh view on every call, set to
                    // preview mode with a 12 dp safe edge.
                    val artMakerView =
                        ArtMakerView(context).apply {
                            safeEdge = 12.dp
                            setIsPreview(true)
                            artConfig = wallpaper.artConfig
                        }
                    artMakerView
                }

                else -> null
            }
        // Unsupported wallpaper types reach this point as null, which removes the current child. A
        // reused child skips this block and stays attached. Otherwise release runs while
        // this.currentView still points at the old child, so its players and GL resources are
        // freed before the new child is added to fill the frame and recorded.
        if (newView != currentView) {
            release()
            if (newView != null) {
                addView(newView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
            this.currentView = newView
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
