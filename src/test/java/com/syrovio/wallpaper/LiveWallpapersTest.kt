package com.syrovio.wallpaper

import android.Manifest
import android.app.Activity
import android.app.Presentation
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.service.wallpaper.WallpaperService
import android.text.TextPaint
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.background.VideoPlayer
import app.background.VideoWallpaperEngine
import app.callback.LoadingDialogFragment
import app.ixvetia.JalvoMexFragment
import app.keyboard.diff.AppliedState
import app.parallax2.ParallaxPlayer
import app.parallax2.ParallaxSurfaceView
import app.renderer.SpatialPlayer
import app.ui.background.WallpaperPickerFragment
import app.ui.binding.DynamicPreviewBinding
import app.ui.binding.PanoramaBinding
import app.unlock.UnlockFragment
import app.wallpaper.panorama.PanoramaPlayer
import app.wallpaper.setup.LiveWallpaperTipDialog
import app.wallpaper.setup.WallpaperSetupFragment
import app.wallpaper2.DynamicPlayer
import app.wallpaper2.DynamicWallpaperEngine
import com.android.internal.view.BaseSurfaceHolder
import com.syrovio.parallax.wallpaper.service.ParallaxWallpaperService
import com.syrovio.wallpaper.StartApp.Companion.settle
import com.syrovio.wallpaper.dynamic.DynamicWallpaperService
import com.syrovio.wallpaper.live.service.DynamicViewWallpaperService
import com.syrovio.wallpaper.live.service.SpatialViewWallpaperService
import com.syrovio.wallpaper.live.service.VideoViewWallpaperService
import com.syrovio.wallpaper.panorama.PanoramaWallpaperService
import com.syrovio.wallpaper.spatial.SpatialWallpaperService
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity
import com.syrovio.wallpaper.ui.maker.WallpaperMakersTest
import com.syrovio.wallpaper.ui.maker.dynamic.DynamicWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.panorama.PanoramaWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.parallax.ParallaxWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.spatial.SpatialWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.video.VideoWallpaperMakerActivity
import com.syrovio.wallpaper.video.VideoWallpaperService
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPaint
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers

