/*
 * Routes callbacks from many unrelated sources through one class: ad paid events, activity and
 * fragment results, input-method content commits, display changes, session event encoding, task
 * continuations and completion signals. Each instance holds only an immutable target object and an
 * integer kind, and no other state is shared between calls. Methods that several callers use
 * switch on kind to choose how to cast target and what to do, with an else branch for any unlisted
 * kind. The other methods ignore kind and cast target to one fixed type. An instance must
 * therefore be built with a target whose runtime type matches the branch its kind selects, or the
 * cast throws ClassCastException.
 */
package app.dispatch

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.RemoteException
import android.support.v4.media.session.b_2
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.Z_2
import actions.SimpleAction
import adsapi.AdResponseInfo
import adsapi.PaidEventListener
import adsclient.ResponseInfoParcel
import adshow.AdShowManager
import adslog.Logger2
import app.util.AppCoroutineScope
import app.ads2.AdViewItem
import com.syrovio.zallerio.ui.detail.ZalleRioDetailActivity
import com.syrovio.zallerio.ui.detail.ZalleRioDialogDetailActivity
import com.syrovio.keyboard.data.model.Image
import com.syrovio.keyboard.ui.maker.dynamic.DynamicKeyboardMakerActivity
import com.syrovio.keyboard.ui.maker.led.LedKeyboardMakerActivity
import com.syrovio.maker.config.ImageArt
import com.syrovio.parallax.image.model.Layer
import com.syrovio.parallax.image.model.Power
import com.syrovio.wallpaper.data.model.Lock
import com.syrovio.wallpaper.ui.maker.color.ColorWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.parallax.ParallaxWallpaperMakerActivity
import com.google.android.gms.internal.ads.Nc
import com.google.android.gms.internal.ads.Sc
import com.google.android.gms.internal.ads.T5_2
import com.google.android.gms.internal.ads.V9_2
import com.google.android.gms.internal.ads.cv
import com.google.android.gms.internal.ads.wb_2
import com.google.android.gms.tasks.Task
import contentinput.CommitContentListener
import continuation.TaskContinuation
import app.zallerio.ui.ZalleRioListFragment
import coreview.ContentBuilder
import coreview.ContentBuilderImpl
import coreview.ContentReceiver
import defaults.DefaultTarget
import kotlinx.coroutines.launch
import display.DisplayChangeListener
import editorads.EditorAdManager
import entries.StoredEntry
import extractor.StreamMetadata
import extractor.TimestampConverter
import fetch.FetchRequest
import app.fonts.filter.FontSelectionFilter
import fontstate.ZalleRioState
import app.zallerio.storage.SaveFontJsonCoroutine
import app.elralin.AdShowWrapper
import info.ShowInfoActivity
import inputcontent.InputContentInfoImpl
import interstitial.FullScreenAd
import keyboard.maker.ui.KeyboardEditorBaseActivity
import launcher.KeyboardDetailLauncher
import app.ui.binding.ArtMakerEditorBinding
import app.ui.binding.ArtMakerItemBinding
import makerext.MakerViewExtensions
import mediacommon.MediaLog
import mediacommon.MediaUtil
import nativeads.NativeAdLoadedListener
import nativeitem.NativeAdItem
import app.ads.loader.NativeAdLoader
import revenue.CategoryViewHolderFactory
import revenue.CompletionListener
import sessions.SessionEvent
import sessions.SessionEvents
import shared.SharedHolder
import taskhelper.TaskHelper
import transform.ValueTransformer
import video.FrameReleaseHelper
import videopicker.VideoPickerFragment

/**
 * Single listener that serves many callback types; [kind] selects the behaviour
 * and [target] is the object the callback acts on.
 */
class MultiplexListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : CompletionListener, FragmentResultListener, ActivityResultCallback<Any?>, TimestampConverter, PaidEventListener,
    CommitContentListener, TaskContinuation, SimpleAction, ValueTransformer, NativeAdLoadedListener,
    DisplayChangeListener {

    /**
     * Uses DefaultTarget.instance with kind 29. No when in this class lists 29, so every
     * kind-switched method takes its else branch for such an instance.
     */
    constructor() : this(DefaultTarget.instance, 29)

    /**
     * Each branch gets the ad name, the ad object and its ad unit id from target, then tries to
     * read a response-info parcel. A RemoteException is logged and leaves the parcel null. The
     * result is still reported through CategoryViewHolderFactory.logPaidEvent, so the paid event
     * is logged even when the details cannot be fetched.
     */
    override fun onPaidEvent(adValue: cv) {
        when (kind) {
            12 -> {
                val wrapper = target as AdShowWrapper
                val adName = wrapper.adName
                val ad = wrapper.loadedAd as T5_2
                val adUnitId = ad.b
                // The try is an expression, so the catch branch supplies null as the parcel value
                // instead of rethrowing.
                val parcel: ResponseInfoParcel? = try {
                    ad.a.c()
                } catch (e: RemoteException) {
                    Logger2.warn("#007 Could not call remote method.", e)
                    null
                }
                CategoryViewHolderFactory.logPaidEvent(adName, adValue, ad, adUnitId, AdResponseInfo(parcel).describe())
            }
            14 -> {
                val item = target as AdViewItem
                val adName = item.adName
                val adView = item.adView
                val adUnitId = adView.adUnitId
                // Only this branch takes response info straight from the ad view. A null there
                // becomes a null description through the safe call.
                val responseInfo = adView.responseInfo
                CategoryViewHolderFactory.logPaidEvent(adName, adValue, adView, adUnitId, responseInfo?.describe())
            }
            17 -> {
                val wrapper = target as AdShowWrapper
                val adName = wrapper.adName
                val ad = wrapper.loadedAd as FullScreenAd
                val adUnitId = (ad as V9_2).d
                // The parcel starts as null and is only replaced when the manager exists and the
                // remote call succeeds. A missing manager and a failed call therefore look the
                // same to the logger.
                var parcel: ResponseInfoParcel? = null
                try {
                    val manager = (ad as V9_2).c
                    if (manager != null) {
                        parcel = manager.getResponseInfoParcel()
                    }
                } catch (e: RemoteException) {
                    Logger2.warn("#007 Could not call remote method.", e)
                }
                CategoryViewHolderFactory.logPaidEvent(adName, adValue, ad, adUnitId, AdResponseInfo(parcel).describe())
            }
            19 -> {
                val item = target as NativeAdItem
                val adName = item.adName
                val adUnitId = item.adUnitId.value
                val nativeAd = item.nativeAd
                val parcel: ResponseInfoParcel? = try {
                    (nativeAd as wb_2).a.e()
                } catch (e: RemoteException) {
                    Logger2.error("", e)
                    null
                }
                // Unlike the other branches, a null parcel here yields a null description instead
                // of AdResponseInfo(null).describe().
                val responseInfo = if (parcel != null) AdResponseInfo(parcel) else null
                CategoryViewHolderFactory.logPaidEvent(adName, adValue, nativeAd, adUnitId, responseInfo?.describe())
            }
            22 -> {
                val wrapper = target as AdShowWrapper
                val ad = wrapper.loadedAd as Sc
                var parcel: ResponseInfoParcel? = null
                try {
                    val service = ad.b
                    if (service != null) {
                        parcel = service.f()
                    }
                } catch (e: RemoteException) {
                    Logger2.warn("#007 Could not call remote method.", e)
                }
                // The description is built before the ad unit id is read, and loadedAd is cast to
                // Sc a second time for the logging call.
                val responseInfo = AdResponseInfo(parcel).describe()
                val loadedAd = wrapper.loadedAd as Sc
                val adUnitId = loadedAd.a
                CategoryViewHolderFactory.logPaidEvent(wrapper.adName, adValue, loadedAd, adUnitId, responseInfo)
            }
            else -> {
                val wrapper = target as AdShowWrapper
                val adName = wrapper.adName
                val ad = wrapper.loadedAd as Nc
                val adUnitId = ad.a
                var parcel: ResponseInfoParcel? = null
                try {
                    val service = ad.b
                    if (service != null) {
                        parcel = service.f()
                    }
                } catch (e: RemoteException) {
                    Logger2.warn("#007 Could not call remote method.", e)
                }
                CategoryViewHolderFactory.logPaidEvent(adName, adValue, ad, adUnitId, AdResponseInfo(parcel).describe())
            }
        }
    }

    /**
     * For kind 18 the session event is encoded to a string, logged under the EventGDTLogger tag,
     * and returned as its UTF-8 bytes. For any other kind the input is returned unchanged.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            18 -> {
                val event = o as SessionEvent
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                Log.d("EventGDTLogger", "Session Event: $encoded")
                encoded.toByteArray(Charsets.UTF_8)
            }
            else -> o
        }
    }

    override fun onNativeAdLoaded(nativeAd: wb_2) {
        // Wraps the loaded ad together with the loader's own name and ad unit id, so anyone
        // receiving the published item can tell which loader produced it.
        val loader = target as NativeAdLoader
        loader.publish(NativeAdItem(nativeAd, loader.adName, loader.adUnitId))
    }

    /**
     * Target holds the JSON text of the entry. Nothing happens unless success is true.
     */
    override fun onComplete(success: Boolean) {
        val json = target as String?
        if (success) {
            try {
                // Any exception from parsing or storing is swallowed, so a malformed entry is
                // dropped without notice.
                val entry = StoredEntry(json)
                // Only entries with both primary and secondary set are stored, keyed by their id,
                // with entry.toString() as the stored value.
                if (entry.primary != null && entry.secondary != null) {
                    KeyboardDetailLauncher.store(entry.id, entry.toString())
                }
            } catch (e: Exception) {
                // Entries that cannot be parsed are skipped.
            }
        }
    }

    override fun onCommitContent(info: SharedHolder, flags: Int, extras: Bundle?): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var bundle = extras
        // Bit 1 asks for a read-URI permission grant on the committed content.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (info.impl as InputContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo = (info.impl as InputContentInfoImpl).getInputContentInfo() as Parcelable
            // Copies the caller's extras with the Bundle copy constructor rather than writing into
            // them. A new empty Bundle is created when no extras were given.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val impl = info.impl as InputContentInfoImpl
        val clip = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        // Source 2: content comes from the input method.
        val builder: ContentBuilder
        // From SDK 31 a SharedHolder is used as the builder. Below that, ContentBuilderImpl
        // receives the clip and source fields directly. Both paths get the same link URI and
        // extras afterwards.
        if (sdkInt >= 31) {
            builder = SharedHolder(clip, 2)
        } else {
            val builderImpl = ContentBuilderImpl()
            builder = builderImpl
            builderImpl.clip = clip
            builderImpl.flags = 2
        }
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(bundle)
        val payload = builder.build()
        // The commit counts as handled only when performReceiveContent returns null for the target
        // view. Any other return value gives false.
        return ContentReceiver.performReceiveContent(target as View, payload) == null
    }

    override fun perform() {
        val operation = target as Z_2
        operation.a()
    }

    /**
     * Converts microseconds to a sample index, multiplying before dividing so no precision is
     * lost. Example: 500000 us at 44100 Hz gives 500000 * 44100 / 1000000 = 22050, which is then
     * clamped to the range 0 to totalSamples - 1.
     */
    override fun timeUsToTarget(timeUs: Long): Long {
        val metadata = target as StreamMetadata
        return MediaUtil.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        val helper = target as FrameReleaseHelper
        val offset: Long
        if (display != null) {
            // Vsync duration is one second in nanoseconds divided by the refresh rate. At 60 Hz
            // that is 16666666 ns, and the offset below is 80 percent of it: 16666666 * 80 / 100 =
            // 13333332 ns.
            helper.vsyncDurationNs = (1E09 / display.refreshRate).toLong()
            offset = helper.vsyncDurationNs * 80L / 100L
        } else {
            MediaLog.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // When no display is available, the duration and the offset both receive the same
            // fixed value instead of computed ones.
            offset = -9223372036854775807L
            helper.vsyncDurationNs = -9223372036854775807L
        }
        helper.vsyncOffsetNs = offset
    }

    /**
     * Kinds 5 and 7 receive a nullable Uri from a picker and do nothing when it is null. All other
     * kinds receive an ActivityResult and finish their activity only on RESULT_OK.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            5 -> {
                val uri = result as Uri?
                val activity = target as ParallaxWallpaperMakerActivity
                if (uri != null) {
                    // The new layer starts with a Power of zero on both axes.
                    val layer = Layer(uri.toString(), Power(0.0f, 0.0f))
                    val makerView = (activity.binding!! as ArtMakerEditorBinding).makerView
                    MakerViewExtensions.addArt(makerView, ImageArt(layer.url, ImageView.ScaleType.CENTER_CROP.ordinal), 0, 30)
                    val adapter = activity.layerAdapter
                    // The new layer is appended, and the last index is then selected. Example:
                    // with two existing layers the list grows to three and index 2 is selected,
                    // and that position is passed on to the layer recycler.
                    val layers = adapter.currentList + layer
                    adapter.setLayers(layers)
                    adapter.selectLayer(layers.size - 1)
                    val binding = activity.binding!! as ArtMakerEditorBinding
                    binding.layerRecycler.h0(adapter.selectedPosition)
                    activity.updatePreview()
                }
            }
            7 -> {
                val uri = result as Uri?
                val fragment = target as VideoPickerFragment
                if (uri != null) {
                    // The picked URI is applied as an image with the VIDEO lock.
                    fragment.applyImage(Image(uri.toString(), lock = Lock.VIDEO))
                }
            }
            // A result code of -1 means RESULT_OK.
            8 -> {
                val activityResult = result as ActivityResult
                val activity = target as ZalleRioDetailActivity
                if (activityResult.resultCode == -1) {
                    activity.finish()
                }
            }
            9 -> {
                val activityResult = result as ActivityResult
                val activity = target as ZalleRioDialogDetailActivity
                if (activityResult.resultCode == -1) {
                    activity.finish()
                }
            }
            20 -> {
                val activityResult = result as ActivityResult
                val activity = target as DynamicKeyboardMakerActivity
                if (activityResult.resultCode == -1) {
                    activity.finish()
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                val activity = target as LedKeyboardMakerActivity
                if (activityResult.resultCode == -1) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Kinds 3 and 10 and the else branch act only when the bundle's "result" equals -1.
     * Bundle.getInt returns 0 for a missing key, so an absent result is ignored.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            3 -> {
                val activity = target as ShowInfoActivity
                if (bundle.getInt("result") == -1) {
                    // The ad is shown before the activity finishes.
                    AdShowManager.instance.showAd(activity)
                    activity.finish()
                }
            }
            4 -> {
                val activity = target as ColorWallpaperMakerActivity
                // A missing "color" entry falls back to -1, and that value is added like any other
                // color.
                val color = bundle.getInt("color", -1)
                activity.colors.add(color)
                val colors = activity.colors
                activity.adapter.setColors(colors)
                val binding = activity.binding!! as ArtMakerItemBinding
                binding.artMakerView.applyColors(colors.toIntArray(), activity.orientation)
                val itemBinding = activity.binding!! as ArtMakerItemBinding
                // The right image is enabled only once more than one color exists. After the first
                // color it stays disabled; after the second it becomes enabled.
                itemBinding.rightImage.isEnabled = colors.size > 1
                activity.updatePreview()
            }
            10 -> {
                val fragment = target as ZalleRioListFragment
                if (bundle.getInt("result") == -1) {
                    val applicationContext = fragment.a0().applicationContext
                    val zalleRio = ZalleRioState.current
                    // The current state is published to FontSelectionFilter before the save
                    // starts. The save itself runs on AppCoroutineScope.dispatcher, and the toast
                    // is requested without waiting for it to finish.
                    FontSelectionFilter.zalleRio = zalleRio
                    AppCoroutineScope.instance.launch(
                        AppCoroutineScope.dispatcher,
                        block = SaveFontJsonCoroutine(applicationContext, zalleRio, null)
                    )
                    b_2.showToast(2132017782, fragment)
                }
            }
            else -> {
                val activity = target as KeyboardEditorBaseActivity
                if (bundle.getInt("result") == -1) {
                    EditorAdManager.instance.showAd(activity)
                    activity.finish()
                }
            }
        }
    }

    /**
     * The incoming value is ignored. The continuation task always comes from TaskHelper for the
     * FetchRequest held in target.
     */
    override fun then(value: Any?): Task<*> {
        return TaskHelper.taskFor(target as FetchRequest)
    }
}
