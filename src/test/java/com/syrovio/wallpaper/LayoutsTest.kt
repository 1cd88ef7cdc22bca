/*
 * Checks under Robolectric that app layouts inflate, finding targets by reflection. appClasses
 * maps each source file under target/app-src to a class name and loads it without initialising it.
 * The binding, fragment and screen tests pick from it the methods named inflate, inflateBinding or
 * createBinding. The list test builds its adapters by hand. Every test turns its targets into
 * named, deferred calls and hands them to check, which runs them all and fails once with every
 * error joined. A single broken layout therefore does not hide the others. All inflation uses one
 * host activity themed with AppTheme and one FrameLayout parent.
 */
package com.syrovio.wallpaper

import ads.template.NativeAdTemplateType
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.WallpaperListAdapter
import app.adapter.MultiTypeAdapter
import app.chat.ChatAdapter
import app.colorpicker2.MultiItemAdapter
import app.keyboard.themelist.ThemeAdapter
import app.picker.ui.PathAdapter
import app.ratio.AspectRatio
import app.talletor.ui.TextArtAdapter
import app.ui.background.BackgroundAdapter
import app.zallerio.ui.ContentAdapter
import app.zallerio.ui.FontListAdapter
import app.zallerio.ui.ItemDiffCallback
import emoticon.list.EmoticonAdapter
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import lanvanix.ContentDiffCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import wallpaper.search.ui.SearchResultsAdapter
import zallerio.maker.support.PreviewAdapter

