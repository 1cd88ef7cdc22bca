/*
 * Holds unrelated helpers whose only shared state is this object's mutable fields. These include a
 * recursive matcher that walks view paths over visible children, cached reflection lookups for a
 * compound button's drawable and for media3 effect builders, TypedArray resource resolvers, a
 * transport stream PCR reader, fragment-result delivery, a credential store and an activity
 * launcher. The reflection caches are global, so a lookup that succeeds is reused by every later
 * call.
 */
package app.util.compat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.fragment.app.I_2
import androidx.fragment.app.u_2
import androidx.lifecycle.Y_2

import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity
import com.google.android.gms.internal.ads.Pb_2

import E7.B_2

import screen.ScreenMetrics

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method

object CompatUtils {

    var flag: Boolean = false

    /**
     * keyOf, newKey and createKey have identical bodies: each one wraps name in a new d0.d_2.
     */
    fun <T> keyOf(name: String): d0.d_2<T> {
        return d0.d_2(name)
    }

    fun throwIfNull(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): Bb.a_2<E> {
        return Bb.a_2(entries)
    }

    // Collects the views below [v] that match [path] from [sectionIndex] on.
    // [mapKey] is extended by the child index at every level of the hierarchy.
    fun collectMatchingViews(
        v: View?,
        path: List<J7.e>,
        sectionIndex: Int,
        pathIndex: Int,
        mapKey: String
    ): ArrayList<I7.e> {
        // The key grows by one segment per call, so each result records its position. For example,
        // mapKey "root" with pathIndex 0 gives "root.0", and the second visible child below it
        // gets "root.0.1".
        var viewSectionPath = mapKey
        viewSectionPath += "." + pathIndex.toString()
        val result = ArrayList<I7.e>()

        if (v == null) {
            return result
        }

        // Path has been parsed fully: the view matches, and so may its children.
        if (sectionIndex >= path.size) {
            // Once past the last section, every view reached is added and the walk falls through
            // to its children. So when the final section matches, all visible descendants at every
            // depth are returned as well.
            result.add(I7.e(v, viewSectionPath))
        } else {
            val section = path[sectionIndex]

            // Wants me to go one step up the hierarchy?
            if (section.a == "..") {
                // A ".." section restarts matching with the next section at each visible child of
                // the parent, v included. v's own children are not visited on this branch, and a
                // parent that is not a ViewGroup ends the search.
                val p = v.parent as? ViewGroup ?: return result
                val children = visibleChildren(p)
                for (n in children.indices) {
                    result.addAll(
                        collectMatchingViews(
                            children[n], path, sectionIndex + 1, n, viewSectionPath))
                }
                return result
            }

            if (section.a == ".") {
                // A "." section accepts v itself and stops, without descending or consuming any
                // further sections.
                result.add(I7.e(v, viewSectionPath))
                return result
            }

            // When section.b is -1 this check is skipped. Otherwise v's index among its parent's
            // visible children must equal section.b.
            if (section.b != -1 && pathIndex != section.b) {
                return result
            }

            // Required class match, unless we are working with Android standard SDK packages
            if (v.javaClass.canonicalName != section.a) {
                // When the canonical name differs, a section name containing "android." can still
                // match on the simple name alone. For example, "android.widget.TextView" accepts
                // any class whose simple name is TextView. All other names must match exactly.
                val staticElements = Regex(".*android\\..*")
                if (staticElements.matches(section.a)) {
                    val fragments = section.a.split(".")
                    if (fragments.isEmpty()) return result
                    val last = fragments[fragments.size-1]
                    if (v.javaClass.simpleName != last) {
                        return result
                    }
                } else {
                    return result
                }
            }

            // Required id match
            if ((section.h and 1) > 0) {
                if (section.c != v.id) {
                    return result
                }
            }

            // Required text
            if ((section.h and 2) > 0) {
                val text = J7.g_2.i(v)
                val sanitizedText = S7.z_2.h(
                    S7.z_2.R(text))
                // Text, description, hint and tag each pass when the expected string equals either
                // the raw value or its S7.z_2.h(S7.z_2.R(...)) form.
                if (section.d != text && section.d != sanitizedText) {
                    return result
                }
            }

            // Required desc
            if ((section.h and 8) > 0) {
                var contentDescription = if (v.contentDescription == null) "" else v.contentDescription.toString()
                val sanitizedDesc = S7.z_2.h(S7.z_2.R(contentDescription))
                if (section.f != contentDescription && section.f != sanitizedDesc) {
                    return result
                }
            }

            // Required hint
            if ((section.h and 0x10) > 0) {
                val hint = J7.g_2.g(v)
                val sanitizedHint = S7.z_2.h(
                    S7.z_2.R(hint))
                if (section.g != hint && section.g != sanitizedHint) {
                    return result
                }
            }

            // Required tag
            if ((section.h and 4) > 0) {
                var viewTag = if (v.tag == null) "" else v.tag.toString()
                val sanitizedTag = S7.z_2.h(
                    S7.z_2.R(viewTag)
                )
                if (section.e != viewTag && section.e != sanitizedTag) {
                    return result
                }
            }

            // It is a match if we have reached the last path element
            if (sectionIndex == path.size - 1) {
                // A section that is not the last one adds nothing and only passes sectionIndex + 1
                // down to the children. A view that fails any check has already returned, so its
                // subtree is never searched.
                result.add(I7.e(v, viewSectionPath))
            }
        }

        if (v is ViewGroup) {
            val visibleChildren = visibleChildren(v)
            for (n in visibleChildren.indices) {
                result.addAll(collectMatchingViews(
                    visibleChildren[n], path, sectionIndex + 1, n, viewSectionPath))
            }
        }

        return result
    }

