/*
 * Runs one wallpaper engine for either the dynamic or the parallax service, with mode fixed by
 * which public constructor is called. onCreate picks the data (the player's cached value in a
 * preview, the stored value otherwise), builds the matching surface view as delegate and, outside
 * previews, registers as the player's listener. Visibility changes resume or pause the delegate,
 * onValueSaved pushes new data into it, and onDestroy unregisters, releases it and then calls the
 * base engine.
 */
package app.wallpaper2

import android.content.Context
import android.os.Parcelable
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import app.gl.GlSurfaceBase
import app.parallax2.ParallaxPlayer
import app.parallax2.ParallaxSurfaceView
import app.wallpaper3.ServiceEngine
import app.wallpaper3.WallpaperSettingStore
import com.syrovio.parallax.image.model.ParallaxImage
import com.syrovio.parallax.wallpaper.service.ParallaxWallpaperService
import com.syrovio.wallpaper.dynamic.DynamicWallpaperService
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting

/**
 * Wallpaper engine shared by the dynamic and the parallax wallpaper services; [mode] selects
 * which surface view renders the wallpaper.
 */
class WallpaperEngineHost private constructor(
    private val mode: Int,
    service: WallpaperService,
    private val context: Context,
) : ServiceEngine(service), WallpaperSettingStore.ValueListener {
    /**
     * Stays null when onCreate finds no data; every later use goes through a nullable cast, so the
     * other callbacks then do nothing beyond the base engine calls.
     */
    private var delegate: GlSurfaceBase? = null

    /**
     * The service type passed in picks the mode; the service is the engine's owner.
     */
    constructor(service: ParallaxWallpaperService, context: Context) : this(MODE_PARALLAX, service, context)

    constructor(service: DynamicWallpaperService, context: Context) : this(MODE_DYNAMIC_WALLPAPER, service, context)

    override fun onCreate(surfaceHolder: SurfaceHolder) {
        when (mode) {
            MODE_DYNAMIC_WALLPAPER -> {
                super.onCreate(surfaceHolder)

                // A preview reads the store's cached (edited) value instead of loading saved
                // data.
                val data = (if (isPreview) {
                    DynamicPlayer.player.cachedValue
                } else {
                    DynamicPlayer.player.loadValue(context)
                }) as DynamicWallpaperSetting?

                if (data != null) {
                    // Passing this engine lets the view draw on this engine's surfaceHolder rather
                    // than on a surface of its own.
                    delegate = DynamicWallpaperEngine(this, context).apply {
                        setWallpaperSetting(data)
                    }
                    // Only a non-preview engine listens to the store.
                    if (!isPreview) DynamicPlayer.player.setListener(this)
                }
            }

            else -> {
                super.onCreate(surfaceHolder)

                // Same selection as the dynamic branch, but for the parallax player and its
                // ParallaxImage data.
                val data = (if (isPreview) {
                    ParallaxPlayer.player.cachedValue
                } else {
                    ParallaxPlayer.player.loadValue(context)
                }) as ParallaxImage?

                if (data != null) {
                    val view = ParallaxSurfaceView(this, context)
                    delegate = view
                    view.setParallaxImage(data)
                    if (!isPreview) ParallaxPlayer.player.setListener(this)
                }
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        when (mode) {
            MODE_DYNAMIC_WALLPAPER -> {
                super.onVisibilityChanged(visible)
                if (visible) (delegate as DynamicWallpaperEngine?)?.onResume()
                else (delegate as DynamicWallpaperEngine?)?.onPause()
            }

            else -> {
                super.onVisibilityChanged(visible)
                if (visible) (delegate as ParallaxSurfaceView?)?.onResume()
                else (delegate as ParallaxSurfaceView?)?.onPause()
            }
        }
    }

    override fun onDestroy() {
        when (mode) {
            MODE_DYNAMIC_WALLPAPER -> {
                // Identity check: the listener is cleared only if it is still this engine, so
                // destroying one engine doesn't unregister another that registered later.
                if (DynamicPlayer.player.listener === this) DynamicPlayer.player.setListener(null)
                (delegate as DynamicWallpaperEngine?)?.release()
                super.onDestroy()
            }

            else -> {
                if (ParallaxPlayer.player.listener === this) ParallaxPlayer.player.setListener(null)
                (delegate as ParallaxSurfaceView?)?.release()
                super.onDestroy()
            }
        }
    }

    /**
     * Called as the store's ValueListener with the saved value; the cast throws ClassCastException
     * if its type doesn't match this engine's mode.
     */
    override fun onValueSaved(parcelable: Parcelable) {
        when (mode) {
            MODE_DYNAMIC_WALLPAPER -> {
                parcelable as DynamicWallpaperSetting
                (delegate as DynamicWallpaperEngine?)?.setWallpaperSetting(parcelable)
            }

            else -> {
                parcelable as ParallaxImage
                (delegate as ParallaxSurfaceView?)?.setParallaxImage(parcelable)
            }
        }
    }

    /**
     * Mode 0 renders with DynamicWallpaperEngine, mode 1 with ParallaxSurfaceView; any value other
     * than 0 takes the parallax branches.
     */
    private companion object {
        const val MODE_DYNAMIC_WALLPAPER = 0
        const val MODE_PARALLAX = 1
    }
}
