/*
 * Implements another group of callback interfaces, and variant only changes how bindSource feeds a
 * MediaMetadataRetriever. With 5 it uses an asset descriptor with offset and length, otherwise a
 * parcel descriptor. The class writes a GIF drawable's raw buffer to a file, acts as a DRM manager
 * that grants no working sessions, and picks between an asynchronous codec adapter and
 * CompatCallbacks' synchronous one. It also recomputes CardView shadow padding and logs failed
 * settings tasks. The companion builds an alert dialog fragment from a message and request key.
 */
package app.profile

import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.cardview.widget.CardView
import app.card.CardDelegate
import app.codec.CodecBridge
import app.codec.CodecBridgeFactory
import app.codec.CodecSetup
import app.codec.async.AsyncCodecFactory
import app.defaults.SharedDefaults
import app.dialog.AlertDialogFragment
import app.drm.DrmEvents
import app.drm.DrmFailure
import app.drm.DrmManager
import app.drm.DrmNotSupportedException
import app.drm.DrmReference
import app.drm.DrmSessionHandle
import app.drm.FailedDrmSession
import app.encode.EncodeOptions
import app.encode.FileEncoder
import app.factory.TaskTransformer
import app.format.MimeTypeUtil
import app.format.TrackFormat
import app.gif.AnimatedDrawable
import app.gif.FrameSource
import app.io.BufferFiles
import app.lifecycle.ListenerRegistry
import app.lifecycle.SessionHooks
import app.lifecycle.StartListener
import app.match.CodeMatcher
import app.media.ColorFormats
import app.media.MediaDebug
import app.playback.PlaybackId
import app.resource.ResourceHandle
import app.shape.PaddingMath
import app.shape.RoundedBackground
import app.tasks.TaskCallback
import app.tasks.TaskListener
import app.tasks.util.TaskUtils
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.android.gms.tasks.Task
import java.io.File
import java.io.IOException
import kotlin.math.ceil

