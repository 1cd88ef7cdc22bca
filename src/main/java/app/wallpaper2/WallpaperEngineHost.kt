package app.wallpaper2

import android.content.Context
import android.os.Parcelable
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import app.callback.Callback
import app.gl.GlSurfaceBase
import app.parallax2.ParallaxImageStore
import app.parallax2.ParallaxSurfaceView
import app.preview.PreviewHolder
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
    private val context: Context,
) : WallpaperService.Engine(), Callback {
    /**
     * Stays null when no setting or image was found; every later call goes through ?., so the
     * engine then does nothing.
     */
    private var delegate: GlSurfaceBase? = null

    /**
     * The service type passed in picks the mode; only the mode is kept.
     */
    constructor(service: ParallaxWallpaperService, context: Context) : this(MODE_PARALLAX, context)

    constructor(service: DynamicWallpaperService, context: Context) : this(MODE_DYNAMIC_WALLPAPER, context)

    override fun onCreate(surfaceHolder: SurfaceHolder) {
        when (mode) {
            MODE_DYNAMIC_WALLPAPER -> {
                super.onCreate(surfaceHolder)

                // A preview reads the value from the store's preview holder instead of loading
                // saved data; the cast throws if preview is not a PreviewHolder.
                val data = (if (isPreview) {
                    (DynamicWallpaperStore.instance.preview as PreviewHolder).value
                } else {
                    DynamicWallpaperStore.instance.load(context)
                }) as DynamicWallpaperSetting?

                if (data != null) {
                    delegate = DynamicWallpaperEngine(this, context).apply {
                        setWallpaperSetting(data)
                    }
                    // Only a non-preview engine is handed to the store.
                    if (!isPreview) DynamicWallpaperStore.instance.save(this)
                }
            }

            else -> {
                super.onCreate(surfaceHolder)

                val data = (if (isPreview) {
                    (ParallaxImageStore.instance.preview as PreviewHolder).value
                } else {
                    ParallaxImageStore.instance.load(context)
                }) as ParallaxImage?

                if (data != null) {
                    val view = ParallaxSurfaceView(this, context)
                    delegate = view
                    view.setParallaxImage(data)
                    if (!isPreview) ParallaxImageStore.instance.save(this)
                }
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        when (mode) {
            MODE_DYNAMIC_WALLPAPER -> {
                super.onVisibilityChanged(visible)
                // The delegate's type always matches the mode, because onCreate sets it per mode.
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
                (delegate as DynamicWallpaperEngine?)?.release()
                // The delegate is released before the base engine is destroyed.
                super.onDestroy()
            }

            else -> {
                (delegate as ParallaxSurfaceView?)?.release()
                super.onDestroy()
            }
        }
    }

    /**
     * The parcelable must match the mode or the cast throws ClassCastException; with no delegate
     * the setting is dropped.
     */
    override fun applySetting(parcelable: Parcelable) {
        when (mode) {
            MODE_DYNAMIC_WALLPAPER -> {
                // This bare cast smart-casts parcelable for the call below.
                parcelable as DynamicWallpaperSetting
                (delegate as DynamicWallpaperEngine?)?.setWallpaperSetting(parcelable)
            }

            else -> {
                parcelable as ParallaxImage
                (delegate as ParallaxSurfaceView?)?.setParallaxImage(parcelable)
            }
        }
    }

    private companion object {
        const val MODE_DYNAMIC_WALLPAPER = 0
        const val MODE_PARALLAX = 1
    }
}
