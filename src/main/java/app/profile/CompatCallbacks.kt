/*
 * Implements many small callback and factory interfaces in one class, and the constructor's
 * variant number changes behaviour only in get(). The working parts parse crash-settings JSON into
 * CrashSettings with defaults, log profile-installer result codes, create and recycle bitmaps,
 * build SHA-256 digest wrappers, and create started MediaCodec adapters. Many of the other
 * overrides are empty. The companion's createCodec is the first step of createCodecAdapter, and it
 * also holds helpers that build a color picker fragment and a main-activity intent.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaCodec
import android.net.wifi.WifiManager
import android.util.Log
import androidx.profileinstaller.ProfileInstaller
import app.util.BundleUtils
import app.codec.CodecBridge
import app.codec.CodecBridgeFactory
import app.codec.CodecSetup
import app.diagnostics.DiagnosticsListener
import app.factory.ObjectFactory
import app.image.BitmapStore
import app.inject.ValueProvider
import app.lifecycle.ReleaseHooks
import app.media.MediaDebug
import app.model.SessionSettings
import app.settings.CrashSettings
import app.settings.SettingsParser
import app.tasks.TaskCallback
import app.timing.ClockSource
import app.util.DigestHasher
import app.util.TimeProvider
import com.syrovio.wallpaper.ui.MainActivity
import com.google.android.gms.internal.ads.bH
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.Pair
import keyboard.ui.CodecAdapter
import org.json.JSONException
import org.json.JSONObject
import ui.colorpicker.ColorPickerFragment
import ui.keyboard.KeyboardConstants
import ui.keyboard.KeyboardListener

open class CompatCallbacks(private val variant: Int) : BitmapConsumer,
    BitmapStore, ValueProvider, ObjectFactory,
    DiagnosticsListener, TaskCallback,
    KeyboardListener, ReleaseHooks,
    CodecBridgeFactory, SettingsParser {

    /**
     * The Context constructor always fixes variant at 14, so get() on such an instance returns a
     * new ClockSource(0).
     */
    constructor(context: Context) : this(14) {

        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    }

    override fun onDiagnosticCompressed() {
        Log.d(PROFILE_INSTALLER_TAG, "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    @Throws(JSONException::class)
    override fun parseSettings(timeProvider: TimeProvider, jsonObject: JSONObject): CrashSettings {
        jsonObject.optInt("settings_version", 0)
        val cacheDuration = jsonObject.optInt("cache_duration", 60 * 60) // One hour
        val onDemandUploadRatePerMinute =
            jsonObject.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = jsonObject.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds =
            jsonObject.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a "session" object the count is read from an empty JSONObject and so takes the
        // default 8. Both branches give SessionSettings(8, 18) unless the session object supplies
        // its own max_custom_exception_events.
        val sessionData = if (jsonObject.has("session")) {
            val sessionAnalyticsJson = jsonObject.getJSONObject("session")
            SessionSettings(sessionAnalyticsJson.optInt("max_custom_exception_events", 8), 18)
        } else {
            // use defaults
            SessionSettings(JSONObject().optInt("max_custom_exception_events", 8), 18)
        }
        val featuresJson = jsonObject.getJSONObject("features")
        val features = bH(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false)
        )

        // An explicit expires_at is used as given. Otherwise expiry is now plus cacheDuration
        // seconds in milliseconds, so the default 3600 gives now + 3,600,000. The 1000L literal
        // makes the product a Long before it is added.
        return CrashSettings(
            if (jsonObject.has("expires_at")) {
                jsonObject.optLong("expires_at")
            } else {
                cacheDuration * 1000L + System.currentTimeMillis()
            },
            sessionData,
            features,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun createEmptyBitmap(
        width: Int,
        height: Int,
        config: Bitmap.Config?
    ): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun onProgress(percent: Int) {

    }

    override fun onComplete() {

    }

    override fun reportResult(resultCode: Int, extras: Serializable?) {
        // Codes not listed map to an empty string, and that empty message is still logged below.
        val stringResultCode = when (resultCode) {
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only these three failure codes log at error level, with extras attached as the
        // throwable. For them extras must be a Throwable or null, because it is cast.
        if (resultCode == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND
            || resultCode == ProfileInstaller.RESULT_IO_EXCEPTION
            || resultCode == ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            Log.e(PROFILE_INSTALLER_TAG, stringResultCode, extras as Throwable?)
        } else {
            Log.d(PROFILE_INSTALLER_TAG, stringResultCode)
        }

    }

    override fun get(): Any {
        // Variant 2 returns a fixed event-name string. Every other variant, including the 14 set
        // by the Context constructor, returns a new ClockSource(0).
        return when (variant) {
            2 -> {
                "com.google.android.datatransport.events"
            }

            else -> {
                ClockSource(0)
            }
        }
    }

    override fun setOnKeyListener(listener: KeyboardConstants) {
    }

    override fun onStart() {
        // Noop implementation
    }

    /**
     * SHA-256 is a required MessageDigest algorithm on Java platforms, so the catch only rewraps
     * the checked exception as an unchecked one.
     */
    override fun createDigest(): DigestHasher {
        try {
            return DigestHasher(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun onBitmapReady(bitmap: Bitmap, consumer: BitmapConsumer) {
    }

    override fun onFinish() {

    }

    override fun onRelease() {

    }

    @Throws(IOException::class)
    override fun createCodecAdapter(config: CodecSetup): CodecBridge {
        // Declared outside the try so the catch can release a codec that was created but then
        // failed to configure or start. If createCodec itself throws, codec stays null and nothing
        // is released. Every exception is rethrown.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(config)
            // configure must come before start in MediaCodec's state model. Each step sits in its
            // own named MediaDebug section so the two can be told apart in traces.
            MediaDebug.beginSection("configureCodec")
            codec.configure(config.mediaFormat, config.surface, config.crypto, 0)
            MediaDebug.endSection()
            MediaDebug.beginSection("startCodec")
            codec.start()
            MediaDebug.endSection()
            return CodecAdapter(codec)
        } catch (e: Exception) {
            codec?.release()
            throw e
        }
    }

    /**
     * Always returns null, whatever the task's outcome.
     */
    override fun onTaskResult(task: Task<*>?): Any? {
        return null
    }

    companion object {
        private const val PROFILE_INSTALLER_TAG = "ProfileInstaller"

        /**
         * Instantiates the codec by the exact name in config.codecInfo, and the trace section
         * label carries that name.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: CodecSetup): MediaCodec {
            val codecName = config.codecInfo.name
            MediaDebug.beginSection("createCodec:" + codecName)
            val codec = MediaCodec.createByCodecName(codecName)
            MediaDebug.endSection()
            return codec
        }

        @JvmStatic
        fun newGalleryFragment(origin_color: Int): ColorPickerFragment {
            val fragment = ColorPickerFragment()
            fragment.arguments = BundleUtils.bundleOf(Pair("origin_color", null), Pair("show_gallery", false))
            return fragment
        }

        @JvmStatic
        fun createMainIntent(context: Context, target: String): Intent {
            return Intent(context, MainActivity::class.java).putExtra("target", target)
        }
    }
}