class MediaCallbacks(private val variant: Int) : AppsFlyerRequestListener,
    app.inject.ValueProvider, TaskCallback, TaskTransformer, TaskListener,
    FileEncoder, CodeMatcher, ListenerRegistry, SessionHooks,
    DrmManager, CodecBridgeFactory {

    companion object {
        @JvmStatic
        fun newAlertDialog(message: String, requestKey: String?): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            val bundle = Bundle()
            bundle.putString("message", message)
            bundle.putString("negative_text", null)
            bundle.putString("positive_text", null)
            bundle.putString("request_key", requestKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reservation always returns DrmReference.NONE, whatever the format.
     */
    override fun reserveSession(events: DrmEvents?, format: TrackFormat?): DrmReference {
        return DrmReference.NONE
    }

    override fun onPrepare() {
    }

    /**
     * data must be a ResourceHandle wrapping an AnimatedDrawable whose frame loader is a
     * FrameSource, or the casts throw. The decoder's buffer is written out unchanged through a
     * read-only view.
     */
    override fun encodeToFile(data: Any?, file: File, options: EncodeOptions?): Boolean {
        val drawable = (data as ResourceHandle<*>).get() as AnimatedDrawable
        val frameSource = drawable.state.frameLoader as FrameSource
        val frameSequence = frameSource.decoder.buffer
        try {
            BufferFiles.write(frameSequence.asReadOnlyBuffer(), file)
            return true
        } catch (e: IOException) {
            // Level 5 is Log.WARN, so the warning appears only when the GifEncoder tag allows that
            // level. The failure is reported as false either way.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }

            return false
        }
    }

    override fun removeListener(listener: StartListener) {
        // Noop implementation.
    }

    /**
     * A format without DRM data gets no session (null). Any format with DRM data gets a session
     * that has already failed with DrmNotSupportedException and code 6001.
     */
    override fun openSession(events: DrmEvents?, format: TrackFormat): DrmSessionHandle? {
        val drmData = format.drmData
        return if (drmData == null) null else FailedDrmSession(DrmFailure(DrmNotSupportedException(), 6001))
    }

    /**
     * Returns 1 for a format carrying DRM data and 0 for a clear one, which matches how
     * openSession splits the two cases.
     */
    override fun cryptoTypeOf(format: TrackFormat): Int {
        val drmData = format.drmData
        return if (drmData != null) 1 else 0
    }

    override fun onShutdown() {
        // Ignored
    }

    override fun get(): Any {
        return SharedDefaults.instance
    }

    override fun accepts(code: Int): Boolean {
        throw NullPointerException()
    }

    /**
     * With variant 5 source must be an AssetFileDescriptor, otherwise a ParcelFileDescriptor, or
     * the cast throws.
     */
    override fun bindSource(retriever: MediaMetadataRetriever, source: Any?) {
        when (variant) {
            5 -> {
                val assetFileDescriptor = source as AssetFileDescriptor
                retriever.setDataSource(
                    assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset,
                    assetFileDescriptor.length
                )
            }

            else -> {
                retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
            }
        }
    }

    /**
     * The listener is started at once and not kept, so removeListener has nothing to remove.
     */
    override fun addListener(listener: StartListener) {
        listener.onLifecycleStart()
    }

    override fun setPlayback(looper: Looper, playbackId: PlaybackId) {

    }

    @Throws(IOException::class)
    override fun createCodecAdapter(config: CodecSetup): CodecBridge {
        // On SDK 31 and above this builds an asynchronous adapter keyed by the track type derived
        // from the format's MIME type. Below that it delegates to a CompatCallbacks(19), which
        // creates, configures and starts a synchronous codec.
        val sdkInt = ColorFormats.sdkInt
        return if (sdkInt >= 23 && sdkInt >= 31) {
            val trackType = MimeTypeUtil.trackTypeOf(config.format.mimeType)
            MediaDebug.logInfo("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + ColorFormats.trackTypeName(trackType))
            AsyncCodecFactory(trackType).createCodecAdapter(config)
        } else {
            CompatCallbacks(19).createCodecAdapter(config)
        }
    }

    /**
     * Elevation is stored as the background's padding. The background is recomputed and redrawn
     * only when the elevation or either CardView flag differs from what it holds. Shadow padding
     * is zero unless compat padding is on. In that case the insets come from PaddingMath, are
     * rounded up (3.2 becomes 4) and are applied the same on opposite sides.
     */
    fun updateElevation(delegate: CardDelegate, elevation: Float) {
        val background = delegate.background as RoundedBackground
        val cardView = delegate.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        if (elevation != background.padding || background.compatPadding != useCompatPadding || background.preventOverlap != preventCornerOverlap) {
            background.padding = elevation
            background.compatPadding = useCompatPadding
            background.preventOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        if (!cardView.useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
        } else {
            val currentBackground = delegate.background as RoundedBackground
            val padding = currentBackground.padding
            val radius = currentBackground.radius
            val horizontal = ceil(PaddingMath.horizontal(padding, radius, cardView.preventCornerOverlap).toDouble()).toInt()
            val vertical = ceil(PaddingMath.vertical(padding, radius, cardView.preventCornerOverlap).toDouble()).toInt()
            delegate.setShadowPadding(horizontal, vertical, horizontal, vertical)
        }
    }

    override fun onError(error_code: Int, errorDesc: String) {
    }

    override fun onSuccess() {
    }

    override fun transform(value: Any?): Task<*> {
        // The cast only checks that value is a Void or null, and the result is always a task
        // already completed with true.
        value as Void?
        return TaskUtils.completed(true)
    }

    override fun encodeModeFor(options: EncodeOptions?): Int {
        // Every option set, including null, maps to mode 1.
        return 1
    }

    override fun onTaskResult(task: Task<*>?): Any? {
        // task must be non-null, because !! throws otherwise. When l() is false the task's
        // exception is logged, and null is returned in both cases.
        if (!task!!.l()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null

    }
}
