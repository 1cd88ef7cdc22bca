/*
 * Packs many unrelated roles into one object: each constructor picks a kind code and fills the two
 * untyped slots, and each method casts those slots to the types its own role needs. A method
 * called on a holder built for a different role therefore fails with ClassCastException or works
 * on the wrong objects. The roles shown include an integer setting backed by SharedPreferences, an
 * install-referrer callback, a span collector for text, view-binding roots, flow collection,
 * Room-style queries, loading a ConstraintSet from XML, fragment lifecycle dispatch, a key=value
 * string builder, and a persisted installation JSON file guarded by a cross-process file lock.
 * Only toString, getRoot and collect switch on kind themselves; every other method trusts the
 * caller to have picked the matching holder.
 */
package app.core

import appconfig.AppSettings
import availability.SingletonHolder
import app.binding.base.ViewSource
import checks.Preconditions
import combine.FlowCombiner
import app.inspector.ConfigManager
import app.inspector.ConfigRegistry
import constraint.ConstraintHolder
import constraint.ConstraintSet
import constraint.CustomAttributeParser
import app.fensatix.FensaTix
import database.LocalDatabase
import database.RoomStatement
import ads.DefaultsSingleton
import app.common.holder.DictionaryException
import app.common.holder.TypedHolder
import emoji.SpanHolder
import emoji.picker.EmojiPickerView2
import enums.RegistrationStatus
import events.EventListener
import app.analytics.autoevents.FacebookContext
import firebase.InstallationContext
import app.flow.channel.AppDataStore
import app.flow.channel.ChunkedFlowLambda
import app.flow.channel.DataStoreUtils
import app.flow.channel.FlowCollector
import graphics.Bound
import installations.InstallationRecord
import installationsapi.InstallationsProvider
import maps.MapUtils
import messaging.MessengerCompat
import records.PreferenceRecord
import records.RecordWriter
import services.ServiceLocator
import settings.DebugFlags
import settings.KeyedComponent
import tasks.TaskCallback
import tasks.TaskConfig
import tasks.TaskOptions
import tasks.TaskScheduler
import ads.template.NativeAdTemplateType
import text.HashCombiner
import app.keyboard.util.KeyboardThemeHelper

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.cardview.widget.CardView
import androidx.emoji2.text.p
import androidx.emoji2.text.w_2
import androidx.emoji2.text.x_2
import androidx.emoji2.text.z_2
import androidx.fragment.app.B_2
import androidx.fragment.app.L
import androidx.fragment.app.u_2
import androidx.lifecycle.Y_2

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.syrovio.view.RatioCardView
import com.syrovio.view.RatioFrameLayout
import com.syrovio.view.RatioImageView
import com.google.android.gms.internal.ads.J5_2

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

