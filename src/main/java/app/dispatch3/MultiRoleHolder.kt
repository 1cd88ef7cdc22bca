package app.dispatch3

import adsflags.FlagRegistry
import adsruntime.AdsRuntime
import adsutil.AdLogger
import adsutil.AdUtilities
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.BitmapDrawable
import android.os.BaseBundle
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.A_2
import animation.AnimationValue
import animation.CompositionParser
import animation.ParseResult
import binding.ViewRootProvider
import bitmap.BitmapResourceHolder
import bitmappool.BitmapCache
import com.syrovio.view.RatioCardView
import com.syrovio.view.RatioFrameLayout
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.ads.AI
import com.google.android.gms.internal.ads.BI
import com.google.android.gms.internal.ads.B_2
import com.google.android.gms.internal.ads.CI
import com.google.android.gms.internal.ads.Dr
import com.google.android.gms.internal.ads.FH
import com.google.android.gms.internal.ads.G3_2
import com.google.android.gms.internal.ads.Ha_2
import com.google.android.gms.internal.ads.MD
import com.google.android.gms.internal.ads.N_2
import com.google.android.gms.internal.ads.Oj
import com.google.android.gms.internal.ads.Pb_2
import com.google.android.gms.internal.ads.Qn
import com.google.android.gms.internal.ads.Ra_2
import com.google.android.gms.internal.ads.Rx
import com.google.android.gms.internal.ads.Uv
import com.google.android.gms.internal.ads.Ww
import com.google.android.gms.internal.ads.co
import com.google.android.gms.internal.ads.d6_2
import com.google.android.gms.internal.ads.ht
import com.google.android.gms.internal.ads.km
import com.google.android.gms.internal.ads.kt
import com.google.android.gms.internal.ads.nt
import com.google.android.gms.internal.ads.pt
import com.google.android.gms.internal.ads.qG
import com.google.android.gms.internal.ads.qI
import com.google.android.gms.internal.ads.rG
import com.google.android.gms.internal.ads.uG
import com.google.android.gms.internal.ads.vI
import com.google.android.gms.internal.ads.w7
import com.google.android.gms.internal.ads.yI
import com.google.android.gms.internal.ads.z7_2
import com.google.android.gms.internal.ads.zm
import decoration.Decoration
import dependency.DependencyInsertAdapter
import dynamic.WrappedObject
import encoding.EncodeOptions
import encoding.FileResourceEncoder
import engine.ResourceHolder
import app.threading.MainThreadExecutor
import frame.FrameInfo
import futures.SettableResult
import haptics.VibrationHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import keyed.KeyedSource
import lazyinit.LazyFactory
import logging.AnimationLogger
import media.MediaEventTarget
import mediation.MediationFailureListener
import mediationlog.MediationLogger
import operationstate.OperationState
import persistence.BoundQuery
import persistence.SqlDatabase
import providers.DeferredLoader
import rawsource.RawSource
import resourceutil.ResourceReader
import vibration.VibrationDefaults
import vibration.VibrationPreferences
import workstate.FailureState
import workstate.SuccessState
import workstate.WorkOperation