/**
 * Each layout holds the views, of the types, that its binding and the code that inflates it look up: every
 * binding class is inflated through its own inflate method, every fragment's and screen's layout through the
 * method that makes its binding, every list's rows through its adapter, in an activity themed as the app's
 * screens are (the manifest's AppTheme).
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    /**
     * The theme is set on the activity before setup drives it through creation, so later inflation
     * resolves AppTheme's attributes.
     */
    private val host: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    private val inflater: LayoutInflater = host.layoutInflater
    /**
     * A shared parent lets root layout params resolve. The inflate calls that get three arguments
     * pass attachToParent false.
     */
    private val parent: ViewGroup = FrameLayout(host)

    /** The app's classes: those named after a source file of the build (target/app-src), loaded without running their initialisers. */
    private val appClasses: List<Class<*>> by lazy {
        // Relative source paths become class names. For example, a/b/C.kt becomes a.b.C.
        val sources = File("target/app-src")
        sources.walk().filter { it.extension == "kt" || it.extension == "java" }.mapNotNull {
            val name = it.relativeTo(sources).path.substringBeforeLast('.').replace(File.separatorChar, '.')
            // Passing initialize false skips static initialisers. Files whose path names no
            // loadable class throw here and are dropped as null.
            try { Class.forName(name, false, javaClass.classLoader) } catch (e: Throwable) { null }
        }.filter { !it.isInterface && !Modifier.isAbstract(it.modifiers) }.toList()
    }

    /** Runs each call, collecting what fails (the first missing or mistyped view of each layout). */
    private fun check(calls: Map<String, () -> Any?>) {
        // An empty map means discovery found nothing, for example when the sources folder is
        // absent, and the test must not pass vacuously.
        assertTrue(calls.isNotEmpty())
        val failures = calls.mapNotNull { (name, call) ->
            try { call(); null } catch (e: Throwable) {
                // Reflective calls wrap the thrown error in InvocationTargetException, so it is
                // unwrapped to report the real cause.
                val cause = (e as? InvocationTargetException)?.targetException ?: e
                "$name: $cause"
            }
        }
        // Comparing with "" puts every failure, one per line, into the assertion message.
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val calls = appClasses.flatMap { type ->
            type.declaredMethods.filter {
                // This matches the generated binding shape: a static inflate that returns its own
                // class and takes a LayoutInflater first.
                Modifier.isStatic(it.modifiers) && it.name == "inflate" && it.returnType == type &&
                    it.parameterTypes.firstOrNull() == LayoutInflater::class.java
            }.map { method ->
                val args = arrayOf<Any?>(inflater, parent, false).copyOf(method.parameterCount)
                // The arguments are cut to the method's arity. One parameter gets (inflater), and
                // three get (inflater, parent, false).
                type.name to { method.invoke(null, *args) }
            }
        }.toMap()
        check(calls)
    }

    @Test
    fun everyFragmentInflatesItsLayout() {
        val calls = appClasses.filter { Fragment::class.java.isAssignableFrom(it) }.mapNotNull { type ->
            val method = generateSequence<Class<*>>(type) { it.superclass }.firstNotNullOfOrNull { c ->
                c.declaredMethods.firstOrNull {
                    // Superclasses are searched too, so an inherited concrete inflateBinding with
                    // exactly these parameter types is found.
                    it.name == "inflateBinding" && !Modifier.isAbstract(it.modifiers) &&
                        it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java))
                }
            } ?: return@mapNotNull null
            // The method may be protected or private, so access is forced before invoking.
            method.isAccessible = true
            // Each call builds a fresh fragment through its no-argument constructor. A fragment
            // lacking one fails inside the call and is reported by check.
            type.name to { method.invoke(type.getDeclaredConstructor().newInstance(), inflater, parent) }
        }.toMap()
        check(calls)
    }

    @Test
    fun everyScreenInflatesItsLayout() {
        val calls = appClasses.filter { Activity::class.java.isAssignableFrom(it) }.mapNotNull { type ->
            val method = generateSequence<Class<*>>(type) { it.superclass }.firstNotNullOfOrNull { c ->
                c.declaredMethods.firstOrNull { it.name == "createBinding" && it.parameterCount == 0 && !Modifier.isAbstract(it.modifiers) }
            } ?: return@mapNotNull null
            method.isAccessible = true
            // The activity is only built, not created, and createBinding is invoked on that bare
            // instance.
            @Suppress("UNCHECKED_CAST")
            type.name to { method.invoke(Robolectric.buildActivity(type as Class<Activity>).get()) }
        }.toMap()
        check(calls)
    }

    /** Each adapter, in each of its modes, makes a row of every view type its getItemViewType gives. */
    @Test
    fun everyListInflatesItsRows() {
        // The list serves as the parent for onCreateViewHolder and has a layout manager like a
        // real screen's list.
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        // Returns a deferred call, so failures surface inside check. Some adapters use layout ids
        // as view types, others small integers.
        fun rows(adapter: RecyclerView.Adapter<*>, vararg types: Int): () -> Unit =
            { types.forEach { adapter.onCreateViewHolder(list, it) } }
        // A no-op listener is assigned before creating rows, for adapters whose listeners are set
        // from outside.
        val anyCallback: (Any?) -> Unit = {}
        val calls = mutableMapOf<String, () -> Any?>()
        // BackgroundAdapter is built in each mode from 0 to 4, and each mode makes both row
        // layouts.
        for (type in 0..4) calls["BackgroundAdapter $type"] = rows(
            BackgroundAdapter(type, listOf<Any>()).apply { onColorSelected = anyCallback },
            R.layout.background_adapter_7f0e0098, R.layout.background_adapter_7f0e009a
        )
        calls["ChatAdapter"] = rows(ChatAdapter(), 0, 1)
        for (type in 0..4) calls["MultiTypeAdapter $type"] = rows(MultiTypeAdapter(type), 0)
        calls["MultiTypeAdapter 5"] = rows(MultiTypeAdapter(5), R.layout.multi_type_adapter_7f0e011c, R.layout.multi_type_adapter_7f0e011d)
        for (type in 0..3) calls["MultiItemAdapter $type"] = rows(MultiItemAdapter(type), 0)
        calls["ThemeAdapter"] = rows(
            ThemeAdapter().apply { onTabSelected = anyCallback; onHeaderClick = { _, _ -> } },
            R.layout.item_theme_card, R.layout.item_theme_small_preview, R.layout.item_list_grid,
            R.layout.theme_adapter, R.layout.item_image_grid, R.layout.item_content_grid
        )
        // Each PathAdapter constructor is built and makes its type 0 row, all under one name.
        calls["PathAdapter"] = {
            rows(PathAdapter(0, arrayListOf()), 0)()
            rows(PathAdapter(arrayListOf(AspectRatio("1:1", 1f, 1f)), 0, anyCallback), 0)()
            rows(PathAdapter(arrayListOf(), 0, anyCallback, 0), 0)()
            rows(PathAdapter(), 0)()
        }
        calls["EmoticonAdapter"] = rows(EmoticonAdapter(14f), 0)
        calls["WallpaperListAdapter"] = rows(
            WallpaperListAdapter(true), R.layout.item_wallpaper, R.layout.item_ad_placeholder,
            R.layout.item_keyboard_label, R.layout.item_feed_native_ad, R.layout.item_keyboard_instance,
            R.layout.item_keyboard_generic
        )
        calls["ContentAdapter (fonts)"] = rows(
            ContentAdapter(ItemDiffCallback).apply {
                emoticonClickListener = { _, _ -> }; emoticonSelectListener = anyCallback
                emoticonLongClickListener = { _, _ -> }
            },
            R.layout.content_adapter_7f0e004b, R.layout.content_adapter_7f0e0047, R.layout.content_adapter_7f0e008c,
            R.layout.content_adapter_7f0e00a9, R.layout.content_adapter_7f0e00a7, R.layout.content_adapter_7f0e0134,
            R.layout.content_adapter_7f0e0112
        )
        // Both modes of lanvanix.ContentAdapter are covered, and mode 1 also makes the extra
        // layout row.
        calls["ContentAdapter (bios)"] = {
            rows(lanvanix.ContentAdapter(ContentDiffCallback, 0), 0)()
            rows(lanvanix.ContentAdapter(ContentDiffCallback, 1), R.layout.content_adapter_7f0e012d, 0)()
        }
        calls["FontListAdapter"] = rows(FontListAdapter(), 0)
        calls["TextArtAdapter"] = rows(TextArtAdapter(), 0)
        calls["PreviewAdapter"] = rows(
            PreviewAdapter(0), R.layout.preview_group_item, R.layout.preview_content_item, R.layout.preview_string_item,
            R.layout.preview_font_item, R.layout.preview_title_item, R.layout.preview_element_item,
            R.layout.preview_text_art_item
        )
        // SearchResultsAdapter is checked both with a diff callback and with its no-argument
        // constructor.
        calls["SearchResultsAdapter"] = {
            rows(
                SearchResultsAdapter(ContentDiffCallback), R.layout.search_results_adapter_7f0e00af,
                R.layout.content_adapter_7f0e008c, R.layout.search_results_adapter_7f0e010b,
                R.layout.content_adapter_7f0e00b0, R.layout.content_adapter_7f0e0112
            )()
            rows(SearchResultsAdapter(), 0)()
        }
        // Each of the 13 template variants, 0 through 12, creates its native ad view inside the
        // list.
        for (variant in 0..12) calls["NativeAdTemplateType $variant"] = { NativeAdTemplateType(variant).createNativeAdView(list) }
        check(calls)
    }
}