/** Holder whose two slots, [data] and [owner], are interpreted according to [kind]. */
class MultiRoleHolder(
    @JvmField var data: Any?,
    @JvmField val kind: Int,
    @JvmField var owner: Any?
) : EventListener, KeyedComponent, InstallReferrerStateListener, AppDataStore, ViewSource, p {

    /**
     * Kind 19 gets an empty SparseIntArray plus the SingletonHolder instance. Every other kind
     * value takes the else branch, so kind is stored as passed but the slots hold a LinkedHashMap
     * of 13 integer codes to native ad templates, with DefaultsSingleton as owner. Insertion order
     * is kept, so iterating the map yields keys 1 to 4 and then 101 to 109; for example, key 101
     * maps to TEMPLATE_4.
     */
    constructor(kind: Int) : this(null, kind, null) {
        when (kind) {
            19 -> {
                val availability = SingletonHolder.INSTANCE
                this.data = SparseIntArray()
                this.owner = availability
            }
            else -> {
                val defaults = DefaultsSingleton.INSTANCE
                val map = LinkedHashMap<Any?, Any?>()
                MapUtils.put(map, 1, NativeAdTemplateType.TEMPLATE_0)
                MapUtils.put(map, 2, NativeAdTemplateType.TEMPLATE_1)
                MapUtils.put(map, 3, NativeAdTemplateType.TEMPLATE_2)
                MapUtils.put(map, 4, NativeAdTemplateType.TEMPLATE_3)
                MapUtils.put(map, 101, NativeAdTemplateType.TEMPLATE_4)
                MapUtils.put(map, 102, NativeAdTemplateType.TEMPLATE_5)
                MapUtils.put(map, 103, NativeAdTemplateType.TEMPLATE_6)
                MapUtils.put(map, 104, NativeAdTemplateType.TEMPLATE_7)
                MapUtils.put(map, 105, NativeAdTemplateType.TEMPLATE_8)
                MapUtils.put(map, 106, NativeAdTemplateType.TEMPLATE_9)
                MapUtils.put(map, 107, NativeAdTemplateType.TEMPLATE_10)
                MapUtils.put(map, 108, NativeAdTemplateType.TEMPLATE_11)
                MapUtils.put(map, 109, NativeAdTemplateType.TEMPLATE_12)
                this.data = map
                this.owner = defaults
            }
        }
    }

    /**
     * A two-stop gradient of kind 5: data holds the colours and owner holds positions 0.0 and 1.0.
     * The two arrays keep equal length, and index i in one pairs with index i in the other.
     */
    constructor(startColor: Int, endColor: Int) : this(
        intArrayOf(startColor, endColor), 5, floatArrayOf(
            0.0f,
            1.0f
        )
    )

    /**
     * The three-stop variant places the centre colour at 0.5, so the stops are 0.0, 0.5 and 1.0.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) : this(
        intArrayOf(startColor, centerColor, endColor), 5, floatArrayOf(
            0.0f,
            0.5f,
            1.0f
        )
    )

    /**
     * The flag takes no part in construction; both slots start null for the given kind.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind, null)

    /**
     * Builds a kind-2 holder for a dictionary header from the payload of typedHolder, which must
     * be a HashMap or the cast throws. The locale, version and dictionary entries are checked in
     * that order, so only the first missing one is reported in the DictionaryException. Only the
     * version string is kept, in owner, while data keeps the TypedHolder itself.
     */
    @Throws(DictionaryException::class)
    constructor(typedHolder: TypedHolder, appSettings: AppSettings?) : this(
        typedHolder, 2, null
    ) {
        // Each `as String?` cast throws ClassCastException, not DictionaryException, when the
        // entry is present but is not a String.
        val dictData = typedHolder.payload as HashMap<*, *>
        if (dictData["locale"] as String? == null) {
            throw DictionaryException(
                "Cannot create a FileHeader without a locale"
            )
        }
        val version = dictData["version"] as String?
            ?: throw DictionaryException("Cannot create a FileHeader without a version")
        if (dictData["dictionary"] as String? == null) {
            throw DictionaryException(
                "Cannot create a FileHeader without an ID"
            )
        }
        this.owner = version
    }

    /**
     * Kind 26 keeps the tapped emoji view in data and a popup in owner. The -2 sizes are
     * WRAP_CONTENT, so the popup sizes itself to the picker view, and the false argument leaves it
     * non-focusable.
     */
    constructor(context: Context, emojiPickerPopupView: EmojiPickerView2, clickedEmojiView: View) : this(
        clickedEmojiView, 26, null
    ) {
        this.owner = PopupWindow(emojiPickerPopupView, -2, -2, false)
    }

    /**
     * Kind 11 wraps the remote binder according to its interface descriptor, so exactly one slot
     * ends up non-null. A platform IMessenger goes into data as a Messenger, and the compat
     * descriptor goes into owner as a MessengerCompat. Any other descriptor is logged and rejected
     * with RemoteException. Reading the descriptor can itself throw RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) : this(null, 11, null) {
        val interfaceDescriptor = binder.interfaceDescriptor
        if ("android.os.IMessenger" == interfaceDescriptor) {
            this.data = Messenger(binder)
            this.owner = null
        } else {
            if ("com.google.android.gms.iid.IMessengerCompat" != interfaceDescriptor) {
                val descriptorText = interfaceDescriptor.toString()
                Log.w(
                    "MessengerIpcClient",
                    if (descriptorText.length != 0) "Invalid interface descriptor: " + descriptorText
                    else "Invalid interface descriptor: "
                )
                throw RemoteException()
            }
            this.owner = MessengerCompat(binder)
            this.data = null
        }
    }

    /**
     * Kind 0 keeps the EditText in data and the watcher it registers in owner. The editable
     * factory is one process-wide instance created with double-checked locking, so concurrent
     * constructors build it only once. A failed lookup of the DynamicLayout ChangeWatcher class is
     * swallowed, and the factory is still published with watcherClass left unset. Every EditText
     * wrapped this way shares that same factory.
     */
    constructor(editText: EditText) : this(editText, 0, null) {
        val watcher = EditTextWatcher(editText)
        this.owner = watcher
        editText.addTextChangedListener(watcher)
        if (SpannableEditableFactory.instance == null) {
            val lock: Any = SpannableEditableFactory.lock
            synchronized(lock) {
                if (SpannableEditableFactory.instance == null) {
                    val factory = SpannableEditableFactory()
                    try {
                        SpannableEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            SpannableEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    SpannableEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(SpannableEditableFactory.instance)
    }

    /**
     * Kind 28 holds a CopyOnWriteArrayList of B_2 entries in data and the fragmentManager argument
     * in owner. All the dispatch methods below read both slots in this shape.
     */
    constructor(fragmentManager: L?) : this(CopyOnWriteArrayList<B_2>(), 28, fragmentManager)

    /**
     * Kind 29 stores the ad component in data and the RequestManager in owner.
     */
    constructor(glide: com.bumptech.glide.RequestManager?, adComponent: J5_2?) : this(adComponent, 29, glide)

    /**
     * Kind 8 starts with an empty data slot. getPersistedInstallationFile fills it lazily with the
     * JSON file, and the InstallationContext in owner supplies the directory and the persistence
     * key.
     */
    constructor(app: InstallationContext?) : this(null, 8, app)

    /**
     * Kind 17 passes the very same LinkedHashSet instance to the TaskScheduler that it stores in
     * data. As a result, startIfNeeded sees whatever that scheduler keeps in the set.
     */
    constructor(
        app: InstallationContext?, installationsProvider: InstallationsProvider?, taskConfig: TaskConfig?,
        taskCallback: TaskCallback?, context: Context?, taskOptions: TaskOptions?,
        scheduledExecutorService: ScheduledExecutorService?
    ) : this(LinkedHashSet<Any?>(), 17, null) {
        this.owner = TaskScheduler(
            app, installationsProvider, taskConfig, taskCallback, context,
            data as LinkedHashSet<Any?>, taskOptions, scheduledExecutorService
        )
    }

    /**
     * Kind 18 collects "key=value" strings for toString, and owner supplies the class name printed
     * in front of them. The null check here is what keeps the `owner!!` in toString from failing
     * later.
     */
    constructor(instance: Any?) : this(ArrayList<String?>(), 18, instance) {
        Preconditions.checkNotNull(instance)
    }

    /**
     * The list form of the kind-5 gradient sizes both arrays by colors. positions must have at
     * least as many entries as colors, and any extra entries are ignored. Elements that are not
     * Int or Float throw ClassCastException. For example, colors [c0, c1] with positions [0f, 1f]
     * yields data [c0, c1] and owner [0.0, 1.0].
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) : this(
        IntArray(colors.size), 5, FloatArray(colors.size)
    ) {
        val size = colors.size
        for (index in 0 until size) {
            (this.data as IntArray)[index] = colors[index] as Int
            (this.owner as FloatArray)[index] = positions[index] as Float
        }
    }

    /**
     * The database goes in data, and owner gets a RecordWriter whose mode argument is 6 for kind
     * 16 and 1 for every other kind.
     */
    constructor(database: LocalDatabase?, kind: Int) : this(database, kind, null) {
        this.owner = if (kind == 16)
            RecordWriter(database, 6)
        else
            RecordWriter(database, 1)
    }

    /**
     * Reads a fixed preference key and ignores the key argument. A stored value wins; -1 marks
     * "unset" and falls back to the integer resource. For example, a stored 300 returns 300, and a
     * missing entry returns the resource value. A value that was explicitly stored as -1 can't be
     * told apart from a missing one. data must be SharedPreferences and owner must be Resources.
     */
    override fun readValue(key: String?): Int {
        val debugEnabled = DebugFlags.enabled
        val timeout = (this.data as SharedPreferences).getInt("pref_key_longpress_timeout", -1)
        return if (timeout == -1)
            (this.owner as Resources).getInteger(2131492871)
        else
            timeout
    }

    /**
     * Removing the entry makes readValue return the resource default, but only when key names the
     * same preference that readValue reads.
     */
    override fun writeDefaultValue(key: String?) {
        (this.data as SharedPreferences).edit().remove(key).apply()
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * readValue right after this call already sees the new value.
     */
    override fun writeValue(value: Int, key: String?) {
        (this.data as SharedPreferences).edit().putInt(key, value).apply()
    }

    /**
     * This is the same resource that readValue falls back to, so the default shown here and the
     * fallback value stay identical.
     */
    override fun readDefaultValue(): Int {
        val debugEnabled = DebugFlags.enabled
        return (this.owner as Resources).getInteger(2131492871)
    }

    /**
     * The integer is passed as the format argument of the string resource.
     */
    override fun getValueText(value: Int): String {
        return (this.owner as Resources).getString(2132017152, value)
    }

    override fun feedbackValue(value: Int) {}

    /**
     * data is cast to Context and owner to the String key, and the new value is forwarded to
     * ConfigManager.update. The method returns true without looking at the result.
     */
    override fun onEvent(value: String?): Boolean {
        val registry: ConfigRegistry? = ConfigManager.registry
        val configManager: ConfigManager? = ServiceLocator.instance.configManager
        ConfigManager.update(this.data as Context?, this.owner as String?, value)
        return true
    }

    /**
     * Pairs with acquireCrossProcessLock, which builds the kind-7 holder this method expects. The
     * inner finally closes the channel even when releasing the lock throws. An IOException from
     * either step is logged and swallowed, so the caller can't tell whether the release succeeded.
     */
    fun releaseFileLock() {
        try {
            try {
                (this.owner as FileLock).release()
            } finally {
                (this.data as FileChannel).close()
            }
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Kind 9 prints both Bound values. Kind 18 prints the simple class name of owner followed by
     * the collected entries; for example, owner of class Foo with entries ["a=1", "b=2"] gives
     * "Foo{a=1, b=2}". Every other kind uses the default Object text.
     */
    override fun toString(): String {
        return when (this.kind) {
            9 -> "Bounds{lower=" + (this.data as Bound?) + " upper=" + (this.owner as Bound?) + "}"
            18 -> {
                val sb = StringBuilder(100)
                sb.append(this.owner!!.javaClass.simpleName)
                sb.append('{')
                val list = this.data as ArrayList<*>
                val size = list.size
                for (index in 0 until size) {
                    sb.append(list[index] as String?)
                    // The separator is left out after the last entry, and an empty list prints
                    // just the braces.
                    if (index < size - 1) {
                        sb.append(", ")
                    }
                }
                sb.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * A response code of 0 means OK and 2 means the feature is not supported, as defined by the
     * Install Referrer library. Code 2 still marks the referrer as updated so it is not asked for
     * again, while any other failure code writes nothing. data must be the InstallReferrerClient,
     * and owner is cast to AppSettings.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Returns at once if FensaTix has flagged this instance.
        if (FensaTix.isObjectCrashing(this)) {
            return
        }
        val referrerClient = this.data as InstallReferrerClient
        try {
            if (responseCode != 0) {
                if (responseCode == 2) {
                    FacebookContext.getApplicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences", 0
                    ).edit().putBoolean(
                        "is_referrer_updated", true
                    ).apply()
                }
            } else {
                // If reading the details fails, the connection is closed and the method returns
                // before "is_referrer_updated" is set, so a later setup can try again.
                val response: ReferrerDetails = try {
                    referrerClient.installReferrer
                } catch (e: RemoteException) {
                    try {
                        referrerClient.endConnection()
                    } catch (ignored: Exception) {
                    }
                    return
                }
                val referrer: String? = response.installReferrer
                // Only referrers starting with "fb" or "facebook" are stored; for example, "fb123"
                // is saved and "utm_source=x" is not. The updated flag is set in both cases.
                if (referrer != null &&
                    (referrer.startsWith("fb") || referrer.startsWith("facebook"))
                ) {
                    (this.owner as AppSettings).javaClass
                    FacebookContext.getApplicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences", 0
                    ).edit().putString(
                        "install_referrer", referrer
                    ).apply()
                }
                FacebookContext.getApplicationContext().getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences", 0
                ).edit().putBoolean(
                    "is_referrer_updated", true
                ).apply()
            }
            // Closing the connection is attempted on every path that reaches this point, and any
            // error from the close is ignored.
            try {
                referrerClient.endConnection()
            } catch (ignored: Exception) {
            }
        } catch (exception: Throwable) {
            // Any Throwable, including one from the preference writes, is reported to FensaTix
            // instead of being thrown.
            FensaTix.reportCrash(this, exception)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * When the flag value 4 is set in rasterizer.c, the method returns true without adding
     * anything. Otherwise the text is wrapped lazily in z_2 on the first call: a Spannable is
     * reused directly, while any other CharSequence is copied into a SpannableString. Each call
     * then adds one x_2 span over start..end, and the span does not grow when text is inserted at
     * either edge. The method always returns true.
     */
    override fun c(charSequence: CharSequence, start: Int, end: Int, rasterizer: w_2): Boolean {
        if ((rasterizer.c and 4) > 0) {
            return true
        }
        if (this.data as z_2? == null) {
            this.data = z_2(
                if (charSequence is Spannable) {
                    charSequence
                } else {
                    SpannableString(charSequence)
                }
            )
        }
        (this.owner as SpanHolder).javaClass
        val span = x_2(rasterizer)
        (this.data as z_2).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    /**
     * Returns null until c has added at least one span; after that it returns the shared z_2
     * container that holds all the spans.
     */
    override fun a(): Any? {
        return this.data as z_2?
    }

    /**
     * Kinds 20 to 23 map to their view types, and any other kind is cast to RatioCardView.
     * inflateRatioImageCard builds kind 22, so its root is the inflated CardView.
     */
    override fun getRoot(): View? {
        return when (this.kind) {
            20 -> this.data as FrameLayout?
            21 -> this.data as FrameLayout?
            22 -> this.data as CardView?
            23 -> this.data as RatioFrameLayout?
            else -> this.data as RatioCardView?
        }
    }

    /**
     * Kind 13 wraps a single upstream store and hands any caught failure to the handler in owner.
     * Every other kind combines the array of stores in data. The lambda in owner is wrapped in
     * ChunkedFlowLambda as the transform that builds each combined value.
     */
    override suspend fun collect(collector: FlowCollector) {
        when (this.kind) {
            13 -> {
                // Failures of the upstream flow are handed to the stored handler.
                val cause = DataStoreUtils.catchImpl(this.data as AppDataStore, collector)
                if (cause != null) {
                    (this.owner as suspend (FlowCollector, Throwable) -> Unit)(collector, cause)
                }
            }
            else -> {
                val transform = ChunkedFlowLambda(null, this.owner as () -> Any?)
                FlowCombiner.combineInternal(collector, this.data as Array<AppDataStore>, transform)
            }
        }
    }

    /**
     * Returns null both when no row matches and when the stored column is SQL NULL. checkThread
     * runs before the query, and the cursor and the statement are released in finally even if
     * reading throws.
     */
    fun getLongValue(key: String?): Long? {
        val statement = RoomStatement.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        statement.bindString(1, key)
        val db = this.data as LocalDatabase
        db.checkThread()
        val cursor: Cursor = db.query(statement)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * A null id is bound as SQL NULL. Under SQL's `=` rule that never matches a row, so the result
     * is an empty list. DISTINCT removes repeated tags.
     */
    fun getTagsForWorkSpecId(id: String?): ArrayList<String?> {
        val statement = RoomStatement.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        val db = this.data as LocalDatabase
        db.checkThread()
        val cursor: Cursor = db.query(statement)
        val list: ArrayList<String?>
        try {
            // The list is sized from the cursor's row count, so adding every row needs no
            // resizing.
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return list
    }

    /**
     * If insert throws, setTransactionSuccessful is skipped, and endTransaction then rolls the
     * transaction back instead of committing it.
     */
    fun insertPreference(preference: PreferenceRecord?) {
        val db = this.data as LocalDatabase
        db.checkThread()
        db.beginTransaction()
        try {
            (this.owner as RecordWriter).insert(preference)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Scans the attributes of the current tag for the first "id" attribute, parses the following
     * XML into one ConstraintSet, and stores that set in the SparseArray in owner under the
     * resolved id. If the tag has no id attribute, nothing is parsed or stored.
     */
    fun loadConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = ConstraintSet()
        val attributeCount = parser.attributeCount
        var index = 0
        while (index < attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            if (attributeName == null || attributeValue == null || "id" != attributeName) {
                index++
                continue
            }
            var identifier: Int
            // A value containing "/" is resolved by resource name; for example, "@+id/header"
            // looks up "header" of type id in the app's package.
            if (attributeValue.contains("/")) {
                val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                identifier = context.resources.getIdentifier(name, "id", context.packageName)
            } else {
                identifier = -1
            }
            // Values without "/" are parsed as an integer after their first character; for
            // example, "x42" gives 42. A one-character value is only logged, and the identifier
            // stays -1.
            if (identifier == -1) {
                if (attributeValue.length > 1) {
                    identifier = Integer.parseInt(attributeValue.substring(1))
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }
            }
            try {
                var eventType = parser.eventType
                var constraint: ConstraintHolder? = null
                // The event types follow XmlPullParser: 0 starts the document, 1 ends it, 2 is a
                // start tag and 3 is an end tag. Parsing stops at the end of the document or at
                // the closing constraintSet tag.
                while (eventType != 1) {
                    if (eventType != 0) {
                        if (eventType != 2) {
                            if (eventType == 3) {
                                // 0 ends the whole set; 1-3 close a single constraint.
                                val endType = when (parser.name.lowercase(Locale.ROOT)) {
                                    "guideline" -> 3
                                    "constraint" -> 1
                                    "constraintoverride" -> 2
                                    "constraintset" -> 0
                                    else -> -1
                                }
                                if (endType == 0) {
                                    break
                                }
                                // Only closing constraint, constraintoverride and guideline tags
                                // store the current constraint, keyed by its viewId. Closing tag
                                // names are lowercased before matching, while start tags below are
                                // matched with exact case.
                                if (endType == 1 || endType == 2 || endType == 3) {
                                    constraintSet.constraints.put(constraint!!.viewId, constraint)
                                    constraint = null
                                }
                            }
                        } else {
                            val startType = when (parser.name) {
                                "Layout" -> 6
                                "Motion" -> 7
                                "ConstraintOverride" -> 1
                                "PropertySet" -> 4
                                "Transform" -> 5
                                "Guideline" -> 2
                                "CustomMethod" -> 9
                                "Barrier" -> 3
                                "CustomAttribute" -> 8
                                "Constraint" -> 0
                                else -> -1
                            }
                            // Constraint, ConstraintOverride, Guideline and Barrier each start a
                            // new constraint; only ConstraintOverride passes true to
                            // fillFromAttributeList. Guideline and Barrier also set their layout
                            // markers. The sub-tags below fill parts of the open constraint and
                            // throw when none is open.
                            when (startType) {
                                0 -> constraint = ConstraintSet.fillFromAttributeList(
                                    context, Xml.asAttributeSet(parser), false
                                )
                                1 -> constraint = ConstraintSet.fillFromAttributeList(
                                    context, Xml.asAttributeSet(parser), true
                                )
                                2 -> {
                                    constraint = ConstraintSet.fillFromAttributeList(
                                        context, Xml.asAttributeSet(parser), false
                                    )
                                    constraint!!.layout.isGuideline = true
                                }
                                3 -> {
                                    constraint = ConstraintSet.fillFromAttributeList(
                                        context, Xml.asAttributeSet(parser), false
                                    )
                                    constraint!!.layout.helperType = 1
                                }
                                4 -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                5 -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.transform.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                6 -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.layout.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                7 -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.motion.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                8, 9 -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    CustomAttributeParser.parse(context, parser, constraint.customAttributes)
                                }
                                else -> {
                                }
                            }
                        }
                    } else {
                        parser.name
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            (this.owner as SparseArray<ConstraintSet>).put(identifier, constraintSet)
            // Ends the attribute scan, so only the first id attribute on the tag is used.
            break
        }
    }

    /**
     * Synchronized on this holder. A scheduling pass with zero delay starts only while the shared
     * set has entries; an empty set does nothing.
     */
    @Synchronized
    fun startIfNeeded() {
        if (!(this.data as LinkedHashSet<*>).isEmpty()) {
            (this.owner as TaskScheduler).schedule(0L)
        }
    }

    /**
     * The event goes to the parent first, when w is non-null: the parent's dispatcher is called
     * with onlyRecursive true, so up the chain only entries whose b flag is set are visited.
     * Locally, every entry is visited when onlyRecursive is false; otherwise only entries with b
     * set are visited.
     */
    fun dispatchResume(onlyRecursive: Boolean) {
        val parent = (this.owner as L).w
        if (parent != null) {
            parent.x().m.dispatchResume(true)
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so entries added or removed during
        // the loop do not disturb it.
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (!onlyRecursive || holder.b) {
                holder.a.javaClass
            }
        }
    }

    /**
     * Follows the same parent-first, then local order as dispatchResume.
     */
    fun dispatchSaveInstanceState(onlyRecursive: Boolean) {
        val fragmentManager = this.owner as L
        val context: Context? = fragmentManager.u.e
        val parent = fragmentManager.w
        if (parent != null) {
            parent.x().m.dispatchSaveInstanceState(true)
        }
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (!onlyRecursive || holder.b) {
                holder.a.javaClass
            }
        }
    }

    /**
     * The parent is paused before this holder's own entries are visited.
     */
    fun dispatchPause(onlyRecursive: Boolean) {
        val parent = (this.owner as L).w
        if (parent != null) {
            parent.x().m.dispatchPause(true)
        }
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (!onlyRecursive || holder.b) {
                holder.a.javaClass
            }
        }
    }

    /**
     * The hidden event follows the same parent-first order and the same b filter as
     * dispatchResume.
     */
    fun dispatchHidden(onlyRecursive: Boolean) {
        val parent = (this.owner as L).w
        if (parent != null) {
            parent.x().m.dispatchHidden(true)
        }
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (!onlyRecursive || holder.b) {
                holder.a.javaClass
            }
        }
    }

    /**
     * Forwards the same fragment and view to the parent, then checks each eligible entry. Only an
     * entry whose callbacks' e field is this very fragment (an identity match) is acted on. That
     * entry is removed from the dispatcher's list first, and then b_2.o is called with the view
     * and the callbacks' i container.
     */
    fun dispatchViewDestroyed(fragment: u_2, view: View, onlyRecursive: Boolean) {
        val parent = (this.owner as L).w
        if (parent != null) {
            parent.x().m.dispatchViewDestroyed(fragment, view, true)
        }
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            val callbacks: Y_2 = holder.a
            val fragmentManager = this.owner as L
            if (fragment === callbacks.e as u_2?) {
                // Unregister the one-shot callbacks before attaching the view to its container.
                val dispatcher = fragmentManager.m
                val holders = dispatcher.data as CopyOnWriteArrayList<B_2>
                // The removal locks the list and drops only the first entry with matching
                // callbacks. Because the outer loop runs over a snapshot, it still finishes over
                // the original entries.
                synchronized(holders) {
                    val size = holders.size
                    for (position in 0 until size) {
                        if (holders[position].a === callbacks) {
                            holders.removeAt(position)
                            break
                        }
                    }
                }
                val adapter = callbacks.v as androidx.viewpager2.adapter.b_2
                val container = callbacks.i as FrameLayout?
                adapter.javaClass
                androidx.viewpager2.adapter.b_2.o(view, container)
            }
        }
    }

    /**
     * The attach event follows the parent-first order used by the other dispatch methods.
     */
    fun dispatchAttach(onlyRecursive: Boolean) {
        val parent = (this.owner as L).w
        if (parent != null) {
            parent.x().m.dispatchAttach(true)
        }
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (!onlyRecursive || holder.b) {
                holder.a.javaClass
            }
        }
    }

    /**
     * The create event runs on the parent before this holder's own entries.
     */
    fun dispatchCreate(onlyRecursive: Boolean) {
        val parent = (this.owner as L).w
        if (parent != null) {
            parent.x().m.dispatchCreate(true)
        }
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (!onlyRecursive || holder.b) {
                holder.a.javaClass
            }
        }
    }

    /**
     * Follows the same parent-first order as dispatchSaveInstanceState.
     */
    fun dispatchActivityCreated(onlyRecursive: Boolean) {
        val fragmentManager = this.owner as L
        val context: Context? = fragmentManager.u.e
        val parent = fragmentManager.w
        if (parent != null) {
            parent.x().m.dispatchActivityCreated(true)
        }
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (!onlyRecursive || holder.b) {
                holder.a.javaClass
            }
        }
    }

    /**
     * Start is dispatched to the parent chain before the local entries.
     */
    fun dispatchStart(onlyRecursive: Boolean) {
        val parent = (this.owner as L).w
        if (parent != null) {
            parent.x().m.dispatchStart(true)
        }
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (!onlyRecursive || holder.b) {
                holder.a.javaClass
            }
        }
    }

    /**
     * Stop follows the same order as start: parent first, then local entries.
     */
    fun dispatchStop(onlyRecursive: Boolean) {
        val parent = (this.owner as L).w
        if (parent != null) {
            parent.x().m.dispatchStop(true)
        }
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (!onlyRecursive || holder.b) {
                holder.a.javaClass
            }
        }
    }

    /**
     * Destroy-view reaches the parent before this holder's own entries.
     */
    fun dispatchDestroyView(onlyRecursive: Boolean) {
        val parent = (this.owner as L).w
        if (parent != null) {
            parent.x().m.dispatchDestroyView(true)
        }
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (!onlyRecursive || holder.b) {
                holder.a.javaClass
            }
        }
    }

    /**
     * Destroy follows the same parent-first order and b filter.
     */
    fun dispatchDestroy(onlyRecursive: Boolean) {
        val parent = (this.owner as L).w
        if (parent != null) {
            parent.x().m.dispatchDestroy(true)
        }
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (!onlyRecursive || holder.b) {
                holder.a.javaClass
            }
        }
    }

    /**
     * Low-memory follows the same parent-first order as the other events.
     */
    fun dispatchLowMemory(onlyRecursive: Boolean) {
        val parent = (this.owner as L).w
        if (parent != null) {
            parent.x().m.dispatchLowMemory(true)
        }
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (!onlyRecursive || holder.b) {
                holder.a.javaClass
            }
        }
    }

    /**
     * Detach is the last of these events and keeps the same parent-first order.
     */
    fun dispatchDetach(onlyRecursive: Boolean) {
        val parent = (this.owner as L).w
        if (parent != null) {
            parent.x().m.dispatchDetach(true)
        }
        for (holder in this.data as CopyOnWriteArrayList<B_2>) {
            if (!onlyRecursive || holder.b) {
                holder.a.javaClass
            }
        }
    }

    /**
     * Appends a "key=value" entry to the kind-18 list, and toString prints the entries in
     * insertion order. For example, key "count" with value 3 gives "count=3". A null value becomes
     * the text "null" through Kotlin's Any?.toString.
     */
    fun appendKeyValue(value: Any?, key: String?) {
        val entry = HashCombiner.concat(key, "=", value.toString())
        (this.data as ArrayList<String?>).add(entry)
    }

    /**
     * Reads the whole file in 16 KB chunks and parses it as JSON. A missing or unreadable file and
     * malformed JSON both fall back to an empty object, which yields null strings, status 0 and
     * zero times. The stored status is an index into RegistrationStatus.valuesOf(5), so it must
     * match the ordinal written by writePersistedInstallation; an index outside that array throws.
     */
    fun readPersistedInstallation(): InstallationRecord {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        val obj: JSONObject = try {
            FileInputStream(getPersistedInstallationFile()).use { fileInputStream ->
                var read = fileInputStream.read(buffer, 0, 16384)
                while (read >= 0) {
                    byteArrayOutputStream.write(buffer, 0, read)
                    read = fileInputStream.read(buffer, 0, 16384)
                }
                JSONObject(byteArrayOutputStream.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        val fid = obj.optString("Fid", null)
        val status = obj.optInt("Status", 0)
        val authToken = obj.optString("AuthToken", null)
        val refreshToken = obj.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = obj.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = obj.optLong("ExpiresInSecs", 0L)
        val fisError = obj.optString("FisError", null)
        val registrationStatus = RegistrationStatus.valuesOf(5)[status]
        if (registrationStatus == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        val missing = if (registrationStatus == 0) " registrationStatus" else ""
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return InstallationRecord(
            fid, registrationStatus, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError
        )
    }

    /**
     * Double-checked lazy init synchronized on this holder, so the path is computed once and then
     * reused. checkNotDeleted runs before the file name is built. For example, persistence key
     * "abc" gives filesDir/PersistedInstallation.abc.json.
     */
    fun getPersistedInstallationFile(): File {
        if (this.data as File? == null) {
            synchronized(this) {
                if (this.data as File? == null) {
                    val app = this.owner as InstallationContext
                    app.checkNotDeleted()
                    val filesDir = app.applicationContext.filesDir
                    val name = "PersistedInstallation." +
                            (this.owner as InstallationContext).getPersistenceKey() + ".json"
                    this.data = File(filesDir, name)
                }
            }
        }
        return this.data as File
    }

    /**
     * The JSON is written to a temporary file in the same directory and then renamed onto the
     * target, so the target is replaced in a single rename rather than being written in place. The
     * status is stored as its ordinal, which readPersistedInstallation turns back into a status by
     * indexing. JSON and I/O failures are swallowed, so the caller is not told when nothing was
     * saved.
     */
    fun writePersistedInstallation(persistedInstallationEntry: InstallationRecord) {
        try {
            val jSONObject = JSONObject()
            jSONObject.put("Fid", persistedInstallationEntry.firebaseInstallationId)
            jSONObject.put(
                "Status",
                RegistrationStatus.toOrdinal(persistedInstallationEntry.registrationStatus)
            )
            jSONObject.put(
                "AuthToken",
                persistedInstallationEntry.authToken
            )
            jSONObject.put(
                "RefreshToken",
                persistedInstallationEntry.refreshToken
            )
            jSONObject.put(
                "TokenCreationEpochInSecs",
                persistedInstallationEntry.tokenCreationEpochInSecs
            )
            jSONObject.put(
                "ExpiresInSecs",
                persistedInstallationEntry.expiresInSecs
            )
            jSONObject.put(
                "FisError",
                persistedInstallationEntry.fisError
            )
            val app = this.owner as InstallationContext
            app.checkNotDeleted()
            val file = File.createTempFile(
                "PersistedInstallation",
                "tmp", app.applicationContext.filesDir
            )
            FileOutputStream(file).use { fileOutputStream ->
                fileOutputStream.write(jSONObject.toString().toByteArray(charset("UTF-8")))
            }
            if (!file.renameTo(getPersistedInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (ignored: JSONException) {
        } catch (ignored: IOException) {
        }
    }

    companion object {
        @JvmStatic
        fun inflateRatioImageCard(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): MultiRoleHolder {
            // The view is inflated without attaching it to parent. The root must be a CardView,
            // because the cast when building the holder fails otherwise.
            val view = inflater.inflate(R.layout.generic_image_template_view, parent, false)
            val child: RatioImageView? =
                KeyboardThemeHelper.findChildViewById(view, R.id.ad_image) as RatioImageView?
            if (child == null) {
                val resourceName = view.resources.getResourceName(R.id.ad_image)
                throw NullPointerException(
                    "Missing required view with ID: " +
                            resourceName
                )
            }
            return MultiRoleHolder(
                view as CardView,
                22,
                child
            )
        }

        /**
         * Creates and locks the shared installation lock file.
         * Returns the lock holder if it is acquired, null otherwise.
         */
        @JvmStatic
        fun acquireCrossProcessLock(context: Context): MultiRoleHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val lockFile = File(
                    context.filesDir,
                    "generatefid.lock"
                )
                channel = RandomAccessFile(lockFile, "rw").channel
                // FileChannel.lock blocks until no other process holds the file lock. The holder
                // it returns must later be passed through releaseFileLock.
                lock = channel.lock()
                return MultiRoleHolder(channel, 7, lock)
            } catch (e: Throwable) {
                // Only IOException, Error and OverlappingFileLockException are absorbed and turned
                // into a null result; every other throwable is rethrown.
                // OverlappingFileLockException occurs when this JVM already holds a lock on the
                // file.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring", e
                )
                // Whatever was opened before the failure is released in the reverse order it was
                // acquired, and errors from that cleanup are ignored.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }
    }
}
