package com.syrovio.wallpaper

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardFrameBinding
import com.syrovio.wallpaper.StartApp.Companion.rows
import com.syrovio.wallpaper.StartApp.Companion.settle
import com.syrovio.wallpaper.StartApp.Companion.startApp
import com.syrovio.wallpaper.StartApp.Companion.waitForNextActivity
import com.syrovio.wallpaper.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * On a phone of 360 by 740 dp, the walk from the start by touch: the main screen, each tab, and the screen or
 * dialog that each tab's first item opens show every control and text of theirs with a size, on the screen
 * (or in a list that scrolls to it) and where a touch at its centre reaches it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class SmallPhoneTest {

    @Test
    fun eachScreenWithinTwoTouchesOfTheStartShowsItsControlsWhereATouchReachesThem() {
        val main = startApp() as MainActivity
        val faults = mutableListOf<String>()
        settle()
        faults += faults(main.window.decorView).map { "main: $it" }
        val bar = (main.binding as CardFrameBinding).innerView
        for ((button, tag) in listOf(bar.zalleRioTV to "font", bar.wallpaperTV to "wallpaper", bar.diyFL to "diy", bar.keyboardTV to "keyboard")) {
            faults += touch(main.window.decorView, button)?.let { listOf("$tag tab button: $it") }.orEmpty()
            settle()
            faults += faults(main.window.decorView).map { "$tag: $it" }
            val tab = main.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
            val item = rows(tab)?.getChildAt(0) ?: firstCard(tab) ?: continue
            faults += touch(main.window.decorView, item)?.let { listOf("$tag first item: $it") }.orEmpty()
            settle()
            faults += opened(main).flatMap { (name, root) -> faults(root).map { "$tag → $name: $it" } }
        }
        assertEquals("", faults.joinToString("\n"))
    }

    /** The first clickable view under [view] (the DIY tab's cards), when it has no list. */
    private fun firstCard(view: View): View? = when {
        view.visibility != View.VISIBLE -> null
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstCard(view.getChildAt(it)) }
        else -> null
    }

    /** The screen that [main] started, or the dialogs it shows, each by name with its window's root; a started screen is then closed. */
    private fun opened(main: FragmentActivity): List<Pair<String, View>> {
        waitForNextActivity(main, seconds = 2)?.let { intent ->
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val screen = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            return listOf(type.simpleName to screen.window.decorView).also { screen.finish() }
        }
        return main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { dialog ->
            dialog.dialog?.window?.decorView?.let { root -> dialog.javaClass.simpleName to root }
                .also { dialog.dismissAllowingStateLoss() }
        }.also { settle(1) }
    }

    /** Touches [view] at its centre as a finger would; says why not, where the touch can't reach it. */
    private fun touch(root: View, view: View): String? {
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return "not on the screen: ${label(view)}"
        val top = hit(root, rect.centerX(), rect.centerY())
        if (top == null || !related(top, view)) return "covered: ${label(view)} by ${top?.let { label(it) }}"
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time, action, rect.exactCenterX(), rect.exactCenterY(), 0).also {
                root.dispatchTouchEvent(it)
                it.recycle()
            }
        }
        return null
    }

    /** Shown controls (clickable views and texts) that are 0 px, off the screen outside a scrolling list, covered, or blank. */
    private fun faults(root: View): List<String> {
        val out = mutableListOf<String>()
        val screen = Rect().also { root.getGlobalVisibleRect(it) }
        fun visit(view: View, scrolled: Boolean) {
            if (view.visibility != View.VISIBLE) return
            if (view.hasOnClickListeners() || view is TextView && view.text.isNotBlank()) {
                val rect = Rect()
                when {
                    view.width == 0 || view.height == 0 -> out += "0 px: ${label(view)}"
                    !view.getGlobalVisibleRect(rect) || !Rect.intersects(rect, screen) ->
                        if (!scrolled) out += "off the screen: ${label(view)}"
                    else -> hit(root, rect.centerX(), rect.centerY()).let { top ->
                        if (top == null || !related(top, view)) out += "covered: ${label(view)} by ${top?.let { label(it) }}"
                    }
                }
                if (view.hasOnClickListeners() && view.background == null && when (view) {
                        is TextView -> view.text.isBlank() && view.compoundDrawables.all { it == null }
                        is ImageView -> view.drawable == null
                        else -> false
                    }) out += "no word or image: ${label(view)}"
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) {
                visit(view.getChildAt(i), scrolled || view is RecyclerView || view.canScrollVertically(1) ||
                    view.canScrollHorizontally(1) || view.canScrollVertically(-1) || view.canScrollHorizontally(-1))
            }
        }
        visit(root, false)
        return out
    }

    /** The view a touch at ([x], [y]) lands on: the topmost shown view there that takes touches or paints itself. */
    private fun hit(view: View, x: Int, y: Int): View? {
        val rect = Rect()
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) hit(view.getChildAt(i), x, y)?.let { return it }
        return view.takeIf { it.isClickable || it.background != null || it !is ViewGroup }
    }

    /** Whether one of the two views holds the other (a touch on a row's text reaches the row). */
    private fun related(a: View, b: View): Boolean =
        generateSequence(a) { it.parent as? View }.any { it === b } || generateSequence(b) { it.parent as? View }.any { it === a }

    private fun label(view: View): String {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val id = if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        return "${view.javaClass.simpleName}#$id at ${at[0]},${at[1]} ${view.width}x${view.height}" +
            ((view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "")
    }
}
