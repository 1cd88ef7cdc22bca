/*
 * Adapts one wrapped object to many interfaces: a constructor picks or builds the object, and each
 * method casts wrapped to the type it needs and forwards to it. An instance therefore answers only
 * the calls that match what it was built around; any other call fails with ClassCastException at
 * the cast. It also turns Play services task results into coroutine resumption, sends a parcel
 * over a binder, and manages a network cache directory where cacheKey names files, writeCacheFile
 * stores streams and findCachedFile looks them up.
 */
package app.dispatch3

import L1.n_2
import R.d_2
import S.B_2
import V8.i_2
import Wa.q_2
import a0.F_2
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.util.LruCache
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import android.webkit.WebView
import androidx.datastore.core.DataStore
import androidx.fragment.app.w_2
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.attribution.CollectorWrapper
import app.auth.TokenCachingStrategyFactory
import app.util.BundleUtils
import app.util.compat.CompatUtils
import app.dispatch.MultiplexListener
import app.dispatch.PairHolder
import app.dispatch.ValueHolder
import app.error.TextInputFragment
import bc.I_2
import com.android.inputmethod.latin.suggestions.SuggestionStripView
import com.syrovio.view.SolidView
import com.facebook.FacebookSdk
import com.google.android.gms.internal.ads.Xe
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import f8.o_2
import g.y_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import l.l_2
import l.x_2
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import ui.keyboard.KeyboardConstants
import ui.keyboard.KeyboardListener

