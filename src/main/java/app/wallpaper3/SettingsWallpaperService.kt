/*
 * Runs a live wallpaper whose renderer is built from a state kept in a WallpaperSettingStore. A
 * non-preview engine registers the service as the store's listener and loads the saved value,
 * converting it into currentState, while a preview engine takes the store's cached value. Becoming
 * visible starts a HandlerThread on which the engine, as a Runnable, draws a frame and reposts
 * itself while running is true. Hiding clears running, and destroying the surface also stops the
 * thread and then destroys the renderer.
 */
package app.wallpaper3

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Parcelable
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder

abstract class SettingsWallpaperService(val settings: WallpaperSettingStore) : WallpaperService(), WallpaperSettingStore.ValueListener {
    /**
     * Holds the converted form of a state, not the raw Parcelable; it is set by onValueSaved and
     * by the non-preview engine's onCreate.
     */
    var currentState: Any? = null

    abstract fun convertState(state: Any?): Any?

    abstract fun createRenderer(state: Any?): Renderer

    /**
     * The service is passed both as the owning service and as the Context used to load settings.
     */
    open fun createEngine(): LiveWallpaperEngine = LiveWallpaperEngine(this, this)

    override fun onCreateEngine(): Engine = createEngine()

    /**
     * persistState runs before currentState is updated, and both are skipped when the incoming state
     * equals the stored one.
     */
    final override fun onValueSaved(state: Parcelable) {
        if (currentState != state) {
            persistState(state)
            currentState = convertState(state)
        }
    }

    abstract fun persistState(state: Parcelable)
}

    open class LiveWallpaperEngine(private val service: SettingsWallpaperService, val context: Context) : ServiceEngine(service), Runnable {
        private lateinit var renderer: Renderer
        private var handler: Handler? = null
        private var renderThread: HandlerThread? = null
        /**
         * Volatile because engine callbacks write it while run reads it on the render thread.
         */
        @Volatile
        private var running = false

        final override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // Only the non-preview engine listens for saved values and loads them into
            // currentState.
            if (!isPreview) {
                service.settings.setListener(service)
            }
            val state = if (isPreview) {
                service.settings.cachedValue
            } else {
                service.settings.loadValue(context)?.also {
                    service.currentState = service.convertState(it)
                }
            }
            renderer = service.createRenderer(state)
            setTouchEventsEnabled(false)
            setOffsetNotificationsEnabled(false)
        }

        final override fun onOffsetsChanged(
            xOffset: Float,
            yOffset: Float,
            xOffsetStep: Float,
            yOffsetStep: Float,
            xPixelOffset: Int,
            yPixelOffset: Int
        ) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset)
        }

        final override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            renderer.onSizeChanged(width, height)
        }

        final override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            // running is cleared before the thread is quit so run stops reposting. join then waits
            // for the thread to end, so onDestroy runs only after drawing on that thread has
            // stopped.
            running = false
            handler = null
            renderThread?.quitSafely()
            renderThread?.join()
            renderer.onDestroy()
        }

        final override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
            renderer.onTouchEvent(event)
        }

        final override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                // Repeated visible notifications are ignored. The thread is created only while
                // handler is null, which holds on first show and after the surface was destroyed.
                if (!running) {
                    running = true
                    renderer.onResume()
                    if (handler == null) {
                        renderThread = HandlerThread("WallpaperEngine").also {
                            it.start()
                            handler = Handler(it.looper ?: Looper.getMainLooper())
                        }
                    }
                    // Posting this starts the frame loop in run on the render thread.
                    handler?.post(this)
                }
            } else {
                running = false
                renderer.onPause()
            }
        }

        final override fun run() {
            if (running && running) {
                val surface = surfaceHolder
                if (surface.surface.isValid) {
                    drawFrame()
                }
            }
            if (running) {
                // Any other queued copy of this runnable is removed before reposting, so one more
                // frame is queued per pass.
                handler?.removeCallbacks(this)
                handler?.post(this)
            }
        }

        private fun drawFrame() {
            var canvas: Canvas? = null
            try {
                // API 26 and later lock a hardware-accelerated canvas, and older versions use the
                // software canvas.
                canvas = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    surfaceHolder.lockHardwareCanvas()
                } else {
                    surfaceHolder.lockCanvas()
                }
                if (canvas != null) {
                    renderer.onDraw(canvas)
                }
            } catch (e: Exception) {
                // Any failure while locking or drawing ends the loop, because run stops reposting
                // once running is false.
                running = false
            } finally {
                // Only a canvas that was locked is posted, and a failure to post also ends the
                // loop.
                if (canvas != null) {
                    try {
                        surfaceHolder.unlockCanvasAndPost(canvas)
                    } catch (e: Exception) {
                        running = false
                    }
                }
            }
        }
    }