// Holds two role-dependent values; [kind] selects how the shared callbacks behave.
class MultiRoleHolder :
    VibrationPreferences,
    WorkOperation,
    ViewRootProvider,
    MediationFailureListener,
    Rx,
    ht,
    CI,
    FH,
    FileResourceEncoder {

    /**
     * Fixed at construction and never changed afterwards; getView, i and w switch on it to decide
     * how primary and secondary are cast and used.
     */
    val kind: Int
    /**
     * Its runtime type depends on the constructor and kind. Every method casts it unchecked, so
     * calling a method meant for a different role fails with ClassCastException.
     */
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * Kind 25 needs only a FrameInfo. Every other kind gets an A_2 and a SettableResult, and both
     * must be assigned before setState runs, because setState casts primary and secondary to
     * exactly those types.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            25 -> {
                primary = FrameInfo()
                secondary = null
            }
            else -> {
                primary = A_2()
                secondary = SettableResult()
                setState(WorkOperation.IN_PROGRESS)
            }
        }
    }

    /**
     * Leaves primary and secondary null, and the flag is not stored.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(source: KeyedSource) {
        this.kind = 5
        // The map is wrapped with Collections.synchronizedMap, so its individual get and put calls
        // lock on the wrapper.
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = source
    }

    constructor(value: AnimationValue) {
        this.kind = 25
        primary = FrameInfo()
        // getValue returns this object unchanged, so prepareStateForAxisDrawing always yields this
        // value whatever frame data it records.
        secondary = value
    }

    constructor(context: Context?, kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 23 keeps the raw context and leaves secondary null. getFactory treats that null
            // as "backend map not built yet".
            23 -> {
                secondary = null
                primary = context
            }
            else -> {
                // Mode 0 is Context.MODE_PRIVATE. The context must be non-null here, or the !!
                // throws.
                primary = context!!.getSharedPreferences(
                    "androidx.emoji2.emojipicker.preferences", 0)
                secondary = LazyFactory.create(DeferredLoader(this, 7))
            }
        }
    }

    /**
     * Generic form: stores the first argument as primary and the third as secondary, with the
     * middle integer as kind.
     */
    constructor(arg: Any?, entryCount: Int, obj2: Any?) {
        this.kind = entryCount
        primary = arg
        secondary = obj2
    }

    // Same as above with the two values passed in reverse order.
    constructor(arg: Any?, arg2: Any?, entryCount: Int, x: Boolean) {
        this.kind = entryCount
        primary = arg2
        secondary = arg
    }

    constructor(raw: RawSource, decorated: Decoration) {
        this.kind = 27
        primary = raw
        secondary = decorated
    }

    constructor(a: SqlDatabase) {
        this.kind = 4
        primary = a
        // getDependencies and hasCompletedAllPrerequisites read primary as this SqlDatabase.
        secondary = DependencyInsertAdapter(a, 0)
    }

    private fun onIgnoredError(e: Throwable) { }

    fun downstreamFormatChanged(mediaLoadData: vI) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // dispatch do not throw ConcurrentModificationException and only affect later calls. Each
        // BI pairs a listener (b) with the a value handed to Ww.g.
        for (listenerAndHandler in secondary as CopyOnWriteArrayList<BI>) {
            val listener: CI = listenerAndHandler.b
            val event = B_2(this, listener, mediaLoadData, 11)
            Ww.g(listenerAndHandler.a, event)
        }
    }

    fun loadCanceled(loadEventInfo: qI, mediaLoadData: vI) {
        for (listenerAndHandler in secondary as CopyOnWriteArrayList<BI>) {
            val listener: CI = listenerAndHandler.b
            // loadStarted, loadCompleted and loadCanceled differ only in the trailing number
            // passed to AI: 0, 1 and 2.
            val event = AI(this, listener, loadEventInfo, mediaLoadData, 2)
            Ww.g(listenerAndHandler.a, event)
        }
    }

    fun loadCompleted(loadEventInfo: qI, mediaLoadData: vI) {
        for (listenerAndHandler in secondary as CopyOnWriteArrayList<BI>) {
            val listener: CI = listenerAndHandler.b
            val event = AI(this, listener, loadEventInfo, mediaLoadData, 1)
            Ww.g(listenerAndHandler.a, event)
        }
    }

    // Returns null when the period is given but not part of the current timeline.
    fun resolvePeriod(periodId: yI?): Pair<*, *>? {
        // Performs a linear scan of info.c, comparing each entry's d with periodId.d and stopping
        // at the first match. A null periodId skips the scan and yields Pair(info.d, null).
        val info = primary as uG
        var resolved: yI? = null
        if (periodId != null) {
            var index = 0
            while (index < info.c.size) {
                if ((info.c[index] as yI).d == periodId.d) {
                    // The matched entry is only used for the comparison. The result is derived
                    // from periodId itself, combined with info.b and periodId.a.
                    resolved = periodId.a(Pair.create(info.b, periodId.a))
                    break
                }
                index++
            }
            if (resolved == null) {
                return null
            }
        }
        return Pair.create(info.d, resolved)
    }

    fun loadError(loadEventInfo: qI, mediaLoadData: vI, error: IOException, wasCanceled: Boolean) {
        for (listenerAndHandler in secondary as CopyOnWriteArrayList<BI>) {
            val listener: CI = listenerAndHandler.b
            // Uses the same qG type as r but with trailing number 1, while r passes 0.
            val event = qG(this, listener, loadEventInfo, mediaLoadData, error, wasCanceled, 1)
            Ww.g(listenerAndHandler.a, event)
        }
    }

    fun loadStarted(loadEventInfo: qI, mediaLoadData: vI) {
        for (listenerAndHandler in secondary as CopyOnWriteArrayList<BI>) {
            val listener: CI = listenerAndHandler.b
            val event = AI(this, listener, loadEventInfo, mediaLoadData, 0)
            Ww.g(listenerAndHandler.a, event)
        }
    }

    @Throws(IOException::class)
    fun fetchFromStream(
        context: Context,
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): ParseResult<*> {
        // A null content type defaults to JSON, so only the URL suffix can then select the zip or
        // gzip path.
        val type = contentType ?: "application/json"
        val isZip = type.contains("application/zip")
        val cache = primary as AnimationCache?
        val fileType: CacheFileType
        val result: ParseResult<*>
        // Zip is checked first, then gzip, and JSON is the fallback. The URL is cut at the first
        // "?", so "anim.lottie?v=2" becomes "anim.lottie" and is parsed as zip even when the
        // content type says JSON.
        if (!isZip && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed")
            && !url.split("?")[0].endsWith(".lottie")) {
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip")
                && !url.split("?")[0].endsWith(".tgs")) {
                AnimationLogger.debug()
                fileType = CacheFileType.JSON
                if (cacheKey != null && cache != null) {
                    // With a cache, the stream is first written to a temp file and parsed from
                    // that file under the url key. Without a cache key or a cache, the stream is
                    // parsed directly and the key passed is null.
                    val file = cache.writeTempFile(url, stream, fileType)
                    result = CompositionParser.parseJson(FileInputStream(file.absolutePath), url)
                } else {
                    result = CompositionParser.parseJson(stream, null)
                }
            } else {
                AnimationLogger.debug()
                fileType = CacheFileType.GZIP
                if (cacheKey != null && cache != null) {
                    val file = cache.writeTempFile(url, stream, fileType)
                    result = CompositionParser.parseJson(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = CompositionParser.parseJson(GZIPInputStream(stream), null)
                }
            }
        } else {
            AnimationLogger.debug()
            fileType = CacheFileType.ZIP
            if (cacheKey != null && cache != null) {
                val file = cache.writeTempFile(url, stream, fileType)
                result = CompositionParser.parseZip(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionParser.parseZip(context, ZipInputStream(stream), null)
            }
        }
        // Promote the temporary cache file once the animation parsed successfully.
        if (cacheKey != null && result.value != null && cache != null) {
            // Only runs after a non-null parse result, so a failed parse leaves the temp-named
            // file in place. The name comes from fileNameForUrl with the same file type and temp
            // flag, and ".temp" is removed from the path to get the final name.
            val fileName = AnimationCache.fileNameForUrl(url, fileType, true)
            val file = File(cache.parentDirectory(), fileName)
            val newPath = file.absolutePath.replace(".temp", "")
            val renamedFile = File(newPath)
            val renamed = file.renameTo(renamedFile)
            renamedFile.toString()
            AnimationLogger.debug()
            // A failed rename is only logged. The parsed result is still returned.
            if (!renamed) {
                AnimationLogger.warning("Unable to rename cache file " + file.absolutePath + " to " + renamedFile.absolutePath
                    + ".")
            }
        }
        return result
    }

    override fun getView(): View {
        when (kind) {
            // Kinds 6 and 7 hold a RatioCardView, and kind 8 holds a RatioFrameLayout. Any other
            // kind must hold a FrameLayout, or the cast throws.
            6 -> return primary as RatioCardView
            7 -> return primary as RatioCardView
            8 -> return primary as RatioFrameLayout
            else -> return primary as FrameLayout
        }
    }

    override fun encodeResource(a: Any?, file: File, options: EncodeOptions): Boolean {
        val resource = a as ResourceHolder<*>
        // The resource must wrap a BitmapDrawable. Its bitmap is rewrapped with the BitmapCache
        // from primary so that the encoder in secondary can handle it.
        val bitmapResource = BitmapResourceHolder((resource.get() as BitmapDrawable).bitmap, primary as BitmapCache)
        return (secondary as FileResourceEncoder).encodeResource(bitmapResource, file, options)
    }

    override fun d(windowIndex: Int, periodId: yI?, loadEventInfo: qI?, mediaLoadData: vI?) {
        // Events whose period is not found are dropped silently. d, m and p build rG with trailing
        // numbers 1, 2 and 0, and h uses B_2 with 9.
        val pair = resolvePeriod(periodId)
        if (pair != null) {
            val handler = (secondary as MediaEventTarget).handler as Dr
            val event = rG(this, pair, loadEventInfo, mediaLoadData, 1)
            (handler as Uv).b(event)
        }
    }

    override fun getDefaultVibrationDuration(): Int {
        val defaultDuration = VibrationDefaults.defaultDuration
        // The resource value must parse as a decimal integer, or parseInt throws
        // NumberFormatException.
        return Integer.parseInt(ResourceReader.getEffectiveSourceId(secondary as Resources, 2130903052, defaultDuration))
    }

    override fun vibrate(value: Int) {
        val helper = VibrationHelper.instance
        val duration = value.toLong()
        val vibrator = helper.vibrator
        // With no vibrator available the call does nothing.
        if (vibrator != null) {
            vibrator.vibrate(duration)
        }
    }

    override fun removePreference(key: String) {
        (primary as SharedPreferences).edit().remove(key).apply()
    }

    override fun h(windowIndex: Int, periodId: yI?, mediaLoadData: vI?) {
        val pair = resolvePeriod(periodId)
        if (pair != null) {
            val handler = (secondary as MediaEventTarget).handler as Dr
            val event = B_2(this, pair, mediaLoadData, 9)
            (handler as Uv).b(event)
        }
    }

    override fun i(o: Any?) {
        when (kind) {
            15 -> {
                val coVar = o as co
                (secondary as Oj).u(primary as View, coVar)
                return
            }
            16 -> {
                (o as km).I = true
                (secondary as zm).v.b(primary as String)
                return
            }
            else -> {
                val target: MD = ((secondary as d6_2).x as pt).c
                target.u1(nt(primary as kt, 0))
                return
            }
        }
    }

    // Resolves the backend factory registered for the given name in the service metadata.
    fun getFactory(name: String?): CctBackendFactory? {
        // Built lazily on the first call and cached in secondary. An empty map is cached as well,
        // so the metadata is read at most once per holder.
        if (secondary == null) {
            val context = primary as Context
            val bundle: BaseBundle? = try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA. Without it, metaData would not be
                    // filled in.
                    val serviceInfo = packageManager.getServiceInfo(ComponentName(context,
                        TransportBackendDiscovery::class.java), 128)
                    if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }
            val backends: Map<String, String>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            } else {
                val found = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Each metadata entry named "backend:<class>" lists names separated by commas.
                    // For example, the key "backend:Foo" with value " a, b,," maps "a" and "b" to
                    // "Foo". Blank entries are skipped, and the 8 characters removed are the
                    // "backend:" prefix.
                    if (value is String && key.startsWith("backend:")) {
                        for (entry in value.split(",")) {
                            val trimmed = entry.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                // When two keys list the same name, whichever key the bundle
                                // yields last wins, and bundle key order is not defined.
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            secondary = backends
        }
        // Unknown names, including null, return null without any reflection.
        val className = (secondary as Map<*, *>)[name] as String? ?: return null
        try {
            // Needs a public or accessible no-argument constructor. The listed reflection failures
            // are logged and produce null.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    override fun k_4(o: Any?): Any? {
        val database = o as SQLiteDatabase
        val owner = primary as Qn
        val contentValues = ContentValues()
        val ping = secondary as G3_2
        // Column event_state stores ping.b minus one, so a b of 1 is written as 0.
        contentValues.put("timestamp", ping.a)
        contentValues.put("gws_query_id", ping.c as String?)
        contentValues.put("url", ping.d as String?)
        contentValues.put("event_state", ping.b - 1)
        // The row is inserted before scheduling is attempted, so a scheduling failure still leaves
        // the ping buffered. The method always returns null.
        database.insert("offline_buffered_pings", null, contentValues)
        val utilities: AdUtilities = AdsRuntime.instance.utilities
        val context = owner.d
        val scheduler = AdUtilities.getOfflinePingScheduler(context)
        // When no scheduler is available, the insert stands alone and nothing is logged.
        if (scheduler != null) {
            try {
                scheduler.schedule(WrappedObject(context))
            } catch (e: RemoteException) {
                AdLogger.error("Failed to schedule offline ping sender.", e)
            }
        }
        return null
    }

    override fun getErrorMessage(errorCode: Int): String {
        val resources = secondary as Resources
        // Any negative code gets one fixed message. Zero and positive codes are formatted into a
        // second string.
        if (errorCode < 0) {
            return resources.getString(2132017810)
        }
        return resources.getString(2132017152, errorCode)
    }

    override fun m(windowIndex: Int, periodId: yI?, loadEventInfo: qI?, mediaLoadData: vI?) {
        val pair = resolvePeriod(periodId)
        if (pair != null) {
            val handler = (secondary as MediaEventTarget).handler as Dr
            val event = rG(this, pair, loadEventInfo, mediaLoadData, 2)
            (handler as Uv).b(event)
        }
    }

    override fun getVibrationDurationSetting(defaultVibrationDuration: String?): Int {
        val enabled = VibrationDefaults.enabled
        // The parameter is not consulted. The stored preference wins, and the resource value is
        // used only for the -1 sentinel.
        var prefVibration = (primary as SharedPreferences).getInt("pref_vibration_duration_settings", -1)
        // -1 means the setting is not initialized yet, so fall back to the default value.
        if (prefVibration == -1) {
            val defaultDuration = VibrationDefaults.defaultDuration
            prefVibration = Integer.parseInt(ResourceReader.getEffectiveSourceId(secondary as Resources, 2130903052, defaultDuration))
        }
        return prefVibration
    }

    override fun putIntPreference(value: Int, key: String) {
        (primary as SharedPreferences).edit()
            .putInt(key, value)
            .apply()
    }

    override fun p(windowIndex: Int, periodId: yI?, loadEventInfo: qI?, mediaLoadData: vI?) {
        val pair = resolvePeriod(periodId)
        if (pair != null) {
            val handler = (secondary as MediaEventTarget).handler as Dr
            val event = rG(this, pair, loadEventInfo, mediaLoadData, 0)
            (handler as Uv).b(event)
        }
    }

    override fun onMediationFailed(pb_2: Pb_2) {
        // The calls run in order s1, c1, then D. A RemoteException from any of them skips the rest
        // and is logged with an empty message.
        val listener = primary as Ha_2
        try {
            val canonicalName = (secondary as Ra_2).d.javaClass.canonicalName
            val code = pb_2.b
            val message = pb_2.e as String?
            MediationLogger.info(
                canonicalName + "failed to loaded mediation ad: ErrorCode = " + code
                    + ". ErrorMessage = " + message + ". ErrorDomain = " + (pb_2.c as String?)
            )
            listener.s1(pb_2.a())
            listener.c1(code, message)
            listener.D(code)
        } catch (e: RemoteException) {
            MediationLogger.error(
                "",
                e
            )
        }
    }

    override fun r(windowIndex: Int, periodId: yI?, loadEventInfo: qI?, mediaLoadData: vI?, error: IOException?, wasCanceled: Boolean) {
        val pair = resolvePeriod(periodId)
        if (pair != null) {
            val handler = (secondary as MediaEventTarget).handler as Dr
            val event = qG(this, pair, loadEventInfo, mediaLoadData, error, wasCanceled, 0)
            (handler as Uv).b(event)
        }
    }

    fun getDependencies(workSpecId: String?): ArrayList<String> {
        // One bind slot: the ID is bound to position 1, the only parameter.
        val acquire = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (workSpecId == null) {
            // With NULL bound, prerequisite_id=? is never true in SQL, so a null ID returns an
            // empty list.
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, workSpecId)
        }
        val __db = primary as SqlDatabase
        // The check runs before querying, so the query never starts when the database reports a
        // suspending transaction.
        __db.assertNotSuspendingTransaction()
        val _cursor = __db.query(acquire)
        try {
            val _result = ArrayList<String>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0))
            }
            return _result
        } finally {
            // The cursor is closed and the statement released even when reading throws, so the
            // acquired statement is always given back.
            _cursor.close()
            acquire.release()
        }
    }

    fun getValue(frameInfo: FrameInfo): Any? {
        // The frame argument is ignored, so the result depends only on what the constructor
        // stored.
        return secondary
    }

    fun prepareStateForAxisDrawing(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearKeyframeProgress: Float,
        interpolatedKeyframeProgress: Float,
        overallProgress: Float
    ): Any? {
        val frameInfo = primary as FrameInfo
        // All seven fields are overwritten on every call, so the shared FrameInfo holds only the
        // latest call's values.
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearKeyframeProgress = linearKeyframeProgress
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress
        frameInfo.overallProgress = overallProgress
        return getValue(frameInfo)
    }

    override fun getEncodeStrategy(options: EncodeOptions): Int {
        // Delegates unchanged to the wrapped encoder, so the strategy reported matches the encoder
        // that encodeResource uses.
        return (secondary as FileResourceEncoder).getEncodeStrategy(options)
    }

    override fun w(th: Throwable) {
        when (kind) {
            15 -> {
                val flag: w7 = z7_2.H4
                // Kind 15 reports the throwable only while the H4 flag reads true. Kind 16 ignores
                // it. Every other kind wraps it in N_2 with code 27 and sends it to the same MD
                // target that i uses.
                if (FlagRegistry.instance.reader.getValue(flag) as Boolean) {
                    AdsRuntime.instance.exceptionReporter.report("omid native display exp", th)
                }
                return
            }
            16 -> {
            }
            else -> {
                val target: MD = ((secondary as d6_2).x as pt).c
                target.u1(N_2(primary as kt, th, 27, false))
            }
        }
    }

    fun hasCompletedAllPrerequisites(workSpecId: String?): Boolean {
        // COUNT(*)=0 gives 1 when no prerequisite of this work spec is in a state other than 2.
        // For example, prerequisites in states 2 and 1 give a count of 1, so the result is false.
        // A null ID matches no rows, so the count is 0 and the result is true.
        val acquire = BoundQuery.acquire(1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
        if (workSpecId == null) {
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, workSpecId)
        }
        val __db = primary as SqlDatabase
        __db.assertNotSuspendingTransaction()
        val _cursor = __db.query(acquire)
        try {
            // An empty cursor is treated as false, although COUNT always returns one row.
            return if (_cursor.moveToFirst()) _cursor.getInt(0) != 0 else false
        } finally {
            _cursor.close()
            acquire.release()
        }
    }

    fun setState(state: OperationState) {
        val liveData = primary as A_2
        // Post to the main thread only when no value is already pending.
        val postTask = synchronized(liveData.a) {
            // The check and the store happen under the same lock, so concurrent callers post only
            // once. A later state replaces an earlier one that has not been delivered yet, and the
            // posted task sees only the newest.
            val pending = liveData.f === A_2.k
            liveData.f = state
            pending
        }
        if (postTask) {
            MainThreadExecutor.getInstance().postToMainThread(liveData.j)
        }
        // Only success and failure complete the SettableResult. Other states, such as IN_PROGRESS
        // from the constructor, update only the observable value.
        if (state is SuccessState) {
            (secondary as SettableResult).set(state)
        } else if (state is FailureState) {
            (secondary as SettableResult).setException(state.throwable)
        }
    }
}
