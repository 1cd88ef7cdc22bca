/*
 * Gathers static helpers behind an abstract ViewLifecycleListener whose two callbacks do nothing
 * unless a subclass overrides them. Most helpers read length-prefixed fields from a Parcel. Each
 * one takes a field header, gets the payload size through readFieldSize, and afterwards moves the
 * parcel position to the end of that payload so the next header is read from the right place.
 * readObjectHeader and validateEndPosition bracket a whole object in the same way. The other
 * helpers are independent utilities: registering key-value entries from JSON, finding a class
 * loader from a named thread, lenient formatting, merging field sets, comparing bundles, awaiting
 * a task and building component descriptions.
 */
package app.art.parcel

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.anim.ArtView
import app.anim.StepInterpolator
import com.syrovio.maker.config.EmojiArt
import com.syrovio.maker.config.ImageArt
import com.syrovio.maker.config.TalleTor
import com.syrovio.maker.view.ArtMakerView
import common.ObjectUtils
import components.ComponentDependency
import components.ComponentInfo
import com.google.android.gms.tasks.OnCompleteListener
import executor.ExecutorHolder
import extractor.ContextValueExtractor
import factory.BindingFactory
import fields.FieldSet
import app.image.LoadBitmapTask
import app.art.ArtImageLoadCallback
import java.util.concurrent.CancellationException
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import app.art.layer.EmojiSticker
import app.art.layer.TextLayer
import lc.i_2
import lifecycle.ViewLifecycleListener
import ma.a_2
import org.json.JSONObject
import s9.n_2
import safeparcel.ParcelReadException
import app.viewtracking.KeyValueEntry
import util.background
import version.PairData

abstract class ParcelHelper : ViewLifecycleListener {
    /** No-op by default. */
    override fun onViewBound(view: View?) {
    }

    /** No-op by default. */
    override fun onReset() {
    }