class AppWrapper(val wrapped: Any?) : Xe, E3.a_2, F3.c_2, KeyboardListener, B_2, n_2, d_2, Flow<Any?>,
    ViewBinding, i_2, OnCompleteListener<Any?>, DataStore<Any?>, x_2, D7.a_2 {

    /**
     * Chooses the wrapped object by code: 4 gives the private SharedPreferences named
     * com.facebook.AccessTokenManager.SharedPreferences, 5 an LruCache of at most 50 entries, 25 a
     * LinkedHashSet, and any other value a ConcurrentHashMap.
     */
    constructor(i: Int) : this(
        when (i) {
            4 -> {
                val sharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                TokenCachingStrategyFactory(0)
                sharedPreferences
            }
            5 -> LruCache<Any, Any>(50)
            25 -> LinkedHashSet<Any?>()
            else -> {
                val map = ConcurrentHashMap<Any, Any>()
                AtomicInteger(0)
                map
            }
        }
    )
    constructor(transportFactoryProvider: La.b_2<*>) : this(transportFactoryProvider as Any?)
    constructor(delegate: F_2) : this(delegate as Any?)
    constructor(data: ClipData, i: Int) : this(N9.e.m(data, i) as Any?)
    /**
     * On API 25 and above the three arguments go to U.f_2; below that they are kept in a
     * ValueHolder with code 14.
     */
    constructor(uri: Uri, description: ClipDescription, uri1: Uri) : this(
        if (Build.VERSION.SDK_INT >= 25) U.f_2(uri, description, uri1)
        else ValueHolder(uri, description, uri1, 14)
    )
    /**
     * Only on API 30 and above is the view also stored in the i field of the R.y_2; older releases
     * use B2.a_2.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) R.y_2(view, 14).also { it.i = view }
        else B2.a_2(view, 14)
    )
    constructor(v: WindowInsetsController) : this(
        R.y_2(null, 14).also { it.v = v }
    )

    /**
     * Acts only when menu.k() returns the same menu instance and the delegate's b0 is set, then
     * calls onMenuOpened with 108 if a callback exists and m0 is false. Returns true on every
     * path.
     */
    override fun A(menu: l_2): Boolean {
        if (menu === menu.k()) {
            val delegate = wrapped as y_2
            if (delegate.b0) {
                val callback = delegate.H.callback
                if (callback != null && !delegate.m0) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    override fun a(alpha: Int) {
        val bundle = BundleUtils.bundleOf(Pair("alpha", alpha))
        CompatUtils.setFragmentResult(wrapped as TextInputFragment, "alpha_changed", bundle)
    }

    override fun getRoot(): View = wrapped as SolidView

    /**
     * Submenus are matched by their root: h0 is scanned for the first non-null panel whose h is
     * the same instance as the target, and a null h0 means no panel and no action. For a submenu p
     * runs before s and s always gets true, so closeAll only matters when menu is its own root.
     */
    override fun c(menu: l_2, closeAll: Boolean) {
        val rootMenu = menu.k()
        val isSubMenu = rootMenu !== menu
        val target = if (isSubMenu) rootMenu else menu
        val delegate = wrapped as y_2
        val panels = delegate.h0
        val count = panels?.size ?: 0
        var panel: g.x_2? = null
        for (index in 0 until count) {
            val candidate = panels!![index]
            if (candidate != null && candidate.h === target) {
                panel = candidate
                break
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.p(panel.a, panel, rootMenu)
                delegate.s(panel, true)
            } else {
                delegate.s(panel, closeAll)
            }
        }
    }

    /**
     * The factory's result goes through nc.b_2.b with the boundary interface class and is cast to
     * that interface; getStatics follows the same pattern.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return nc.b_2.b(
            WebViewProviderBoundaryInterface::class.java,
            (wrapped as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * The page number comes from the pager passed in, but the move is made on the pager in the
     * wrapped object's w: with the passed pager on item 2, c receives 3 and true, and only when N
     * is set. Returns true either way.
     */
    override fun d(view: View): Boolean {
        val currentItem = (view as ViewPager2).currentItem + 1
        val pager = (wrapped as com.google.firebase.messaging.n_2).w as ViewPager2
        if (pager.N) {
            pager.c(currentItem, true)
        }
        return true
    }

    override fun e(value: Int) {
    }

    override fun f(): R.g_2 {
        return R.g_2(C2.a_2((wrapped as ContentInfo.Builder).build()))
    }

    override fun g(): Array<String> {
        return (wrapped as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override val data: Flow<Any?>
        get() = (wrapped as DataStore<Any?>).data

    override fun getStatics(): StaticsBoundaryInterface {
        return nc.b_2.b(
            StaticsBoundaryInterface::class.java,
            (wrapped as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun setOnKeyListener(u: KeyboardConstants) {
        (wrapped as SuggestionStripView).i.h(u)
    }

    override fun onStart() {
        (wrapped as SuggestionStripView).a()
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        (wrapped as Flow<Any?>).collect(CollectorWrapper(collector, 1))
    }

    override fun k(): Any {
        val holder = wrapped as PairHolder
        return i7.i_2(holder.first as T8.i_2, holder.second as ValueHolder)
    }

    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        return (wrapped as DataStore<Any?>).updateData { transform(it) }
    }

    override fun m(uri: Uri) {
        N9.e.v(wrapped as ContentInfo.Builder, uri)
    }

    override fun n(text: String, code: Int, extra: String, flag: Boolean) {
        (wrapped as B8.b_2).v?.c0()
    }

    override fun onRelease() {
        (wrapped as SuggestionStripView).i.o()
    }

    /**
     * The exception is checked before cancellation, so a failed task always resumes with that
     * exception; a cancelled task without one cancels the continuation with no cause, and
     * otherwise the continuation resumes with task.result.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = wrapped as CancellableContinuation<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(Result.success(task.result))
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }

    /**
     * Locks on this AppWrapper instance, so removal is serialized only with other calls
     * synchronized on it.
     */
    @Synchronized fun removeListener(listener: I_2) {
        (wrapped as LinkedHashSet<Any?>).remove(listener)
    }

    /**
     * Writes the interface token, then 0 for a null request or 1 followed by the request's own
     * fields, and sends the parcel with transaction code 1 and no reply parcel.
     */
    override fun q(client: Any?, completionSource: Any?) {
        val apiClient = client as Y8.d_2
        val source = completionSource as s9.g_2
        val service = apiClient.t() as Y8.a_2
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.i)
        val request = wrapped as W8.n_2?
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        // The parcel is recycled even if transact throws; the exception then propagates and
        // source.b(null) is not reached.
        try {
            service.e.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        source.b(null)
    }

    override fun s(flags: Int) {
        N9.e.u(wrapped as ContentInfo.Builder, flags)
    }

    override fun setExtras(bundle: Bundle) {
        N9.e.w(wrapped as ContentInfo.Builder, bundle)
    }

    companion object {
        @JvmStatic
        fun cacheKey(key: String, cacheFormat: CacheFormat, temp: Boolean): String {
            var extension = cacheFormat.extension
            if (temp) {
                extension = ".temp$extension"
            }
            var replace = key.replace(Regex("\\W+"), "")
            // Keep the file name within the file system's length limit.
            val length = 242 - extension.length
            // With a 5-character extension the limit is 237: a longer cleaned key becomes its
            // 32-character lowercase hex MD5 digest, and only if MD5 is unavailable is it cut to
            // its first 237 characters.
            if (replace.length > length) {
                try {
                    replace = MessageDigest.getInstance("MD5")
                        .digest(replace.toByteArray())
                        .joinToString(separator = "") { "%02x".format(it) }
                } catch (unused: NoSuchAlgorithmException) {
                    replace = replace.substring(0, length)
                }
            }
            return "lottie_cache_$replace$extension"
        }
    }

    /**
     * Probes JSON, then ZIP, then GZIP names and returns the first that exists, or null. Only
     * non-temp names are probed, so a file written by writeCacheFile under its temp name is not
     * found here.
     */
    fun findCachedFile(cacheKey: String): File? {
        var file = File(getNetworkCacheDir(), cacheKey(cacheKey, CacheFormat.JSON, false))
        if (file.exists()) {
            return file
        }
        file = File(getNetworkCacheDir(), cacheKey(cacheKey, CacheFormat.ZIP, false))
        if (file.exists()) {
            return file
        }
        file = File(getNetworkCacheDir(), cacheKey(cacheKey, CacheFormat.GZIP, false))
        return if (file.exists()) file else null
    }

    fun logSessionEvent(sessionEvent: q_2) {
        val transportFactory = (wrapped as La.b_2<*>).get() as c8.e
        (transportFactory as o_2).a(
            "FIREBASE_APPQUALITY_SESSION",
            c8.b_2("json"),
            MultiplexListener(this, 18),
        ).a(c8.a_2(sessionEvent, c8.c_2.DEFAULT), Y0.m_2(10))
    }

    fun refresh() {
        (wrapped as w_2).v.N()
    }

    /**
     * Resolves lottie_network_cache under the cache directory of the Context held as target by the
     * wrapped MultiplexListener; a plain file with that name is deleted first so the directory can
     * be created.
     */
    fun getNetworkCacheDir(): File {
        val d = wrapped as MultiplexListener
        val file = File((d.target as Context).cacheDir, "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Copies the stream into the temp-named file in 1024-byte chunks until read returns -1, then
     * flushes and returns it. Any earlier content is replaced; output closes before input, and
     * both close even when an IOException propagates.
     */
    @Throws(IOException::class) fun writeCacheFile(cacheKey: String, ins: InputStream, format: CacheFormat): File {
        val key: String = cacheKey(cacheKey, format, true)
        val file = File(getNetworkCacheDir(), key)
        try {
            val fileOutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = ins.read(buffer)
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read)
                    } else {
                        fileOutputStream.flush()
                        return file
                    }
                }
            } finally {
                fileOutputStream.close()
            }
        } finally {
            ins.close()
        }
    }
}
