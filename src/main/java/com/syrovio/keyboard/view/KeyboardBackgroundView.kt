/*
 * Shows one full-size child view as the keyboard background and keeps it in step with the current
 * theme. setTheme chooses the child kind from the theme's type: a video player, an image, a solid
 * colour, a spatial view or a dynamic view. It reuses the current child when it already has that
 * kind and swaps children only when the instance changes. destroy, pause and resume pass lifecycle
 * calls on to the child by its concrete type: a renderer view, a GL surface or a video player. The
 * load callbacks and elementScale reach only a DynamicView, and only during setTheme, so set them
 * before calling it.
 */
package com.syrovio.keyboard.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.util.parseColorSafe
import app.wallpaper3.RendererView
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.dynamic.DynamicTheme
import com.syrovio.keyboard.theme.led.LedTheme
import com.syrovio.keyboard.theme.solid.SolidTheme
import com.syrovio.keyboard.theme.spatial.SpatialTheme
import com.syrovio.view.SolidView
import com.syrovio.wallpaper.dynamic.view.DynamicView
import com.syrovio.wallpaper.spatial.SpatialView
import com.bumptech.glide.Glide
import app.gl.GlSurfaceBase
import java.io.File
import androidx.media3.common.MediaItem
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import androidx.media3.exoplayer.ExoPlayer

class KeyboardBackgroundView : FrameLayout {
    /**
     * The child currently attached. It is null after destroy, and also when setTheme received a
     * theme type it does not handle.
     */
    private var view: View? = null

    /**
     * Copied into a DynamicView only when setTheme runs; changing these later does not reach an
     * existing child.
     */
    var onLoadStart: (() -> Unit)? = null
    var onLoadEnd: (() -> Unit)? = null
    var onLoadError: ((Throwable) -> Unit)? = null

    var elementScale: Float = 1f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setTheme(theme: KeyboardTheme?) {
        Log.d(TAG, "set wallpaper")
        val oldView = view
        val context = context

        // Captured as locals because, inside the DynamicView apply block, the names elementScale
        // and onLoadStart/End/Error resolve to the child's own properties instead of this view's.
        val scale = elementScale
        val start = onLoadStart
        val end = onLoadEnd
        val error = onLoadError

        val newView = when (theme) {
            is SolidTheme -> {
                val keyboardVideoBgUrl = theme.keyboardVideoBgUrl
                // Video is used only when the path names a file that exists; otherwise the branch
                // yields null and the image or colour fallback below takes over.
                val videoView = if (keyboardVideoBgUrl?.let { File(it).exists() } == true) {
                    (oldView as? PlayerView ?: PlayerView(context)).apply {
                        useController = false
                        // A reused PlayerView may still hold the previous player, so it is
                        // released before a fresh ExoPlayer replaces it.
                        this.player?.release()
                        val player = ExoPlayer.Builder(context).build()
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                        player.setMediaItem(MediaItem.fromUri(keyboardVideoBgUrl))
                        // The player is prepared without playWhenReady, so playback waits for
                        // resume() to set it.
                        player.prepare()
                        setPlayer(player)
                    }
                } else {
                    null
                }
                // Fallback order: video, then an image when keyboardBgUrl is non-empty, then a
                // flat SolidView colour that becomes black when the colour is missing or
                // parseColorSafe yields null.
                videoView
                    ?: if (theme.keyboardBgUrl.isNullOrEmpty()) {
                        (oldView as? SolidView ?: SolidView(context)).apply {
                            strokeWidth = 0f
                            color =
                                theme.keyboardBgColor?.parseColorSafe() ?: Color.BLACK
                        }
                    } else {
                        (oldView as? ImageView ?: ImageView(context))
                            .applyImage(theme.keyboardBgUrl)
                    }
            }

            is SpatialTheme -> (oldView as? SpatialView ?: SpatialView(context)).apply {
                setSpatialWallpaperSetting(theme.keyboardBackground)
            }

            is DynamicTheme -> (oldView as? DynamicView ?: DynamicView(context)).apply {
                this.elementScale = scale
                onLoadStart = start
                onLoadEnd = end
                onLoadError = error
                setWallpaperSetting(theme.keyboardBackground)
            }

            is LedTheme -> {
                // LED themes always get an ImageView, showing either the loaded image or a
                // ColorDrawable of the parsed colour (black by default).
                if (!theme.keyboardBgUrl.isNullOrEmpty()) {
                    (oldView as? ImageView ?: ImageView(context))
                        .applyImage(theme.keyboardBgUrl)
                } else {
                    (oldView as? ImageView ?: ImageView(context)).apply {
                        setImageDrawable(
                            ColorDrawable(
                                theme.keyboardBgColor?.parseColorSafe() ?: Color.BLACK
                            )
                        )
                    }
                }
            }

            // With no theme, the bundled default background is shown.
            null -> (oldView as? ImageView ?: ImageView(context)).applyDefaultImage()

            else -> null
        }

        // When the current child was reused, nothing is removed or released. Otherwise destroy()
        // detaches and releases the old child before the new one is added full size.
        if (newView != oldView) {
            destroy()
            if (newView != null) {
                addView(newView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
            view = newView
        }
    }

    fun destroy() {
        Log.d(TAG, "onDestroy")
        removeAllViews()
        val oldView = view
        // Order of checks matters only if a view matches several types; the first match decides
        // which release runs.
        if (oldView is RendererView) {
            oldView.release()
        } else if (oldView is GlSurfaceBase) {
            oldView.release()
        } else if (oldView is PlayerView) {
            oldView.player?.let {
                // Only ExoPlayer instances are attached in setTheme, so the cast holds for players
                // set here.
                it as ExoPlayer
                it.playWhenReady = false
                it.release()
            }
            oldView.player = null
        }
        view = null
    }

    /**
     * Unlike destroy, this keeps the player prepared and only stops playback, so resume can
     * continue it.
     */
    fun pause() {
        Log.d(TAG, "onPause")
        val oldView = view
        if (oldView is RendererView) {
            oldView.pause()
        } else if (oldView is GlSurfaceBase) {
            oldView.onPause()
        } else if (oldView is PlayerView) {
            oldView.player?.let {
                it as ExoPlayer
                it.playWhenReady = false
            }
        }
    }

    fun resume() {
        Log.d(TAG, "onResume")
        val oldView = view
        if (oldView is RendererView) {
            oldView.resume()
        } else if (oldView is GlSurfaceBase) {
            oldView.onResume()
        } else if (oldView is PlayerView) {
            oldView.player?.let {
                it as ExoPlayer
                it.playWhenReady = true
            }
        }
    }

    /**
     * Glide loads asynchronously, centre-crops, and shows a transparent placeholder meanwhile. The
     * same ImageView is returned so the call can end a when branch.
     */
    private fun ImageView.applyImage(backgroundUrl: String?): ImageView = apply {
        Glide.with(context)
            .load(backgroundUrl)
            .transform(CenterCrop())
            .placeholder(R.color.transparent)
            .into(this)
    }

    private fun ImageView.applyDefaultImage(): ImageView = apply {
        Glide.with(context)
            .load(R.drawable.keyboard_background_default)
            .transform(CenterCrop())
            .into(this)
    }
}

private const val TAG = "KeyboardBG"