    companion object {
        /**
         * Result of getDynamiteClassLoader; while it is null the lookup runs again on the next
         * call.
         */
        @JvmField
        var cachedClassLoader: ClassLoader? = null

        /**
         * Thread found or started by getDynamiteClassLoader; once it is set, later lookups skip
         * the thread-group search.
         */
        @JvmField
        var loaderThread: Thread? = null

        /**
         * Each top-level key whose value is a JSON object with a non-empty "k" becomes one
         * KeyValueEntry, with "k" split on commas and a missing "v" read as the empty string.
         * Example: {"a":{"k":"x,y","v":"1"}} adds an entry for "a" with keys x and y and value 1.
         * Non-object values and entries without "k" are skipped, and repeated calls can add the
         * same key again.
         */
        @JvmStatic
        fun registerJsonEntries(json: JSONObject) {
            val keys: Iterator<String> = json.keys()
            while (keys.hasNext()) {
                val key: String = keys.next()
                val entry: JSONObject = json.optJSONObject(key) ?: continue
                val trackKey: String = entry.optString("k")
                val value: String = entry.optString("v")
                if (trackKey.isEmpty()) {
                    continue
                }
                KeyValueEntry.all().add(
                    KeyValueEntry(
                        key,
                        trackKey.split(","),
                        value
                    )
                )
            }
        }

        /**
         * Small sizes are packed into the upper 16 bits of the header;
         * otherwise the size follows the header as an int.
         */
        @JvmStatic
        fun readFieldSize(p: Parcel?, header: Int): Int {
            // If the upper 16 bits are not all set, the size is taken from them and the parcel is
            // untouched; for example, 0x00080003 gives 8. If they are 0xFFFF, the size is the next
            // int, which moves the position forward four bytes.
            return if (header and -0x10000 != -0x10000) {
                header shr 16 and 0xFFFF
            } else p!!.readInt()
        }

        @JvmStatic
        fun skipField(p: Parcel?, header: Int) {
            // Skips the payload without reading it, using whichever size source readFieldSize
            // picks.
            val size: Int = readFieldSize(p, header)
            p!!.setDataPosition(p.dataPosition() + size)
        }

        @JvmStatic
        fun readBoolean(p: Parcel?, header: Int): Boolean {
            // Any non-zero int reads as true, and the field must be exactly four bytes.
            enforceFieldSize(
                p,
                header,
                4
            )
            return p!!.readInt() != 0
        }

        @JvmStatic
        fun enforceFieldSize(p: Parcel?, header: Int, size: Int) {
            // Must run before the payload is read, because it consumes the size int when the
            // header carries none. Example: an 8-byte field read as an int fails with "Expected
            // size 4 got 8 (0x8)".
            val i: Int = readFieldSize(
                p,
                header
            )
            if (i != size) {
                val readIntHex: String = Integer.toHexString(i)
                throw ParcelReadException(
                    java.lang.StringBuilder()
                        .append("Expected size ")
                        .append(size)
                        .append(" got ")
                        .append(i)
                        .append(" (0x")
                        .append(readIntHex)
                        .append(")")
                        .toString(), p
                )
            }
        }

        @JvmStatic
        fun readInt(p: Parcel?, header: Int): Int {
            enforceFieldSize(
                p,
                header,
                4
            )
            return p!!.readInt()
        }

        @JvmStatic
        fun readLong(p: Parcel?, header: Int): Long {
            // A long needs a payload of exactly eight bytes.
            enforceFieldSize(
                p,
                header,
                8
            )
            return p!!.readLong()
        }

        @JvmStatic
        fun readParcelable(p: Parcel?, header: Int, creator: Parcelable.Creator<*>?): Parcelable? {
            val size: Int = readFieldSize(p, header)
            val start: Int = p!!.dataPosition()
            // A zero size encodes null, and the position is already past the size, so nothing else
            // is skipped.
            if (size == 0) {
                return null
            }
            val result: Parcelable = creator!!.createFromParcel(p) as Parcelable
            // Resets to start plus size, whatever the creator consumed, so the next header is
            // found even if the payload holds more bytes than were read.
            p.setDataPosition(start + size)
            return result
        }

        @JvmStatic
        fun readString(p: Parcel?, header: Int): String? {
            val size: Int = readFieldSize(p, header)
            val start: Int = p!!.dataPosition()
            // Same pattern as readParcelable: a zero size is null, and the position is realigned
            // after the read.
            if (size == 0) {
                return null
            }
            val result: String? = p.readString()
            p.setDataPosition(start + size)
            return result
        }

        @JvmStatic
        fun readStringArray(p: Parcel?, header: Int): Array<String>? {
            val size: Int = readFieldSize(p, header)
            val start: Int = p!!.dataPosition()
            if (size == 0) {
                return null
            }
            val result = p.createStringArray()
            p.setDataPosition(start + size)
            return result
        }

        @JvmStatic
        fun readStringArrayList(p: Parcel?, header: Int): ArrayList<String>? {
            val size: Int = readFieldSize(p, header)
            val start: Int = p!!.dataPosition()
            if (size == 0) {
                return null
            }
            val result = p.createStringArrayList()
            p.setDataPosition(start + size)
            return result
        }

        @JvmStatic
        fun <T> readTypedArray(
            p: Parcel?,
            header: Int,
            creator: Parcelable.Creator<T>?
        ): Array<T>? {
            val size: Int = readFieldSize(p, header)
            val start: Int = p!!.dataPosition()
            // The creator is only used for a non-zero size; a zero size returns null before it is
            // touched.
            if (size == 0) {
                return null
            }
            val result = p.createTypedArray(creator!!)
            p.setDataPosition(start + size)
            return result
        }

        @JvmStatic
        fun readByteArray(p: Parcel?, header: Int): ByteArray? {
            val size: Int = readFieldSize(p, header)
            val start: Int = p!!.dataPosition()
            if (size == 0) {
                return null
            }
            val result: ByteArray? = p.createByteArray()
            p.setDataPosition(start + size)
            return result
        }

        @JvmStatic
        fun readBundle(p: Parcel?, header: Int): Bundle? {
            val size: Int = readFieldSize(p, header)
            val start: Int = p!!.dataPosition()
            if (size == 0) {
                return null
            }
            val result: Bundle? = p.readBundle()
            p.setDataPosition(start + size)
            return result
        }

        @JvmStatic
        fun readBinder(p: Parcel?, header: Int): IBinder? {
            val size: Int = readFieldSize(p, header)
            val start: Int = p!!.dataPosition()
            if (size == 0) {
                return null
            }
            val result: IBinder? = p.readStrongBinder()
            p.setDataPosition(start + size)
            return result
        }

        @JvmStatic
        fun enforceExactSize(p: Parcel?, size: Int, end: Int) {
            // Compares a measured size with the expected one; the hex in the message is the
            // measured size.
            if (size != end) {
                val readIntHex: String = Integer.toHexString(size)
                throw ParcelReadException(
                    java.lang.StringBuilder()
                        .append("Expected size ")
                        .append(end)
                        .append(" got ")
                        .append(size)
                        .append(" (0x")
                        .append(readIntHex)
                        .append(")")
                        .toString(), p
                )
            }
        }

        @JvmStatic
        fun readObjectHeader(p: Parcel): Int {
            // Returns the position where the object ends, which validateEndPosition checks after
            // the object's fields are read.
            val readInt: Int = p.readInt()
            val size: Int = readFieldSize(p, readInt)
            val start: Int = p.dataPosition()
            // Only the low 16 bits of the header are compared with the object marker; the upper
            // bits feed the size.
            if (readInt.toChar() != 0x4F45.toChar()) {
                val readIntHex: String = Integer.toHexString(readInt)
                throw ParcelReadException(
                    java.lang.StringBuilder()
                        .append("Expected object header. Got 0x")
                        .append(readIntHex).toString(), p
                )
            }
            val end: Int = size + start
            // An end below start catches a size that overflowed when added, and an end past
            // dataSize catches one that runs beyond the parcel. Example: start 20 with size 100 in
            // a 64-byte parcel fails with end 120.
            if (end < start || end > p.dataSize()) {
                throw ParcelReadException("Size read is invalid start=$start end=$end", p)
            }
            return end
        }

        @JvmStatic
        fun validateEndPosition(p: Parcel, end: Int) {
            // Any position other than exactly end fails, so reading fewer bytes than the object
            // holds is rejected as well as reading more.
            if (p.dataPosition() != end) {
                val end1 = "Overread allowed size end=$end"
                throw ParcelReadException(end1, p)
            }
        }

        /**
         * Returns the context class loader of the shared "GmsDynamite" thread, cached after the first lookup.
         */
        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            // Once a loader is cached the body is skipped; a null result is not kept, so the
            // search repeats on the next call.
            if (cachedClassLoader == null) {
                var thread: Thread? = loaderThread
                var loader: ClassLoader? = null
                if (thread == null) {
                    val threadGroup: ThreadGroup? = Looper.getMainLooper().thread.threadGroup
                    if (threadGroup != null) {
                        // The search and creation run under a lock on Void's class object, which
                        // any other code locking that class also contends for.
                        synchronized(Void::class.java) {
                            // Find or create the "dynamiteLoader" group and its "GmsDynamite" thread.
                            try {
                                val groups = arrayOfNulls<ThreadGroup>(threadGroup.activeGroupCount())
                                threadGroup.enumerate(groups)
                                var loaderGroup: ThreadGroup? = null
                                for (group: ThreadGroup? in groups) {
                                    if ("dynamiteLoader" == group!!.name) {
                                        loaderGroup = group
                                        break
                                    }
                                }
                                // A missing group is created as a child of the main thread's
                                // group.
                                if (loaderGroup == null) {
                                    loaderGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                                }
                                val threads = arrayOfNulls<Thread>(loaderGroup.activeCount())
                                loaderGroup.enumerate(threads)
                                for (candidate: Thread? in threads) {
                                    if ("GmsDynamite" == candidate!!.name) {
                                        thread = candidate
                                        break
                                    }
                                }
                                // A new DynamiteThread is started only when the group has no
                                // thread named GmsDynamite.
                                if (thread == null) {
                                    val created = DynamiteThread(loaderGroup, "GmsDynamite")
                                    thread = created
                                    created.contextClassLoader = null
                                    created.start()
                                }
                            } catch (e: SecurityException) {
                                Log.w(
                                    "DynamiteLoaderV2CL",
                                    "Failed to enumerate thread/threadgroup " + e.message
                                )
                            }
                        }
                    }
                    // Stored even if still null after a SecurityException, so a later call
                    // searches again.
                    loaderThread = thread
                }
                val lockThread = thread
                if (lockThread != null) {
                    // The context class loader is read while holding the thread's monitor.
                    synchronized(lockThread) {
                        try {
                            loader = loaderThread!!.contextClassLoader
                        } catch (e: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL",
                                "Failed to get thread context classloader " + e.message
                            )
                        }
                    }
                }
                cachedClassLoader = loader
            }
            return cachedClassLoader
        }

        /**
         * Fills each "%s" in [template] with the next argument; arguments left over are
         * appended in square brackets. An argument whose toString() throws is shown as a placeholder.
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // Each entry of the argument array is overwritten in place with its string form before
            // formatting.
            for (index in values.indices) {
                val value = values[index]
                values[index] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        val description = value.javaClass.name + "@" +
                                Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING,
                                "com.google.common.base.Strings",
                                "lenientToString",
                                "Exception during lenientFormat for $description",
                                e
                            )
                        "<" + description + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // Capacity guess: the template length plus 16 per argument.
            val builder = StringBuilder(template.length + values.size * 16)
            var templateStart = 0
            var argIndex = 0
            // Each argument fills the next %s, and placeholders left without an argument stay as
            // written; for example, "a=%s b=%s" with 1 gives "a=1 b=%s".
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // Unused arguments are listed after the text; for example, "x=%s" with 1 and 2 gives
            // "x=1 [2]".
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (rest in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Merges the field sets mapped to [specificKeys] into [fieldSet], creating a new one when it is null.
         */
        @JvmStatic
        fun mergeFieldsByKeys(
            fieldSet: FieldSet?,
            specificKeys: Array<String>?,
            fieldMap: Map<String, FieldSet?>
        ): FieldSet? {
            // With no set given, one key returns the mapped set itself rather than a copy, several
            // keys gather their mapped sets into a new FieldSet, and null or empty keys return
            // null.
            if (fieldSet == null) {
                if (specificKeys == null) {
                    return null
                }
                if (specificKeys.size == 1) {
                    return fieldMap[specificKeys[0]]
                }
                if (specificKeys.size > 1) {
                    val mergedFieldSet = FieldSet()
                    for (key: String in specificKeys) {
                        mergedFieldSet.add(fieldMap[key])
                    }
                    return mergedFieldSet
                }
            } else {
                // A given set is mutated in place and returned, whether or not any keys were
                // supplied.
                if (specificKeys != null && specificKeys.size == 1) {
                    fieldSet.add(fieldMap[specificKeys[0]])
                    return fieldSet
                }
                if (specificKeys != null && specificKeys.size > 1) {
                    for (key: String in specificKeys) {
                        fieldSet.add(fieldMap[key])
                    }
                }
            }
            return fieldSet
        }

        @JvmStatic
        fun bundlesEqual(a: Bundle?, b: Bundle?): Boolean {
            // Two nulls are equal and a single null is not; differing sizes end the check early.
            if (a == null && b == null) {
                return true
            } else if (a == null || b == null) {
                return false
            } else if (a.size() != b.size()) {
                return false
            }
            val keys = a.keySet()
            // Because the sizes match, finding every key of a in b means both hold the same keys.
            for (key: String? in keys) {
                if (!b.containsKey(key)) {
                    return false
                }
                val aval = a[key]
                val bval = b[key]
                if (aval == null || bval == null) {
                    if (aval != null || bval != null) return false
                } else if (aval is Bundle) {
                    if (bval !is Bundle || !bundlesEqual(aval, bval)) {
                        return false
                    }
                } else if (aval.javaClass.isArray()) {
                    val length = java.lang.reflect.Array.getLength(aval)
                    if (!bval.javaClass.isArray() || length != java.lang.reflect.Array.getLength(
                            bval
                        )
                    ) {
                        return false
                    }
                    for (i in 0 until length) {
                        if (!ObjectUtils.areEqual(
                                java.lang.reflect.Array.get(aval, i),
                                java.lang.reflect.Array.get(bval, i)
                            )
                        ) {
                            return false
                        }
                    }
                } else if (aval != bval) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        suspend fun awaitTask(task: n_2): Any? {

            // When task.k() is true, the result is produced at once: a non-null g() is thrown, a
            // set d throws CancellationException, and otherwise h() is returned. Otherwise the
            // call suspends until the completion listener, run on ExecutorHolder.direct, resumes
            // or cancels it.
            val tVal = if (task.k()) {
                val exception = task.g()
                if (exception != null) throw exception
                else if (task.d) {
                    throw CancellationException("Task $task was cancelled normally.")
                } else task.h()

            } else suspendCancellableCoroutine<Any?> { continuation ->
                task.b(
                    ExecutorHolder.direct,
                    OnCompleteListener { completed ->
                        // The exception is checked first, so a failed task always resumes with
                        // failure; only a cancelled task without an exception cancels.
                        val exception = completed.exception
                        if (exception == null) {
                            if (completed.isCanceled) {
                                // Cancelling the continuation makes the suspended caller receive a
                                // CancellationException.
                                continuation.cancel(null)
                                return@OnCompleteListener
                            }
                            continuation.resumeWith(Result.success(completed.result))
                        } else {
                            continuation.resumeWith(Result.failure(exception))
                        }
                    }
                )
            }
            return tVal
        }

        @JvmStatic
        fun emptyRangeMessage(from: Number, until: Number): String {
            // Example: 5 and 5 give "Random range is empty: [5, 5).", where the brackets mark an
            // inclusive start and an exclusive end.
            return "Random range is empty: [$from, $until)."
        }

        @JvmStatic
        fun encodeUtf8(text: String): i_2 {
            // The UTF-8 bytes are wrapped in an i_2, and the text itself is also stored on its e
            // field; for example, "é" gives two bytes.
            val bytes = text.toByteArray(Charsets.UTF_8)
            val byteString = i_2(bytes)
            byteString.e = text
            return byteString
        }

        @JvmStatic
        fun createContextComponent(name: String, extractor: ContextValueExtractor): ComponentInfo {
            // Describes PairData with a required Context dependency and a BindingFactory holding
            // name and extractor; c is set to 1, as in createPairComponent.
            val schema = ComponentInfo.builder(PairData::class.java)
            schema.c = 1
            schema.a(ComponentDependency.required(Context::class.java))
            schema.f = BindingFactory(name, 4, extractor)
            return schema.b()
        }

        @JvmStatic
        fun createPairComponent(key: String, value: String): ComponentInfo {
            // Uses the same builder without dependencies; its factory a_2 receives one fixed
            // PairData made from key and value.
            val pairData = PairData(key, value)
            val schema = ComponentInfo.builder(PairData::class.java)
            schema.c = 1
            schema.f = a_2(pairData)
            return schema.b()
        }

        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            // Nulls indices from fromIndex up to but not including toIndex. A fromIndex at or
            // above toIndex changes nothing, and an index outside the array throws
            // ArrayIndexOutOfBoundsException.
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }
    }
}