    /**
     * Only View.VISIBLE children are kept, so INVISIBLE and GONE children are skipped along with
     * their subtrees, and the siblings after them shift down in index.
     */
    fun visibleChildren(p: ViewGroup): ArrayList<View> {
        val visibleChildren = ArrayList<View>()
        for (n in 0 until p.childCount) {
            if (p.getChildAt(n).visibility == View.VISIBLE) {
                visibleChildren.add(p.getChildAt(n))
            }
        }
        return visibleChildren
    }

    var buttonDrawableField: Field? = null
    var buttonDrawableResolved: Boolean = false
    /**
     * On API 23 and later the drawable comes from V.c_2.a. Below that, the private mButtonDrawable
     * field is read by reflection.
     */
    fun getButtonDrawable(button: CompoundButton): Drawable? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return V.c_2.a(button)
        }

        if (!buttonDrawableResolved) {
            try {
                buttonDrawableField = CompoundButton::class.java.getDeclaredField("mButtonDrawable")
                        .apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                Log.i("CompoundButtonCompat",
                    "Failed to retrieve mButtonDrawable field", e)
            }
            // This flag is set even when the field is missing, so a failed lookup is logged once
            // and never retried. After an access failure the field is cleared, and every later
            // call returns null.
            buttonDrawableResolved = true
        }

        if (buttonDrawableField == null) {
            return null
        }

        try {
            return buttonDrawableField!!.get(button) as Drawable?
        } catch (e: IllegalAccessException) {
            Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e)
            buttonDrawableField = null
            return null
        }
    }

    /**
     * The drawable loaded by resource id through nc.b_2.d is preferred. The code falls back to
     * a.getDrawable when the attribute is absent, when its resource id is 0, or when that load
     * yields null.
     */
    fun resolveDrawable(
        context: Context,
        a: TypedArray,
        index: Int
    ): Drawable? {
        if (a.hasValue(index)) {
            val resourceId = a.getResourceId(index, 0)
            if (resourceId != 0) {
                val drawable = nc.b_2.d(context, resourceId)
                if (drawable != null) {
                    return drawable
                }
            }
        }

        return a.getDrawable(index)
    }

    /**
     * Uses the same fallback order as resolveDrawable, with F.j_2.d for the id lookup and
     * getColorStateList as the fallback.
     */
    fun resolveColorStateList(
        context: Context,
        a: TypedArray,
        index: Int
    ): ColorStateList? {
        if (a.hasValue(index)) {
            val id = a.getResourceId(index, 0)
            if (id != 0) {
                val value = F.j_2.d(context, id)
                if (value != null) {
                    return value
                }
            }
        }

        return a.getColorStateList(index)
    }

    fun resolveTintList(
        context: Context,
        values: Y_2,
        index: Int
    ): ColorStateList? {
        // values.i must hold a TypedArray, or the cast throws. The fallback goes through values.s
        // rather than through the array itself.
        val array = values.i as TypedArray
        if (array.hasValue(index)) {
            val id = array.getResourceId(index, 0)
            if (id != 0) {
                val value = F.j_2.d(context, id)
                if (value != null) {
                    return value
                }
            }
        }

        return values.s(index)
    }

    fun formatErrorDetails(error: s8.i_2): String {
        // error.e and error.c must be non-null strings, because the as String casts throw
        // otherwise. b and g are appended as they are.
        return "code: " + error.b + ", message: " + (error.e as String) + ", domain: " + (error.c as String) +
            ", response : " + error.g
    }

    fun registerMeasurementEventListener(context: Context) {
        // If S7.d_2.a() already returns a value, nothing new is created or registered.
        if (S7.d_2.a() != null) {
            S7.d_2.a()
            return
        }
        // A new S7.d_2 is built from the context and passed to broadcastManager.b with a filter
        // for the measurement-event action, then stored in S7.d_2.c. Each step runs only while
        // X7.a_2.b is false, and any Throwable is handed to X7.a_2.a instead of being thrown.
        val listener = S7.d_2(context)
        if (!X7.a_2.b(S7.d_2::class.java)) {
            try {
                if (!X7.a_2.b(listener)) {
                    try {
                        val broadcastManager = n0.b_2.a(listener.b as Context)
                        broadcastManager.b(listener, IntentFilter("com.parse.bolts.measurement_event"))
                    } catch (e: Throwable) {
                        X7.a_2.a(listener, e)
                    }
                }
            } catch (e: Throwable) {
                X7.a_2.a(S7.d_2::class.java, e)
            }
        }
        if (!X7.a_2.b(S7.d_2::class.java)) {
            try {
                S7.d_2.c = listener
            } catch (e: Throwable) {
                X7.a_2.a(S7.d_2::class.java, e)
            }
        }
        S7.d_2.a()
    }

    fun <T> newKey(name: String): d0.d_2<T> {
        return d0.d_2(name)
    }

    fun isLargeFontScale(context: Context): Boolean {
        // The threshold is inclusive: a font scale of 1.3 returns true, while 1.15 returns false.
        return context.resources.configuration.fontScale >= 1.3f
    }

    var scaleAndRotateBuilderConstructor: Constructor<*>? = null
    var setRotationDegreesMethod: Method? = null
    var scaleAndRotateBuildMethod: Method? = null
    var frameProcessorFactoryBuilderConstructor: Constructor<*>? = null
    var frameProcessorFactoryBuildMethod: Method? = null

    // Looks up the media3 effect builders by reflection, once.
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    fun loadEffectBuilders() {
        // Each builder group is looked up again if any of its cached members is null. If
        // Class.forName throws for the first group, the second group is not attempted and the
        // exception reaches the caller.
        if (scaleAndRotateBuilderConstructor == null || setRotationDegreesMethod == null || scaleAndRotateBuildMethod == null) {
            val builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
            scaleAndRotateBuilderConstructor = builderClass.getConstructor()
            setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
            scaleAndRotateBuildMethod = builderClass.getMethod("build")
        }
        if (frameProcessorFactoryBuilderConstructor == null || frameProcessorFactoryBuildMethod == null) {
            val builderClass = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
            frameProcessorFactoryBuilderConstructor = builderClass.getConstructor()
            frameProcessorFactoryBuildMethod = builderClass.getMethod("build")
        }
    }

    // Reads the PCR value from the adaptation field of a transport stream packet.
    fun readPcrFromPacket(packet: r0.o_2, startOfPacket: Int, pcrPid: Int): Long {
        packet.F(startOfPacket)
        // Every rejected packet returns the same constant, -9223372036854775807L, so callers
        // cannot tell which check failed.
        if (packet.a() < 5) {
            return -9223372036854775807L
        }
        val header = packet.g()
        // The masks follow the MPEG transport stream header: 0x800000 is the transport error
        // indicator, and bits 8 to 20 (mask 0x1fff00) carry the PID, which must equal pcrPid.
        if ((0x800000 and header) != 0) {
            return -9223372036854775807L
        }
        if (((0x1fff00 and header) shr 8) != pcrPid) {
            return -9223372036854775807L
        }
        // Under the transport stream layout, 0x20 in the header marks an adaptation field and 0x10
        // is its PCR flag. Only when both are set are the six PCR bytes read.
        if ((header and 0x20) != 0 && packet.u() >= 7 && packet.a() >= 7 && (packet.u() and 0x10) == 16) {
            val bytes = ByteArray(6)
            packet.e(bytes, 0, 6)
            // The 33-bit PCR base is built from bytes 0 to 3, shifted left by 25, 17, 9 and 1,
            // plus the top bit of byte 4. The extension bits are dropped. For example, bytes 00 00
            // 00 01 80 give 2 + 1 = 3.
            return ((bytes[0].toLong() and 0xffL) shl 25) or ((bytes[1].toLong() and 0xffL) shl 17) or
                ((bytes[2].toLong() and 0xffL) shl 9) or ((bytes[3].toLong() and 0xffL) shl 1) or
                ((bytes[4].toLong() and 0xffL) shr 7)
        }
        return -9223372036854775807L
    }

    fun setFragmentResult(fragment: u_2, requestKey: String, result: Bundle) {
        val manager = fragment.x()
        // A registered listener receives the result at once only when listener.d.c.a(STARTED)
        // holds. Otherwise, or when no listener exists for requestKey, the bundle is kept in
        // manager.k under that key.
        val listener = manager.l.get(requestKey) as I_2?
        if (listener != null) {
            val state = androidx.lifecycle.o_2.STARTED
            if (listener.d.c.a(state)) {
                listener.i(result, requestKey)
            } else {
                manager.k.put(requestKey, result)
            }
        } else {
            manager.k.put(requestKey, result)
        }
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Setting fragment result with key " + requestKey + " and result " + result)
        }
    }

    fun saveCloudBridgeCredentials(map: HashMap<String, Any?>) {
        val sharedPreferences = E7.m_2.a()
            .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0) ?: return
        val datasetId = map.get("dataset_id")
        val endpoint = map.get("endpoint")
        val accessKey = map.get("access_key")
        // All three values must be present, so a partial map writes nothing. Each value is stored
        // through toString.
        if (datasetId != null && endpoint != null && accessKey != null) {
            val editor = sharedPreferences.edit()
            editor.putString("dataset_id", datasetId.toString())
            editor.putString("endpoint", endpoint.toString())
            editor.putString("access_key", accessKey.toString())
            editor.apply()
            // The access key is not written to the log.
            Q9.e.v(B_2.APP_EVENTS, "H7.c",
                " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                datasetId, endpoint, "****")
        }
    }

    fun openWallpaperDetail(activity: Activity, wallpaper: Wallpaper) {
        // Unlike the maker's save action, this launcher does not finish the calling activity.
        val intent = Intent(activity, WallpaperDetailActivity::class.java).putExtra("wallpaper", wallpaper)
        activity.startActivity(intent)
        ScreenMetrics.onLaunch(activity)
    }

    fun <T> createKey(name: String): d0.d_2<T> {
        return d0.d_2(name)
    }
}