/**
 * The live wallpaper services: a wallpaper of each kind made from the start (DIY tab, maker, detail screen) and set
 * through the set-as sheet and the system's live wallpaper chooser; then, in a fresh state, the service started as the
 * system starts it draws the wallpaper that was chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LiveWallpapersTest.EmojiFontPaint::class, LiveWallpapersTest.EmojiFontTextPaint::class])
class LiveWallpapersTest {
    private val makers = WallpaperMakersTest()
    private val app get() = RuntimeEnvironment.getApplication()

    /** A device whose emoji font measures every emoji (Robolectric's own Paint gives empty text bounds). */
    @Implements(Paint::class)
    open class EmojiFontPaint : ShadowPaint() {
        @Implementation
        fun getTextBounds(text: String, start: Int, end: Int, bounds: Rect) {
            bounds.set(0, -textSize.toInt(), textSize.toInt() * (end - start), 0)
        }
    }

    /** The same font for text paints (named too, so that no earlier test's shadow stays with them). */
    @Implements(TextPaint::class)
    class EmojiFontTextPaint : EmojiFontPaint()

    /** The wallpaper's surface: each lock gives a new canvas, posted as [frame] after a frame's time. */
    class CanvasHolder : BaseSurfaceHolder() {
        @Volatile var frame: Canvas? = null
        init { setSurfaceFrameSize(360, 640) }
        override fun onUpdateSurface() {}
        override fun onRelayoutContainer() {}
        override fun onAllowLockCanvas() = true
        override fun isCreating() = false
        override fun setKeepScreenOn(screenOn: Boolean) {}
        override fun lockCanvas(): Canvas = Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888))
        override fun lockCanvas(dirty: Rect?): Canvas = lockCanvas()
        override fun lockHardwareCanvas(): Canvas = lockCanvas()
        override fun unlockCanvasAndPost(canvas: Canvas) {
            frame = canvas
            Thread.sleep(16)
        }
    }

    /** Sets the wallpaper that [maker]'s done shows in the detail screen: set-as sheet, tip, the system's chooser. */
    private fun setAs(maker: Activity) {
        settle()
        val detail = makers.next(maker) as WallpaperDetailActivity
        // The preview takes taps once the detail knows whether the wallpaper is locked.
        repeat(20) { if (detail.viewModel.state.value == null) settle(1) }
        detail.binding.wallpaperPreview.performClick()
        settle(1)
        // A made wallpaper is video-locked: the ad stand-in never fills, so the test plays an ad that opened, as
        // the SDK reports it; once unlocked, the sheet's apply goes on to the set-as sheet.
        (detail.supportFragmentManager.findFragmentByTag("unlock_wp") as UnlockFragment?)?.let {
            it.viewModel.unlockHandler.onAdOpened("test")
            repeat(50) { if (detail.viewModel.state.value !is AppliedState) settle(1) }
            it.binding!!.applyTV.performClick()
            settle(1)
        }
        // A wallpaper to download first: its sheet's apply once done goes on to the set-as sheet.
        (detail.supportFragmentManager.findFragmentByTag("download_wp") as LoadingDialogFragment?)?.let {
            settle()
            it.binding!!.applyTV.performClick()
            settle(1)
        }
        val sheet = detail.supportFragmentManager.findFragmentByTag("set_as") as WallpaperSetupFragment
        sheet.binding!!.detailText.performClick()
        settle(1)
        (detail.supportFragmentManager.findFragmentByTag("wallpaper_setup_tip") as LiveWallpaperTipDialog).binding!!.actionButton.performClick()
        settle(1)
        // The chooser sets the service it was opened on and reports it.
        val request = shadowOf(detail).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, request.intent.action)
        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT)
        WallpaperManager.getInstance(app).setWallpaperComponent(
            request.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, null)
        settle(1)
        // A new process: nothing that was chosen or listened for is left in memory.
        listOf(DynamicPlayer.player, SpatialPlayer.player, VideoPlayer.player, PanoramaPlayer.player, ParallaxPlayer.player).forEach {
            it.cachedValue = null
            ReflectionHelpers.setField(it, "listener", null)
        }
    }

    /** Starts [type]'s engine on [holder] as the system does for the home screen, and shows it. */
    private fun start(type: Class<out WallpaperService>, holder: CanvasHolder = CanvasHolder()): WallpaperService.Engine {
        val engine = Robolectric.buildService(type).create().get().onCreateEngine()
        // The system's connection (not a preview) and the surface the engine draws on.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val connection = unsafe.allocateInstance(Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper"))
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", connection)
        ReflectionHelpers.setField(engine, "mSurfaceHolder", holder)
        engine.onCreate(holder)
        engine.onSurfaceCreated(holder)
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 360, 640)
        engine.onVisibilityChanged(true)
        settle(1)
        return engine
    }

    /** The frame a view service shows: its presentation's window, drawn into the surface as the virtual display does. */
    private fun presented(holder: CanvasHolder): Canvas {
        val canvas = holder.lockCanvas()
        (ShadowDialog.getLatestDialog() as Presentation).window!!.decorView.draw(canvas)
        holder.unlockCanvasAndPost(canvas)
        return canvas
    }

    /** A dynamic wallpaper from the maker with the background colour at [swatch] (and the template's three stars). */
    private fun dynamic(swatch: Int): Int {
        val maker = makers.maker("Dynamic") as DynamicWallpaperMakerActivity
        (maker.binding as DynamicPreviewBinding).subtitle.performClick()
        settle(1)
        val sheet = maker.supportFragmentManager.findFragmentByTag("wallpaper_bg") as WallpaperPickerFragment
        sheet.binding!!.list!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.colorButton).performClick()
        val colour = makers.pickColor(maker, swatch)
        (maker.binding as DynamicPreviewBinding).doneTV.performClick()
        setAs(maker)
        return colour
    }

    /** A spatial wallpaper from the maker with the colour at [swatch]. */
    private fun spatial(swatch: Int): Int {
        val maker = makers.maker("Spatial") as SpatialWallpaperMakerActivity
        maker.binding.previewImage.performClick()
        val colour = makers.pickColor(maker, swatch)
        maker.binding.labelText.performClick()
        setAs(maker)
        return colour
    }

    /** A video wallpaper from the maker with a video picked in the gallery; gives the video. */
    private fun video(): File {
        val maker = makers.maker("Video") as VideoWallpaperMakerActivity
        maker.binding.changeIV.performClick()
        settle(1)
        val sheet = maker.supportFragmentManager.findFragmentByTag("video_pick") as JalvoMexFragment
        sheet.binding!!.list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val video = makers.file("clip.mp4")
        makers.pick(maker, video)
        settle()
        maker.binding.doneIV.performClick()
        setAs(maker)
        return File(video.path!!)
    }

    private fun assertPlays(video: File, player: ExoPlayer) =
        assertTrue(File(player.currentMediaItem!!.localConfiguration!!.uri.path!!).readBytes().contentEquals(video.readBytes()))

    @Test
    fun dynamicViewServiceDrawsTheChosenColourAndElements() {
        val colour = dynamic(5)
        val holder = CanvasHolder()
        start(DynamicViewWallpaperService::class.java, holder)
        val drawn = shadowOf(presented(holder)).description
        assertTrue(drawn, drawn.contains("draw color $colour"))
        // The template's three stars.
        assertEquals(drawn, 3, Regex("Bitmap \\(\\d+ x \\d+\\) at").findAll(drawn).count())
    }

    @Test
    fun dynamicServiceTakesTheChosenColourAndElements() {
        val colour = dynamic(3)
        val holder = CanvasHolder()
        val engine = start(DynamicWallpaperService::class.java, holder)
        // Drawn with GL, which the host lacks: the GL view gets the engine's surface and holds what it draws.
        val view = ReflectionHelpers.getField<DynamicWallpaperEngine>(engine, "delegate")
        assertTrue(view in holder.mCallbacks)
        val clear = view.renderer.clearColor
        assertEquals(listOf(Color.red(colour), Color.green(colour), Color.blue(colour)), clear.take(3).map { Math.round(it * 255) })
        assertEquals(3, view.renderer.sprites.size)
    }

    @Test
    fun spatialViewServiceDrawsTheChosenColour() {
        val colour = spatial(2)
        val holder = CanvasHolder()
        start(SpatialViewWallpaperService::class.java, holder)
        val frame = shadowOf(presented(holder))
        assertTrue(frame.pathPaintHistoryCount > 0)
        for (i in 0 until frame.pathPaintHistoryCount) assertEquals(colour and 0xFFFFFF, frame.getDrawnPathPaint(i).color and 0xFFFFFF)
    }

    @Test
    fun spatialServiceDrawsTheChosenColour() {
        val colour = spatial(4)
        val holder = CanvasHolder()
        start(SpatialWallpaperService::class.java, holder).onVisibilityChanged(false)
        val frame = shadowOf(holder.frame)
        assertTrue(frame.pathPaintHistoryCount > 0)
        for (i in 0 until frame.pathPaintHistoryCount) assertEquals(colour and 0xFFFFFF, frame.getDrawnPathPaint(i).color and 0xFFFFFF)
    }

    @Test
    fun panoramaServiceDrawsTheChosenPhotoFollowingTheSensor() {
        val maker = makers.maker("Panorama") as PanoramaWallpaperMakerActivity
        (maker.binding as PanoramaBinding).leftImage.performClick()
        makers.pick(maker, makers.file("panorama.png", 0x4CAF50))
        makers.crop(maker)
        (maker.binding as PanoramaBinding).doneIV.performClick()
        setAs(maker)
        // The device's rotation sensor.
        val sensors = app.getSystemService(SensorManager::class.java)
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        shadowOf(sensors).addSensor(rotation)
        val holder = CanvasHolder()
        start(PanoramaWallpaperService::class.java, holder)
        val at = Regex("Bitmap at \\((-?\\d+),(-?\\d+)\\)")
        val level = at.find(shadowOf(holder.frame).description)!!.groupValues
        // Turned about its y axis: the roll moves the photo sideways.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, floatArrayOf(0f, 0.25f, 0f, 0.968f)).build())
        Thread.sleep(100)
        val tilted = at.find(shadowOf(holder.frame).description)!!.groupValues
        assertTrue("$level $tilted", level[1] != tilted[1] && level[2] == tilted[2])
    }

    @Test
    fun videoServicePlaysTheChosenVideo() {
        val video = video()
        assertPlays(video, (start(VideoWallpaperService::class.java) as VideoWallpaperEngine).player!!)
    }

    @Test
    fun videoViewServicePlaysTheChosenVideo() {
        val video = video()
        start(VideoViewWallpaperService::class.java)
        val view = makers.views((ShadowDialog.getLatestDialog() as Presentation).window!!.decorView).filterIsInstance<PlayerView>().single()
        assertPlays(video, view.player as ExoPlayer)
    }

    @Test
    fun parallaxServiceTakesTheChosenLayers() {
        val maker = makers.maker("Parallax") as ParallaxWallpaperMakerActivity
        maker.binding.labelText.performClick()
        makers.pick(maker, makers.file("layer.png", 0xE91E63))
        maker.binding.doneIV.performClick()
        setAs(maker)
        val holder = CanvasHolder()
        val engine = start(ParallaxWallpaperService::class.java, holder)
        settle(1)
        // Drawn with GL, which the host lacks: the GL view gets the engine's surface and holds the layers it draws.
        val view = ReflectionHelpers.getField<ParallaxSurfaceView>(engine, "delegate")
        assertTrue(view in holder.mCallbacks)
        // The template's layer and the picked one.
        assertEquals(2, view.renderer.layers.size)
    }
}
